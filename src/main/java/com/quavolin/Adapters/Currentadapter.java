/*
 * Shows a list of deals, each row with an image loaded by Picasso, a name, a selling price and a
 * description, and opens a detail screen when a row is tapped. getView inflates a fresh row on
 * every call rather than reusing convertView, then attaches a click listener. On tap, that
 * listener copies nine fields of the deal into named extras for BasketDetailsActivity. The deal
 * list is held by reference from the constructor and is read again at tap time.
 */
package com.quavolin.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.quavolin.Activitys.BasketDetailsActivity;
import com.quavolin.Models.Currentmodel;
import com.quavolin.R;

import java.util.List;

public class Currentadapter extends BaseAdapter {

    private Context context;
    String res, moodvalue;
    private ImageLoader imageLoader;
    private List<Currentmodel> Eventitems;
    String custid, action, fciv, merch, fcomp;

    /**
     * The FragmentActivity is kept only as a Context, used both to inflate rows and to start the
     * detail activity.
     */
    public Currentadapter(FragmentActivity activity, List<Currentmodel> dealitems) {
        this.context = activity;
        this.Eventitems = dealitems;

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

        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is built on each call, so no state carries over from a recycled row;
        // inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the row yet.
        View rowView = mInflater.inflate(R.layout.details, parent, false);

        ImageView dealimage = (ImageView) rowView.findViewById(R.id.imageViewDeal);
        TextView dealname = (TextView) rowView.findViewById(R.id.textDealname);

        TextView descreption = (TextView) rowView.findViewById(R.id.textDescription);
        TextView sellingprice = (TextView) rowView.findViewById(R.id.sellingDealPrice);
        TextView dealprice = (TextView) rowView.findViewById(R.id.dealPrice);


        Picasso.with(context).load(Eventitems.get(position).getDealimage()).into(dealimage);
        dealname.setText(Eventitems.get(position).getDealname());
        sellingprice.setText(Eventitems.get(position).getSellingprice());
        descreption.setText(Eventitems.get(position).getDealDescription());


        // position is final so the listener can use it; the deal is looked up when the tap
        // happens, so if the list changed since binding, the extras come from whatever element
        // then sits at that index.
        rowView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The intent is built from the application context but launched through the
                // adapter's own context; the extra keys must match what BasketDetailsActivity
                // reads.
                Intent intent = new Intent(context.getApplicationContext(), BasketDetailsActivity.class);
                intent.putExtra("dealname", Eventitems.get(position).getDealname());
                intent.putExtra("dealimage", Eventitems.get(position).getDealimage());
                intent.putExtra("desc", Eventitems.get(position).getDealDescription());
                intent.putExtra("cond", Eventitems.get(position).getCondition());
                intent.putExtra("url", Eventitems.get(position).getWebsite());
                intent.putExtra("bname", Eventitems.get(position).getMerchantName());
                intent.putExtra("address", Eventitems.get(position).getAddress());
                intent.putExtra("dealid", Eventitems.get(position).getDealid());
                intent.putExtra("dealorderid", Eventitems.get(position).getDealOrderId());
                context.startActivity(intent);

            }
        });
        return rowView;
    }
}
