/*
 * Lists merchandise deals, each row with a merchant image and a deal image loaded by Picasso, a
 * deal name, a price and a details button. getView inflates a new row on every call and ignores
 * convertView. Tapping the button copies twelve fields of the deal at that position into named
 * extras and starts Merchandisedetails. The deal list is held by reference from the constructor
 * and is read again at tap time.
 */
package com.quavolin.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.quavolin.Activitys.Merchandise;
import com.quavolin.Activitys.Merchandisedetails;
import com.quavolin.Models.Goodmodel;
import com.quavolin.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    String res, moodvalue;
    private ImageLoader imageLoader;
    private List<Goodmodel> Eventitems;
    String custid, action, fciv, merch, fcomp;

    /**
     * Only a Merchandise activity can be passed in; it becomes the Context used for inflation,
     * preferences, Picasso and starting activities.
     */
    public GoodsAdapter(Merchandise merchandise, List<Goodmodel> eventitems) {
        this.context = merchandise;
        this.Eventitems = eventitems;
    }

    @Override
    public int getCount() {
        return Eventitems.size();
    }

    @Override
    public Object getItem(int position) {
        return Eventitems.get(position);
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
        // A fresh row is built per call with the parent's layout params but not attached, so the
        // button listener below is always new.
        View rowView = mInflater.inflate(R.layout.getbusinessdealscustom, parent, false);

        ImageView merchantimage = (ImageView) rowView.findViewById(R.id.imageViewMerchant);
        ImageView dealimage = (ImageView) rowView.findViewById(R.id.imageViewDeal);
        TextView dealname = (TextView) rowView.findViewById(R.id.textDealname);
        TextView sellingprice = (TextView) rowView.findViewById(R.id.sellingDealPrice);
        Button buttondetails = (Button) rowView.findViewById(R.id.btnViewdeal);


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        custid = pref.getString("merchantid", "");
        merch = pref.getString("1618", "");

        Picasso.with(context).load(Eventitems.get(position).getMerchantimage()).into(merchantimage);
        Picasso.with(context).load(Eventitems.get(position).getDealimage()).into(dealimage);
        dealname.setText(Eventitems.get(position).getDealname());
        // The price string is shown unformatted here and is passed on unchanged under "price" when
        // tapped.
        sellingprice.setText(Eventitems.get(position).getPrice());

        // position is final so the listener can use it; the deal is read from the list when the
        // tap happens, so changes to the list after binding decide which deal's fields are sent.
        buttondetails.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Extra keys are case-sensitive and mixed here ("Dealimage" beside "dealname"), so
                // Merchandisedetails must read them with exactly these spellings; the intent uses
                // the application context but is started through the adapter's context.
                Intent intent = new Intent(context.getApplicationContext(), Merchandisedetails.class);
                intent.putExtra("merchantimage", Eventitems.get(position).getMerchantimage());
                intent.putExtra("Dealimage", Eventitems.get(position).getDealimage());
                intent.putExtra("dealname", Eventitems.get(position).getDealname());
                intent.putExtra("dealType", Eventitems.get(position).getDealType());
                intent.putExtra("disc", Eventitems.get(position).getDiscription());
                intent.putExtra("attributename", Eventitems.get(position).getAttributename());
                intent.putExtra("address", Eventitems.get(position).getBussinessaddress());
                intent.putExtra("bussinessname", Eventitems.get(position).getBussinessName());
                intent.putExtra("url", Eventitems.get(position).getUrl());
                intent.putExtra("dealid", Eventitems.get(position).getDealId());
                intent.putExtra("conditions", Eventitems.get(position).getCondition());
                intent.putExtra("price", Eventitems.get(position).getPrice());
                context.startActivity(intent);

            }
        });
        return rowView;
    }
}
