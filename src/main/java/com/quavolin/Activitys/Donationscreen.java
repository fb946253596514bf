/*
 * Entry screen for donations: four image buttons open the music screen or one of two donation
 * screens, and each closes this one. On start it shows a non-cancellable progress dialog and
 * fetches a JSON array for the stored customer id with Volley. Either the response or the error
 * listener stops the queue and dismisses the dialog. Each response element's "Res" string decides
 * whether the play button stays visible.
 */
package com.quavolin.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Donationscreen extends AppCompatActivity {
    private ProgressDialog pDialog;
    SharedPreferences  sharedPreferences;
    private String custid,merch;
    ImageView presstoplay,donatehere,ambbt,silentmode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donationscreen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Donations");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Donationscreen.this);
        custid = sharedPreferences.getString("merchantid", "");
        donatehere=(ImageView)findViewById(R.id.donateherebtn);
        ambbt=(ImageView)findViewById(R.id.ambbtn);
        silentmode=(ImageView)findViewById(R.id.silentmodebtnid);
        presstoplay=(ImageView) findViewById(R.id.presstoplaybtn);
        presstoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Donationscreen.this,Musicscreen.class);
                startActivity(i);
                finish();
            }
        });
        donatehere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Donationscreen.this,Donatescreen2.class);
                startActivity(i);
                finish();
            }
        });
        silentmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Opens the same two-field donation screen as the donate-here button.
            Intent i=new Intent(Donationscreen.this,Donatescreen2.class);
                startActivity(i);
                finish();
            }
        });
        ambbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button alone leads to the option-based Donatescreen instead.
                startActivity(new Intent(Donationscreen.this,Donatescreen.class));
                finish();
            }
        });
        pDialog = new ProgressDialog(Donationscreen.this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Loading ...");
        // Not cancellable, so the user waits until one of the listeners calls hidePDialog.
        pDialog.setCancelable(false);
        pDialog.show();
        // A new queue is made for this single request and stopped in both listeners once it
        // completes.
        RequestQueue requestQueue = Volley.newRequestQueue(Donationscreen.this);
        String url="https://payments.example/d/AppServices/appdonate.aspx?ci="+custid+"&mi=1618";
        // The URL embeds the customer id read from preferences; if none is stored it is sent
        // empty.
        JsonArrayRequest jsonArrayRequest =new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                requestQueue.stop();
                Log.d("tag", response.toString());
                hidePDialog();
                // A result containing "0" hides the play button
                for (int i=0;i<response.length();i++){
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        String res=obj.getString("Res");
                        if(res.contains("0")){
                            presstoplay.setVisibility(View.GONE);
                        }
                        else{
                            presstoplay.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (JSONException e) {
                        // An element without a "Res" string is logged and skipped without changing
                        // the visibility.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestQueue.stop();
                VolleyLog.d("tag", "Error: " + volleyError.getMessage());
                hidePDialog();
            }
        });
        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Nulling the field after dismissal makes any second call a no-op.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, and then the item is still passed to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void navigateToPage(String url,int value){
        // Unlike the Donatescreen2 version, this one uses the application context and does not
        // finish this screen.
        Intent i=new Intent(getApplicationContext(),Myweb.class);
        i.putExtra("INTENT_WEBVIEW_LINK",url);
        i.putExtra("INTENT_SELECTION_TYPE", value);
        startActivity(i);
    }
}
