/*
 * Binds a list of events to rows showing a title, one text line with start and end dates, and an
 * image loaded by Picasso. The inflater is created on first use and recycled row views are reused,
 * so each bind overwrites all three views.
 */
package com.quavolin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.Models.Eventmodel;
import com.quavolin.R;

import java.util.List;

public class CustomEventAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Eventmodel> Eventitems;
    Context mContext;

    public CustomEventAdapter(Activity activity, List<Eventmodel> Eventitems) {
        this.activity = activity;
        this.Eventitems = Eventitems;

    }

    @Override
    public int getCount() {
        return Eventitems.size();
    }

    @Override
    public Object getItem(int location) {
        return Eventitems.get(location);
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
            convertView = inflater.inflate(R.layout.eventcustomlayout, null);

        TextView textTitle = (TextView) convertView.findViewById(R.id.custom_eventtitle);
        TextView textdate = (TextView) convertView.findViewById(R.id.eventdate);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.custom_event_imageview);


        Eventmodel m = Eventitems.get(position);

        textTitle.setText(m.getEventTitle());
        // Both dates share one text view on two lines, so a start value S and end value E display
        // as "Start :S" and then "End :E".
        textdate.setText("Start :" + m.getStartDate() + "\nEnd :" + m.getEndDate());

        // fit() scales the image to the ImageView's measured size, so loading waits until the view
        // has been laid out.
        Picasso.with(activity).load(m.getEventImage()).fit().into(imageView);



        return convertView;
    }

}
