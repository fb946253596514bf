/*
 * Binds a list of bookings to list rows, one row per element, showing title, start date, booking
 * id, paid amount and an event image loaded by Glide. The list is held by reference from the
 * constructor, so getCount and getView reflect later changes once the adapter is notified. Row
 * views are recycled, and every bind sets all five views so no stale data survives reuse.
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

import com.bumptech.glide.Glide;
import com.quavolin.Models.Bookingsmodel;
import com.quavolin.R;

import java.util.List;

public class BookingsAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Bookingsmodel> Eventitems;
    Context mContext;

    public BookingsAdapter(Activity activity, List<Bookingsmodel> Eventitems) {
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
        // The inflater is looked up once, on the first row, and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only rows with no view to recycle are inflated, and with a null parent, so the layout
        // root's own layout params are not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.ticketcustomlayout, null);


        TextView textTitle = (TextView) convertView.findViewById(R.id.ticketeventtitletvid);
        TextView textdate = (TextView) convertView.findViewById(R.id.eventtexttvid);
        TextView bookingid = (TextView) convertView.findViewById(R.id.ticketnumbertvid);
        TextView tvdetails = (TextView) convertView.findViewById(R.id.viewdetails);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ticketeventimageid);

        Bookingsmodel m = Eventitems.get(position);

        textTitle.setText(m.getTitle());
        textdate.setText(m.getStartDate());
        bookingid.setText(m.getBookingId());
        // The amount is shown after "$ ", so an amount of 25 appears as "$ 25".
        tvdetails.setText("$ " + m.getPaidAmount());

        // Glide ties the request to the activity's lifecycle, and a new load into a recycled
        // ImageView replaces its earlier request.
        Glide.with(activity).load(m.getEventImage()).into(imageView);
        return convertView;
    }

}
