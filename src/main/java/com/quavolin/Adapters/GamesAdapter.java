/*
 * Lists games, each row with a cover image, a title and an enter button that opens Gamedetails for
 * that game. Rows are recycled and the inflater is created once. Because a recycled row keeps its
 * old button, the click listener is replaced on every bind, so the button always refers to the
 * game now shown. On tap, four fields of the game go into named intent extras.
 */
package com.quavolin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.quavolin.Activitys.Gamedetails;
import com.quavolin.Models.GamesModel;
import com.quavolin.R;

import java.util.List;

public class GamesAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<GamesModel> movieItems;
    Context mContext;

    private ImageLoader imageLoader;

    public GamesAdapter(Activity activity, List<GamesModel> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only rows with no view to recycle are inflated, with a null parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.gamelistlayourtcustom, null);

        ImageView thumbNail = (ImageView) convertView.findViewById(R.id.icon_header_logo);
        TextView title = (TextView) convertView.findViewById(R.id.textView2);
        Button bt = (Button) convertView.findViewById(R.id.enterbtn);


        // getting game data for the row
        final GamesModel m = movieItems.get(position);

        // title
        title.setText(m.getGameTitle());


        // thumbnail image

        Picasso.with(activity).load(m.getCoverimage()).into(thumbNail);


        // Setting the listener replaces the one from an earlier bind of this recycled row; m is
        // final and captured, so a tap sends the game bound here rather than one looked up later.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row shows getCoverimage while the detail screen receives getGameImage; the
                // four extra keys must match what Gamedetails reads.
                Intent intent = new Intent(activity, Gamedetails.class);
                intent.putExtra("gameimage", m.getGameImage());
                intent.putExtra("gamecond", m.getGameConditions());
                intent.putExtra("gamedesc", m.getGameDescription());
                intent.putExtra("gameid",m.getGameId());

                activity.startActivity(intent);
            }
        });
        return convertView;
    }

}
