/*
 * Binds a list of Movie objects to list rows showing a thumbnail, title, rating and year. Row
 * views are recycled through convertView, and the inflater is created once on the first getView
 * call. Every bind sets all four views, so a recycled row shows no stale text or image. The movie
 * list is held by reference, so the adapter sees whatever the caller later adds or removes once
 * notified.
 */
package com.quavolin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.quavolin.Models.Movie;
import com.quavolin.R;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Movie> movieItems;
    Context mContext;

    private ImageLoader imageLoader;


    public CustomListAdapter(Activity activity, List<Movie> movieItems) {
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
        // The inflater is looked up only once and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; only missing rows are inflated, with a null parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row, null);

        // The child views are found again on every bind, since no holder is attached to the row.
        ImageView thumbNail = (ImageView) convertView.findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);

        TextView rating = (TextView) convertView.findViewById(R.id.rating);
        TextView year = (TextView) convertView.findViewById(R.id.releaseyear);
        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.listrowrelaytive);

        // getting movie data for the row
        Movie m = movieItems.get(position);

        // title
        title.setText(m.getTitle());


        // rating
        rating.setText(m.getRating());

        // release year
        year.setText(m.getYear());

        // thumbnail image

        Picasso.with(activity).load(m.getThumbnailUrl()).into(thumbNail);
        // The same view object may come back later as convertView for a different position.
        return convertView;
    }

}
