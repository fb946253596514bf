/*
 * Shows the details of a redeemed deal using only the launching intent's extras, with no network
 * request. The texts are set directly from the extras, the two images are loaded with Picasso, and
 * the redeem code appears as the button's label. Two values are read from the default shared
 * preferences as well.
 */
package com.quavolin.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.R;

public class RedeemdetailsActivity extends AppCompatActivity {

    ImageView merchantimage, dealsimage;
    TextView dealsname, discs, sprice,  condition,  url, bname, baddress;
    Button getitnow;
    ProgressDialog pDialog;
    /**
     * Each string field holds one intent extra, except custid and merch, which come from
     * preferences.
     */
    String dealname, redeemcode, dealimage, price, merchantimageurl, bsname, bsaddress,custid,merch,urls,dealid,disc,cond;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeemdetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Goods");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty string when the "merchantid" preference was never stored.
        custid = sharedPreferences.getString("merchantid", "");
        merch=sharedPreferences.getString("1618","");
        Intent intent                   = getIntent();
        dealname          = intent.getStringExtra("dealname");
        dealimage                = intent.getStringExtra("dealimage");
        price            = intent.getStringExtra("price");

        merchantimageurl           = intent.getStringExtra("merchantimage");
        bsname                  = intent.getStringExtra("bname");
        bsaddress               = intent.getStringExtra("address");
        disc                  = intent.getStringExtra("desc");
        cond               = intent.getStringExtra("cond");
        redeemcode              = intent.getStringExtra("redeemcode");
        dealid              = intent.getStringExtra("dealid");
        urls                = intent.getStringExtra("url");


        merchantimage = (ImageView)findViewById(R.id.imageViewMerchant);
        dealsimage = (ImageView)findViewById(R.id.imageViewDeal);
        dealsname = (TextView)findViewById(R.id.textDealname);
        discs = (TextView)findViewById(R.id.txtdescription);
        sprice = (TextView)findViewById(R.id.sellingDealPrice);
        condition = (TextView)findViewById(R.id.txtconditions);
        bname = (TextView)findViewById(R.id.businessnameText);
        baddress = (TextView)findViewById(R.id.businessaddressText);
        url = (TextView)findViewById(R.id.urlText);
        getitnow=(Button)findViewById(R.id.btngetitnow);
        dealsname.setText(dealname);
        // The button only shows the redeem code under a line break; no click listener is set in
        // this file.
        getitnow.setText("Redeem code :\n"+redeemcode);
        discs.setText(disc);
        condition.setText(cond);
        bname.setText(bsname);
        sprice.setText(price);
        baddress.setText(bsaddress);
        url.setText(urls);

        // Neither image has an error placeholder, so a failed load leaves the view as the layout
        // draws it.
        Picasso.with(this)
                .load(merchantimageurl)
                .into(merchantimage);
        Picasso.with(this)
                .load(dealimage)
                .into(dealsimage);
    }

    /**
     * Dismisses the progress dialog if one exists and clears the reference, so a second call does
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like the back key and then calls finish; unlike PushLink, it opens no other
            // screen.
            super.onBackPressed();

            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
