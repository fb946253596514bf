/*
 * Fills a ListView with deals from Currentmodel items. Each row shows a Picasso-loaded image, the
 * name, the description, the price and the selling price. Tapping a row starts
 * RedeemdetailsActivity with that deal's fields, including its order id and redeem code, as Intent
 * extras. The adapter holds the passed list and reads every row from it by position.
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
import com.quavolin.Activitys.RedeemdetailsActivity;
import com.quavolin.Models.Currentmodel;
import com.quavolin.R;

import java.util.List;

public class RedeemAdapter extends BaseAdapter {
    /**
     * The FragmentActivity from the constructor; it serves the inflater, Picasso and
     * startActivity.
     */
    private Context context;
    private List<Currentmodel> Eventitems;
    private ImageLoader imageLoader;
    String moodvalue,fciv,res,custid,merch,fcomp,action;

    public RedeemAdapter(FragmentActivity activity, List<Currentmodel> eventitems) {

        this.context = activity;
        this.Eventitems = eventitems;

    }

    @Override
    public int getCount() {
        // The row count follows the passed list, so the list must not be null.
        return Eventitems.size();
    }

    @Override
    public Object getItem(int position) {
        return Eventitems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates its own details row, so the lookups below always hit this new view.
        // attachToRoot is false so the ListView adds the row itself.
        view = inflater.inflate(R.layout.details, viewGroup, false);


        ImageView poster = (ImageView) view.findViewById(R.id.imageViewDeal);
        TextView name = (TextView) view.findViewById(R.id.textDealname);
        TextView discription = (TextView) view.findViewById(R.id.textDescription);
        TextView price = (TextView) view.findViewById(R.id.dealPrice);
        TextView sellingprice = (TextView) view.findViewById(R.id.sellingDealPrice);

        // Picasso loads the deal image asynchronously from whatever getDealimage returns and sets
        // it on poster when ready.
        Picasso.with(context)
                .load(Eventitems.get(position).getDealimage())
                .into(poster);

        name.setText(Eventitems.get(position).getDealname());
        discription.setText(Eventitems.get(position).getDealDescription());
        sellingprice.setText( Eventitems.get(position).getSellingprice());
        price.setText( Eventitems.get(position).getPrice());


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is built from the application context, but startActivity is called on
                // the held activity context, so no new-task flag is needed.
                Intent intent = new Intent(context.getApplicationContext(), RedeemdetailsActivity.class);

                // position is final and read at click time, so the extras match the tapped row.
                intent.putExtra("dealname", Eventitems.get(position).getDealname());
                intent.putExtra("dealimage", Eventitems.get(position).getDealimage());
                intent.putExtra("desc", Eventitems.get(position).getDealDescription());
                intent.putExtra("cond",  Eventitems.get(position).getCondition());
                intent.putExtra("url",  Eventitems.get(position).getWebsite());
                intent.putExtra("bname",  Eventitems.get(position).getMerchantName());
                intent.putExtra("address",  Eventitems.get(position).getAddress());
                intent.putExtra("price", Eventitems.get(position).getPrice());
                intent.putExtra("dealid",  Eventitems.get(position).getDealid());
                intent.putExtra("dealorderid", Eventitems.get(position).getDealOrderId());
                intent.putExtra("redeemcode", Eventitems.get(position).getRedeemCode());

                // The detail screen reads these extras by the keys above, so the keys must match
                // what it expects.
                context.startActivity(intent);
            }
        });

        return view;
    }
}
