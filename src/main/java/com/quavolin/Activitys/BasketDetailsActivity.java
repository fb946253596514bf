/*
 * Displays a reserved deal on the redeem-details layout by filling its views once in onCreate from
 * string extras and loading the deal image through Picasso. The action bar's Up arrow is sent to
 * back navigation in onOptionsItemSelected, so it returns to whatever screen started this one.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.R;

/**
 * Shows a reserved deal from the extras Currentadapter sends, on RedeemdetailsActivity's layout,
 * with the order id where that screen shows the redeem code.
 */
public class BasketDetailsActivity extends AppCompatActivity {
    ImageView dealsimage;
    TextView dealsname, discs, condition, url, bname, baddress;
    Button orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout belongs to the redeem screen, so every id below is that screen's, and a
        // change to activity_redeemdetails changes both screens.
        setContentView(R.layout.activity_redeemdetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Goods");
        Intent intent = getIntent();
        dealsimage = (ImageView) findViewById(R.id.imageViewDeal);
        dealsname = (TextView) findViewById(R.id.textDealname);
        discs = (TextView) findViewById(R.id.txtdescription);
        condition = (TextView) findViewById(R.id.txtconditions);
        bname = (TextView) findViewById(R.id.businessnameText);
        baddress = (TextView) findViewById(R.id.businessaddressText);
        url = (TextView) findViewById(R.id.urlText);
        // The shared layout's action button is used here only as a label for the order id, and
        // this screen attaches no click listener to it.
        orderid = (Button) findViewById(R.id.btngetitnow);

        dealsname.setText(intent.getStringExtra("dealname"));
        discs.setText(intent.getStringExtra("desc"));
        condition.setText(intent.getStringExtra("cond"));
        bname.setText(intent.getStringExtra("bname"));
        baddress.setText(intent.getStringExtra("address"));
        url.setText(intent.getStringExtra("url"));
        // If the "dealorderid" extra is missing, Java string concatenation turns the null into the
        // text "null" after the label.
        orderid.setText("Order id :\n" + intent.getStringExtra("dealorderid"));
        Picasso.with(this).load(intent.getStringExtra("dealimage")).into(dealsimage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back: the activity finishes and control returns to the caller, not
            // to a declared parent.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
