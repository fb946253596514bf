/*
 * Shows one deal passed in through intent extras and lets the user act on it according to its deal
 * type. onCreate copies the extras into fields, turns the optional attribute JSON into a flat
 * spinner list of attribute headings and values, and fills the text and image views. The spinner
 * listener keeps name and catename, the chosen attribute and value, which the enquiry, reservation
 * and cart requests send as the av parameter. The action button either confirms and sends a GET
 * request through enquire or getitnow, each showing a progress dialog and a result dialog, or
 * opens a Myweb page through navigateToPage.
 */
package com.quavolin.Activitys;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.quavolin.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Merchandisedetails extends AppCompatActivity {
    ImageView merchantimage, dealsimage;
    TextView dealsname, baddress, url, discs, condition, bname, dealPrice;
    /**
     * name holds the attribute name and catename the chosen value; the av parameter of the
     * enquiry, reservation and cart URLs joins them with a hyphen.
     */
    String dealimage, dealname, price, attributename, name;
    String merchantimageurl;
    String bsname, bsaddress, catename, cond, disc, urls, dealid, merch;
    Spinner sizes;
    Button getitnow;
    LinearLayout sizeslayout;
    ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read from default preferences in onCreate; it is sent as the customer id in every request
     * and page URL built here.
     */
    String custid;
    /**
     * Holds every spinner entry, headings and values alike, in display order; its index is the
     * spinner position.
     */
    final ArrayList<String> cateAry = new ArrayList<>();
    /** For each cateAry entry, the attribute name that the value belongs to; null for a heading. */
    final ArrayList<String> attrAry = new ArrayList<>();
    /**
     * Kept as the raw extra string and parsed to an int wherever it is used; the values 0, 1, 2
     * and 5 each pick a button label and a click action.
     */
    String dealtype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandisedetails);
        sizeslayout = (LinearLayout) findViewById(R.id.attributeslayout);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Goods");
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Merchandisedetails.this);
        // Missing preference keys give empty strings, which then go into the request URLs as empty
        // parameters.
        custid = sharedPreferences.getString("merchantid", "");
        merch = sharedPreferences.getString("1618", "");
         sizes = (Spinner) findViewById(R.id.spinnersize);

        // Each deal field comes from an intent extra of the opening screen; getStringExtra gives
        // null for an extra that was not put.
        dealname = getIntent().getStringExtra("dealname");
        dealimage = getIntent().getStringExtra("Dealimage");
        merchantimageurl = getIntent().getStringExtra("merchantimage");
        bsname = getIntent().getStringExtra("bussinessname");
        bsaddress = getIntent().getStringExtra("address");
        disc = getIntent().getStringExtra("disc");
        cond = getIntent().getStringExtra("conditions");
        dealtype = getIntent().getStringExtra("dealType");
        dealid = getIntent().getStringExtra("dealid");
        price = getIntent().getStringExtra("price");
        attributename =getIntent().getStringExtra("attributename");
        urls = getIntent().getStringExtra("url");

        try {

            // The whole attribute text is tested, so the extra being the string "null", or a JSON
            // null anywhere inside it, hides the attribute row instead of parsing it.
            if (!attributename.contains("null")) {

                sizeslayout.setVisibility(View.VISIBLE);
                sizes.setVisibility(View.VISIBLE);

                // The spinner lists each attribute name followed by its values
                JSONArray jsonarray2 = new JSONArray(attributename);
                // cateAry is a flat list mixing entries: each AttributeName is followed by its
                // values. For example, [{Name:"Size",Values:[S,M]}] gives ["Size","S","M"]; a
                // chosen heading stands for its first value.
                for (int m = 0; m < jsonarray2.length(); m++) {
                    JSONObject jsonobject = jsonarray2.getJSONObject(m);
                    // name is the chosen value's attribute name. It is used as the first part of
                    // "av" in the order URLs.
                    name = jsonobject.getString("AttributeName");
                    cateAry.add(jsonobject.get("AttributeName").toString());
                    // A heading entry gets a null slot, which is how the listener tells it from a
                    // value.
                    attrAry.add(null);
                    String values = jsonobject.getString("AttributeValues");
                    // AttributeValues is itself JSON text, so it is parsed again as a nested
                    // array.
                    JSONArray jsonarray3 = new JSONArray(values);

                    for (int n = 0; n < jsonarray3.length(); n++) {
                        JSONObject jsonobject1 = jsonarray3.getJSONObject(n);

                        cateAry.add(jsonobject1.get("AttributeValue").toString());
                        // Each value entry is paired with the attribute name it belongs to,
                        // keeping attrAry aligned with cateAry.
                        attrAry.add(name);
                        // The adapter wraps cateAry itself, so it shows every entry added so far;
                        // adapter and listener are replaced for each value, and the spinner keeps
                        // the last pair set.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.activity_spinner_item, cateAry);
                        dataAdapter.setDropDownViewResource(R.layout.activity_spinner_item);
                        sizes.setAdapter(dataAdapter);
                        sizes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int position, long id) {
                                // Selecting a heading moves the selection one step down, which
                                // calls this listener again for that entry; if the next entry is
                                // another heading it moves on again, while a heading in the last
                                // position stays selected and changes nothing.
                                if (attrAry.get(position) == null) {
                                    if (position + 1 < cateAry.size()) {
                                        sizes.setSelection(position + 1);
                                    }
                                } else {
                                    // This overwrites name, replacing the last AttributeName left
                                    // there by the parsing loop.
                                    name = attrAry.get(position);
                                    catename = cateAry.get(position);
                                }

                                Log.d("statevalue", "onItemSelected: " + catename);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }

                        });
                    }
                }
            }
            else
                if (attributename.contains("null")){

                    sizeslayout.setVisibility(View.GONE);
                    sizes.setVisibility(View.GONE);
                }
        } catch(JSONException e){
            e.printStackTrace();
        }

        merchantimage = (ImageView) findViewById(R.id.imageViewMerchant);
        dealsimage = (ImageView) findViewById(R.id.imageViewDeal);
        dealsname = (TextView) findViewById(R.id.textDealname);
        discs = (TextView) findViewById(R.id.txtdescription);
        condition = (TextView) findViewById(R.id.txtconditions);
        bname = (TextView) findViewById(R.id.businessnameText);
        baddress = (TextView) findViewById(R.id.businessaddressText);
        url = (TextView) findViewById(R.id.urlText);
        dealPrice = (TextView) findViewById(R.id.dealPrice);
        getitnow = (Button) findViewById(R.id.btngetitnow);


        dealsname.setText(dealname);
        discs.setText(disc);
        condition.setText(cond);
        bname.setText(bsname);
        baddress.setText(bsaddress);
        dealPrice.setText(price);
        url.setText(urls);
        // Picasso loads both images from their URLs asynchronously into the two views.
        Picasso.with(Merchandisedetails.this).load(merchantimageurl).into(merchantimage);
        Picasso.with(Merchandisedetails.this).load(dealimage).into(dealsimage);
        // A dealType other than 0, 1, 2 or 5 leaves the button with the text from its layout.
        if (dealtype != null) {
            int det = Integer.parseInt(dealtype);
            if (det == 0) {
                getitnow.setText(getString(R.string.enquire));

            } else if (det == 1) {
                getitnow.setText(getString(R.string.getitnow));

            } else if (det == 2) {
                getitnow.setText(getString(R.string.buynow));
            }
            else if (det == 5) {
                getitnow.setText(getString(R.string.donate));
            }

        }


        getitnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a "dealType" extra the button does nothing.
                if (dealtype == null) {
                    return;
                }
                // Each branch matches the label set in onCreate: 0 and 1 ask for confirmation
                // before calling enquire or getitnow, 2 and 5 open Myweb pages, and any other
                // value does nothing.
                int det = Integer.parseInt(dealtype);
                if (det == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Merchandisedetails.this);
                    builder.setTitle(dealname);
                    builder.setMessage("Would you like more information.")
                            .setCancelable(false)
                            .setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            enquire();
                                        }
                                    })
                            .setNegativeButton("NO",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            // if this button is clicked, just
                                            // close
                                            // the dialog box and do nothing
                                            dialog.cancel();
                                        }
                                    });

                    // create alert dialog
                    AlertDialog alertDialog = builder.create();

                    // show alert
                    alertDialog.show();


                } else if (det == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Merchandisedetails.this);
                    builder.setTitle(dealname);
                    builder.setMessage("Confirm to reserve the deal.")
                            .setCancelable(false)
                            .setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            getitnow();
                                        }
                                    })
                            .setNegativeButton("NO",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            // if this button is clicked, just
                                            // close
                                            // the dialog box and do nothing
                                            dialog.cancel();
                                        }
                                    });

                    // create alert dialog
                    AlertDialog alertDialog = builder.create();

                    // show alert
                    alertDialog.show();


                } else if (det == 2) {
                    // Type 2 opens the cart page in Myweb. The av value is "attribute-value", for
                    // example "Size-M", URL-encoded.
                    String navigationurl = "https://shop-services.example/m/account/LoginAppCart?CId=" + custid + "&DealId=" + dealid + "&av=" + Uri.encode(name + "-" + catename);
                    // navigateToPage forwards 15 as the selection type for the cart page; the
                    // donate branch below passes 16.
                    navigateToPage(navigationurl, 15);
                } else if (det == 5) {
                    // The donate URL carries no av parameter, so the attribute choice has no
                    // effect on it.
                    String navigationurl = "https://shop-services.example/m/qr/DonateNowFromApp?cid=" + custid + "&mid=1618&did=" + dealid;
                    navigateToPage(navigationurl, 16);
                }

            }

        });
    }


    /**
     * Both values travel as extras under the keys Myweb is given; this screen is not finished, so
     * Back returns to it.
     */
    private void navigateToPage(String url, final int type) {
        Intent intent = new Intent(Merchandisedetails.this, Myweb.class);
        intent.putExtra("INTENT_WEBVIEW_LINK", url);
        intent.putExtra("INTENT_SELECTION_TYPE", type);
        startActivity(intent);
    }

    private void enquire() {
        // pDialog is shared with getitnow, and hidePDialog dismisses whichever dialog was stored
        // last.
        pDialog = new ProgressDialog(Merchandisedetails.this);
        pDialog.setMessage("Getting more information for you.");
        pDialog.setCancelable(false);
        pDialog.show();
        // Uri.encode escapes the joined text, so an attribute Size with the value Extra Large is
        // sent as Size-Extra%20Large.
        String getenquire1 = "https://www.shop-services.example/d/appservices/appdealenquiry.aspx?mi=" + merch + "&di=" + dealid + "&ci=" + custid + "&av="+ Uri.encode(name +"-"+catename);

        RequestQueue queue = Volley.newRequestQueue(Merchandisedetails.this);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getenquire1, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                queue.stop();
                Log.d("enquire", "enquire:" + response);
                hidePDialog();
                // Success is judged only by the reply containing "result"; any other reply just
                // closes the progress dialog with no message.
                if (response.contains("result")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Merchandisedetails.this);
                    builder.setTitle(dealname);
                    builder.setMessage(" Thank You!\n For submitting Enquire.")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                            dialog.cancel();
                                        }

                                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Enquiry not sent", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(strReq);
    }
    private void getitnow() {
        pDialog = new ProgressDialog(Merchandisedetails.this);
        pDialog.setMessage("Getting more information for you.");
        pDialog.setCancelable(false);
        pDialog.show();
        // Same parameters as enquire, plus the fixed st=1 and pt=1, sent to the reservation
        // service.
        String getenquire1 = "https://shop-services.example/d/appservices/appdealservice.aspx?mi=" + merch + "&di=" + dealid + "&ci=" + custid + "&st=1&pt=1&av="+ Uri.encode(name +"-"+catename);
        Log.d("getitnow","getitnow:"+getenquire1);

        RequestQueue queue = Volley.newRequestQueue(Merchandisedetails.this);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getenquire1, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                queue.stop();
                hidePDialog();
                // Only this exact phrase in the reply counts as reserved; any other reply ends
                // silently once the progress dialog closes.
                if (response.contains("Deal Reserved Successfully.")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Merchandisedetails.this);
                    builder.setTitle(dealname);
                    builder.setMessage("Deal Reserved Successfully.")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {


                                            dialog.cancel();
                                        }

                                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Deal not reserved", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(strReq);
    }


    /**
     * Nulling the field after dismissing makes a second call do nothing, so each listener can call
     * it once without checks.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Only the up arrow is handled: it acts like Back, and the method then still returns
            // the superclass result.
            case android.R.id.home:
                super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
