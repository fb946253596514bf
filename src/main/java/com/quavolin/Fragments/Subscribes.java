/*
 * Shows the customer's subscriptions from a JSON array service in a ListView, with a TextView
 * reporting the loading, empty and error states. onCreateView wires the adapter to the shared
 * EventList and runs the first load; onclick, reached through the subscribe interface, runs the
 * same load again. Every load clears and refills EventList in place and then notifies the adapter,
 * so the list given to SubscribeAdapter is the one that holds the rows.
 */
package com.quavolin.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Adapters.SubscribeAdapter;
import com.quavolin.Models.Subscribemodel;
import com.quavolin.R;
import com.quavolin.subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's subscriptions with their email, SMS and push flags; SubscribeAdapter calls
 * onclick() after a flag change is saved, and the list is loaded again.
 */
public class Subscribes extends Fragment implements subscribe {
    SharedPreferences sharedPreferences;
    /**
     * Never reassigned, only cleared and refilled, so the reference given to the adapter keeps
     * pointing at the current rows.
     */
    private List<Subscribemodel> EventList = new ArrayList<>();
    private SubscribeAdapter adapter;
    private ListView listView;
    private String custid;
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscribes, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Empty string when the preference is missing; the request is still sent, with an empty ci
        // value.
        custid = sharedPreferences.getString("merchantid", "");
        listView = (ListView) rootView.findViewById(R.id.subscribelv);
        text = (TextView) rootView.findViewById(R.id.subscribetvid);
        // Passing this as the subscribe callback is what lets the adapter call onclick and start a
        // reload.
        adapter = new SubscribeAdapter(getActivity(), EventList, this);
        listView.setAdapter(adapter);
        // Runs only after text and listView are assigned, because both response callbacks write to
        // text.
        subscriptions();
        return rootView;
    }

    @Override
    public void onclick() {
        subscriptions();
    }

    /**
     * Each call makes its own RequestQueue for a single request and stops it in whichever callback
     * runs, so no queue is shared between loads.
     */
    private void subscriptions() {
        text.setText("Loading Subscriptions");
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://services.example/d/appservices/appsubscriptions.aspx?ci=" + custid + "&mi=1618";
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                queue.stop();
                Log.d("tag", response.toString());
                // Cleared only once an answer arrives, so the previous rows stay visible while a
                // reload is pending.
                EventList.clear();
                for (int i = 0; i < response.length(); i++) {
                    // A row missing any of the six keys throws and is skipped while the rest are
                    // still added, so a reply of three rows with one bad row lists two.
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        Subscribemodel m = new Subscribemodel();
                        m.setCustomersubid(obj.getString("CustomerSubscriptionId"));
                        m.setMerchantname(obj.getString("MerchantName"));
                        m.setLogo(obj.getString("Logo"));
                        m.setEmail(obj.getString("Email"));
                        m.setSms(obj.getString("Sms"));
                        m.setPush(obj.getString("Push"));
                        EventList.add(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // True for an empty array and also when every row failed to parse.
                if (EventList.isEmpty()) {
                    text.setText("No Subscriptions");
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }
                // Runs in both branches, so a reload that comes back empty also clears old rows
                // from the ListView.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves EventList and the adapter untouched, so rows from an
                // earlier load remain under the error text.
                queue.stop();
                VolleyLog.d("tag", "Error: " + error.getMessage());
                text.setText("Subscriptions not loaded");
                text.setVisibility(View.VISIBLE);
            }
        });
        queue.add(req);
    }
}
