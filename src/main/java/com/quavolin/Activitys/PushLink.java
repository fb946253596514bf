/*
 * Shows one deal whose query comes from the "urlparams" extra. onCreate turns that extra into the
 * deal service address, binds the views and calls getdetails, which fetches a JSON array with
 * Volley, fills the views and stores the deal id, name and type. The action button then acts on
 * that type: 0 offers an enquiry through enquire, 1 offers a reservation through getitnow, 2 opens
 * the cart page in Myweb and 5 opens the donation page in Myweb. Every request sends the stored
 * "merchantid" preference as the customer id, and each network method builds its own request queue
 * and stops it once its response or error arrives.
 */
package com.quavolin.Activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.GoogleMap;
import com.squareup.picasso.Picasso;
import com.quavolin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushLink extends AppCompatActivity  {
    private GoogleMap mMap;
    TextView baddress, cond, bname, sellingprice, dealprice, dealnametvid, descp, urllink;
    ImageView merchantimage, dealimageview;
    String catname;
    /**
     * s holds the raw address from the intent and urlparams the query part that is appended to the
     * deal service address.
     */
    String add, userid, urlparams, conditions, screen, Latitude, Longitude, imageurl, s, cid, qrdealid;
    SharedPreferences sharedPreferences;
    Button mBtngetitnow;
    /**
     * mDealID, mDealType and mDealname stay null until getdetails gets a response; the button
     * handler and the confirmation dialogs read them.
     */
    String mDealID;
    String mDealType;
    String mDealname;
    /**
     * Built in onCreate and read by getdetails, so it must be set before getdetails is called.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_link);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty string when nothing was stored; the value is sent as the customer id (ci, cid or
        // CId) in every request built here.
        userid = sharedPreferences.getString("merchantid", "");
        // The activity needs this extra, because the next step calls contains on it.
        s = getIntent().getStringExtra("urlparams");

        // Promotion links carry the query for the deal service; a cid of 0 is replaced by the stored user id
        if (s.contains("promotion")) {
            urlparams = s.split("\\?")[1];
            String[] ss1 = s.split("=");
            Log.d("url", "onCreate: " + ss1[1]);
            if (ss1[1].contains("promotion")) {
                String[] ss11 = ss1[2].split("&");
                Log.d("qrdealid", "onCreate: " + ss11[0]);
                if (ss1[4].equals("0")) {
                    // The replacement leaves "cid=" and then appends the user id, so in the
                    // example the query becomes "t=promotion&d=7&m=3&cid=" followed by the stored
                    // id. This works because part 4 can only be "0" when cid=0 is the last
                    // parameter.
                    urlparams = urlparams.replace("cid=0", "cid=") + userid;
                    Log.d("urlparams", "onCreate: " + urlparams);
                }
            }
        }

        // The title comes from the optional "catename" extra.
        catname = getIntent().getStringExtra("catename");
        getSupportActionBar().setTitle(catname);

        // Built only after the query has been rewritten above, so the service receives the
        // substituted customer id.
        url = "https://www.portal.example/d/Appservices/QRServices.aspx?" + urlparams;
        dealnametvid = (TextView) findViewById(R.id.textDealname);
        descp = (TextView) findViewById(R.id.txtdescription);
        dealprice = (TextView) findViewById(R.id.dealPrice);
        sellingprice = (TextView) findViewById(R.id.sellingDealPrice);
        mBtngetitnow = (Button) findViewById(R.id.btngetitnow);
        dealimageview = (ImageView) findViewById(R.id.imageViewDeal);
        merchantimage = (ImageView) findViewById(R.id.imageViewMerchant);
        cond = (TextView) findViewById(R.id.txtconditions);
        bname = (TextView) findViewById(R.id.businessnameText);
        baddress = (TextView) findViewById(R.id.businessaddressText);
        urllink = (TextView) findViewById(R.id.urlText);
        // Called after every findViewById because its response listener writes straight into these
        // views.
        getdetails();

        mBtngetitnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the deal's details have come, the button does nothing.
                if (mDealType == null) {
                    return;
                }
                // mDealType holds the server's text and parseInt expects digits. Only types 0, 1,
                // 2 and 5 do anything, matching the types that getdetails gives a button label.
                int dealtype = Integer.parseInt(mDealType);
                switch (dealtype) {
                    case 0:
                        // Type 0: setCancelable(false) means only YES or NO can close the dialog,
                        // and YES sends the enquiry.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                PushLink.this);

                        // set title
                        alertDialogBuilder.setTitle(mDealname);

                        // set dialog message
                        alertDialogBuilder
                                .setMessage("Would you like more information.")
                                .setCancelable(false)
                                .setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                enquire();
                                            }
                                        })
                                .setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {

                                                dialog.cancel();
                                            }
                                        });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                        break;
                    case 1:

                        // Type 1: YES asks the deal service to reserve the deal through getitnow.
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
                                PushLink.this);

                        // set title
                        alertDialogBuilder1.setTitle(mDealname);

                        // set dialog message
                        alertDialogBuilder1
                                .setMessage("Confirm to reserve the deal.")
                                .setCancelable(false)
                                .setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                getitnow();
                                            }
                                        })
                                .setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {

                                                dialog.cancel();
                                            }
                                        });

                        // create alert dialog
                        AlertDialog alertDialog1 = alertDialogBuilder1.create();

                        // show it
                        alertDialog1.show();

                        break;
                    case 2:
                        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
                                PushLink.this);

                        // set title
                        alertDialogBuilder2.setTitle(mDealname);

                        // set dialog message
                        alertDialogBuilder2
                                .setMessage("You want Buy now.")
                                .setCancelable(false)
                                .setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                // Type 2 opens the cart page in Myweb with the
                                                // customer and deal ids. Selection type 15 only
                                                // chooses Myweb's title.
                                                navigateToPage("https://portal.example/m/account/LoginAppCart?CId=" + userid + "&DealId="+mDealID+"&av=", 15);
                                            }
                                        })
                                .setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {

                                                dialog.cancel();
                                            }
                                        });

                        // create alert dialog
                        AlertDialog alertDialog2 = alertDialogBuilder2.create();

                        // show it
                        alertDialog2.show();

                        break;
                    case 5:
                        // Type 5 skips the dialog and opens the donation page directly. Myweb
                        // watches that page for the donation success and cancel addresses, and
                        // selection type 16 gives it the "Donate" title.
                        navigateToPage("https://portal.example/m/qr/DonateNowFromApp?cid=" + userid + "&mid=1618&did=" + mDealID, 16);
                        break;
                }

            }
        });
    }

    /**
     * Sends the enquiry as a GET with the deal id and customer id in the query string. A response
     * containing "result" counts as success and shows a thank-you dialog; any other response shows
     * nothing.
     */
    private void enquire() {
        String url = "https://www.portal.example/d/appservices/appdealenquiry.aspx?mi=2781&di=" + mDealID + "&ci=" + userid + "&av=";
        // A fresh queue is made for each call, and both listeners stop it, so its worker threads
        // end after this single request.
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mRequestQueue.stop();
                        Log.d("enquire", "enquire:" + response);
                        if (response.contains("result")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    PushLink.this);

                            // set title
                            alertDialogBuilder.setTitle(mDealname);
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(" Thank You!\n For submitting Enquire.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {

                                                    dialog.cancel();
                                                }
                                            });

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                // Only transport or server errors reach this path; a reply without "result" goes
                // to the listener above.
                Toast.makeText(getApplicationContext(), "Enquiry not sent", Toast.LENGTH_LONG).show();
            }
        });
        // Add StringRequest to the RequestQueue
        mRequestQueue.add(stringRequest);
    }


    /**
     * Passes the two extras that Myweb reads in getIntentData. This screen is not finished, so
     * back from Myweb returns here.
     */
    private void navigateToPage(String webLink, int selectionType) {
        Intent myIntent = new Intent(this, Myweb.class);
        myIntent.putExtra("INTENT_WEBVIEW_LINK", webLink);
        myIntent.putExtra("INTENT_SELECTION_TYPE", selectionType);
        startActivity(myIntent);
    }

    /**
     * Reserves the deal with fixed st and pt values. Success is judged only by the exact text
     * "Deal Reserved Successfully." in the response body.
     */
    private void getitnow() {
        String url = "https://portal.example/d/appservices/appdealservice.aspx?mi=2781&di="+ mDealID +"&ci=" + userid + "&st=1&pt=1&av=";
        Log.d("getitnow", "getitnow:" + url);
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mRequestQueue.stop();
                        if (response.contains("Deal Reserved Successfully.")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    PushLink.this);

                            // set title
                            alertDialogBuilder.setTitle(mDealname);
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage("Deal Reserved Successfully.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {

                                                    dialog.cancel();

                                                }
                                            });

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                // The toast appears only on a Volley error; a reply without the success text shows
                // no message.
                Toast.makeText(getApplicationContext(), "Deal not reserved", Toast.LENGTH_LONG).show();
            }
        });
        // Add StringRequest to the RequestQueue
        mRequestQueue.add(stringRequest);
    }

    /**
     * Uses the address built in onCreate, with Volley's default GET for this constructor. Each
     * array element overwrites the same views and fields, so with several elements the last one is
     * shown and drives the button. An empty array changes nothing and leaves mDealType null, so
     * the button does nothing.
     */
    public void getdetails() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest reqmain = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        requestQueue.stop();
                        Log.d("tag", "onResponse: " + response);

                        try {

                            // Parsing json array response
                            if (response.length() > 0) {

                                for (int i = 0; i < response.length(); i++) {

                                    // getString throws JSONException for a missing key. The catch
                                    // below then ends the loop, leaving any views already filled
                                    // as they are.
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    dealnametvid.setText(jsonObject.getString("DealName"));
                                    mDealID = jsonObject.getString("DealId");
                                    mDealname = jsonObject.getString("DealName");
                                    descp.setText("Description :" + jsonObject.getString("DealDescription"));
                                    imageurl = jsonObject.getString("DealImage");
                                    String merchantimageurl = jsonObject.getString("MerchantImg");
                                    conditions = jsonObject.getString("Conditions");
                                    add = jsonObject.getString("Address");
                                    urllink.setText(jsonObject.getString("website"));
                                    Latitude = jsonObject.getString("Latitude");
                                    Longitude = jsonObject.getString("Longitude");
                                    // This call replaces the "website" text set a few lines up, so
                                    // DestinationUrl is what stays on screen.
                                    urllink.setText(jsonObject.getString("DestinationUrl"));
                                    String d = jsonObject.getString("SellingDealPrice");
                                    String dd = jsonObject.getString("DealPrice");
                                    sellingprice.setText(d);

                                    // Show the original price struck through when it differs from the selling price
                                    if (!d.equalsIgnoreCase(dd)) {
                                        // When the two prices match ignoring case, dealprice keeps
                                        // whatever text the layout gives it.
                                        dealprice.setText(dd);
                                        dealprice.setPaintFlags(dealprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    // Only spaces are percent-encoded, for example "a b.png"
                                    // becomes "a%20b.png"; other characters pass to Picasso
                                    // unchanged.
                                    if (imageurl.contains(" ")) {
                                        imageurl = imageurl.replace(" ", "%20");

                                    }
                                    if (merchantimageurl.contains(" ")) {
                                        merchantimageurl = merchantimageurl.replace(" ", "%20");

                                    }
                                    // The merchant image falls back to the top drawable if loading
                                    // fails; the deal image has no fallback.
                                    Picasso.with(PushLink.this)
                                            .load(merchantimageurl)
                                            .error(R.drawable.top)
                                            .into(merchantimage);
                                    Picasso.with(PushLink.this)
                                            .load(imageurl)
                                            .into(dealimageview);


                                    String businessname = jsonObject.getString("MerchantName");
                                    // An empty name hides the view rather than showing a blank
                                    // line.
                                    if (businessname != null && !businessname.equals("")) {
                                        bname.setText(businessname);
                                    } else
                                        bname.setVisibility(View.GONE);

                                    // Stored before the label switch so the click listener sees
                                    // the same type. Any type other than 0, 1, 2 or 5 keeps the
                                    // layout's button label.
                                    mDealType = jsonObject.getString("DealType");

                                    if (mDealType != null) {

                                        int dealtype = Integer.parseInt(mDealType);

                                        switch (dealtype) {
                                            case 0:

                                                mBtngetitnow.setText(getString(R.string.enquire));

                                                break;
                                            case 1:

                                                mBtngetitnow.setText(getString(R.string.getitnow));

                                                break;
                                            case 2:

                                                mBtngetitnow.setText(getString(R.string.buynow));

                                                break;
                                            case 5:

                                                mBtngetitnow.setText(getString(R.string.donate));

                                                break;
                                        }
                                    }
                                    // Runs after add and conditions are set for this element,
                                    // because setAddress reads those fields.
                                    setAddress();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The queue is stopped here as well as on success, so a failed load also releases
                // it.
                requestQueue.stop();
                Log.e("Volley", "Error");
                Toast.makeText(getApplicationContext(), "Deal not loaded", Toast.LENGTH_LONG).show();
            }
        });
        // Add JsonArrayRequest to the RequestQueue
        requestQueue.add(reqmain);

    }

    /**
     * Hides the address and conditions views when their values are null or empty, so no empty
     * label is left on screen.
     */
    private void setAddress() {
        if (add != null && !add.equals("")) {
            baddress.setText(add);
        } else {
            baddress.setVisibility(View.GONE);

        }
        if (conditions != null && !conditions.equals("")) {
            cond.setText("Conditions - " + conditions);
        } else {
            cond.setVisibility(View.GONE);

        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes back, then opens Home and finishes this screen, so Home is shown instead of
            // the previous web page.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
