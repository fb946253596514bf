/*
 * Lists the customer's events in a vertical RecyclerView and offers a card that opens the
 * event-creation screen. onCreate wires the adapter to EventList, shows a non-cancellable progress
 * dialog and requests a JSON array of events with Volley. On success each object is copied into an
 * Eventmodel and appended to EventList before the adapter is notified. A response without any
 * event shows a "No Events found." dialog. Both listeners stop the queue and dismiss the progress
 * dialog first.
 */
package com.quavolin.Activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Adapters.RecyclereventAdapter;
import com.quavolin.Models.Eventmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event1 extends AppCompatActivity {
    RecyclerView menucycle;
    Dialog dialog;
    SharedPreferences sharedPreferences;
    private  String custid, merch;
    private ProgressDialog pDialog;
    /**
     * Filled only by the response listener; it starts empty, so the list shows nothing until the
     * request succeeds.
     */
    private List<Eventmodel> EventList = new ArrayList<Eventmodel>();
    private ListView listView;
    private RecyclereventAdapter adapter;
    private String EndDate,StartDate,EventImage,MerchantId,MerchantStoreId,CustomerId,EventId,OrganisationName,EventTitle,Description
            ,Location,Latitude,Longitude,ContactPerson,ContactEmail,ContactPhone,EventTypeName,EventTypeId,Status,CreatedDate,ModifiedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event1);
        menucycle=(RecyclerView)findViewById(R.id.recycleSubmenuid);
        // The adapter is built with EventList before any data arrives; later additions are shown
        // through notifyDataSetChanged.
        adapter = new RecyclereventAdapter(Event1.this, EventList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Event1.this,LinearLayoutManager.VERTICAL, false);
        menucycle.setLayoutManager(mLayoutManager);
        menucycle.setAdapter(adapter);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Event1.this);
        // The stored customer id goes into the cid parameter; a missing preference gives an empty
        // string.
        custid = sharedPreferences.getString("merchantid", "");
        CardView floatin1=(CardView)findViewById(R.id.fab) ;
        floatin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen from the back stack, so Back from the creation screen
                // does not return here.
                startActivity(new Intent(getApplicationContext(),CreateEvent.class));
                finish();
            }
        });
        setActionBarTitle();
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Loading Events...");
        pDialog.setCancelable(false);
        pDialog.show();
        // A fresh queue serves only this request and is stopped in whichever listener runs.
        RequestQueue requestQueue = Volley.newRequestQueue(Event1.this);
        String url="https://payments.example/services/appservices.asmx/GetCustomerEvents?mid=1618&msid=0&cid="+custid+"&et=1";
        JsonArrayRequest jsonArrayRequest =new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                requestQueue.stop();
                Log.d("tag", response.toString());
                hidePDialog();
                // The test is on the serialized array, so one object with an EventTitle key is
                // enough to parse every element, while an empty array "[]" goes to the no-events
                // dialog.
                if(response.toString().contains("EventTitle")) {
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            // getString throws when a key is missing, so an object lacking any one
                            // of these fields is skipped whole: it is never added, and the loop
                            // moves on to the next element.
                            JSONObject obj = response.getJSONObject(i);
                            Eventmodel nm = new Eventmodel();
                            nm.setEventTitle(obj.getString("EventTitle"));
                            nm.setStartDate(obj.getString("StartDate"));
                            nm.setEventImage(obj.getString("EventImage"));
                            nm.setEndDate(obj.getString("EndDate"));
                            nm.setMerchantId(obj.getString("MerchantId"));
                            nm.setMerchantStoreId(obj.getString("MerchantStoreId"));
                            nm.setCustomerId(obj.getString("CustomerId"));
                            nm.setEventId(obj.getString("EventId"));
                            nm.setOrganisationName(obj.getString("OrganisationName"));
                            nm.setEventTitle(obj.getString("EventTitle"));
                            nm.setDescription(obj.getString("Description"));
                            nm.setEventImage(obj.getString("EventImage"));
                            nm.setLocation(obj.getString("Location"));
                            nm.setLatitude(obj.getString("Latitude"));
                            nm.setLongitude(obj.getString("Longitude"));
                            nm.setStartDate(obj.getString("StartDate"));
                            nm.setEndDate(obj.getString("EndDate"));
                            nm.setContactPerson(obj.getString("ContactPerson"));
                            nm.setContactEmail(obj.getString("ContactEmail"));
                            nm.setContactPhone(obj.getString("ContactPhone"));
                            nm.setEventTypeName(obj.getString("EventTypeName"));
                            nm.setStatus(obj.getString("Status"));
                            nm.setCreatedDate(obj.getString("CreatedDate"));
                            nm.setModifiedDate(obj.getString("ModifiedDate"));
                            EventList.add(nm);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called once after the loop rather than per item, so the list redraws a
                    // single time with every parsed event.
                    adapter.notifyDataSetChanged();
                }
                else {
                    dialog = new Dialog(Event1.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert1);
                    // With the cancel button hidden and the dialog not cancellable, the Ok button
                    // is the only way to close it, and the empty list stays behind it.
                    dialog.setCancelable(false);
                    TextView textView =(TextView) dialog.findViewById(R.id.resultalerttvid);
                    textView.setText("No Events found.");
                    Button select =(Button) dialog.findViewById(R.id.okbtnid);
                    select.setText("Ok ");
                    Button no =(Button) dialog.findViewById(R.id.cancelbtn);
                    no.setVisibility(View.GONE);
                    select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestQueue.stop();
                VolleyLog.d("tag", "Error: " + volleyError.getMessage());
                // On failure the list stays empty and a Toast tells the user.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Events not loaded", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Sets pDialog to null after dismissing, so a repeated call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    private void setActionBarTitle() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Events");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back and also finishes this activity, then the item still reaches the
        // superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
