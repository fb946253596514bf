/*
 * Fetches the customer's basket deals and keeps only those whose Status is "Redeemed", putting
 * each into a Currentmodel for RedeemAdapter on the layout shared with Current. The fetch runs
 * once per view creation. A progress bar shows while waiting, a dialog reports when no redeemed
 * deal is found, and a toast reports a failed request.
 */
package com.quavolin.Fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Adapters.RedeemAdapter;
import com.quavolin.Models.Currentmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current's twin for the basket deals whose Status is "Redeemed", shown through RedeemAdapter
 * with their price, deal id and redeem code.
 */
public class Reedem extends Fragment {
    String custid;
    SharedPreferences sharedPreferences;
    ListView listView;
    RedeemAdapter adapter;
    ProgressBar progressBar;
    /**
     * The adapter is built over this list, so entries are added to it in place and shown by
     * notifyDataSetChanged.
     */
    private List<Currentmodel> EventList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v is final because the response callbacks use its context for the dialog and toast.
        final View v = inflater.inflate(R.layout.fragment_current, container, false);
        listView = (ListView) v.findViewById(R.id.currentlv);
        progressBar = v.findViewById(R.id.currentpgb);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        custid = sharedPreferences.getString("merchantid", "");
        adapter = new RedeemAdapter(getActivity(), EventList);
        listView.setAdapter(adapter);

        // The list is cleared before each fetch, so a recreated view does not show deals twice.
        EventList.clear();
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://backend.example/d/appservices/appmymerchantbasketdeals.aspx?ci=" + custid + "&mi=1618";
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                requestQueue.stop();
                Log.d("c", response.toString());
                progressBar.setVisibility(View.GONE);
                // A reply with no "DealName" text anywhere is taken to hold no deals and skips
                // parsing, which leads straight to the empty dialog.
                if (response.toString().contains("DealName")) {
                    for (int i = 0; i < response.length(); i++)
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);
                            // A deal with any other Status, or with no Status key, is left out; a
                            // missing key throws and is caught below.
                            if (jsonObject.getString("Status").equals("Redeemed")) {
                                Currentmodel eventmodel = new Currentmodel();
                                eventmodel.setDealname(jsonObject.getString("DealName"));
                                eventmodel.setDealimage(jsonObject.getString("DealImage"));
                                eventmodel.setDealDescription(jsonObject.getString("DealDescription"));
                                eventmodel.setMerchantName(jsonObject.getString("MerchantName"));
                                eventmodel.setAddress(jsonObject.getString("Address"));
                                eventmodel.setSellingprice(jsonObject.getString("SellingDealPrice"));
                                eventmodel.setPrice(jsonObject.getString("DealPrice"));
                                eventmodel.setDealid(jsonObject.getString("DealId"));
                                eventmodel.setDealOrderId(jsonObject.getString("DealOrderId"));
                                eventmodel.setRedeemCode(jsonObject.getString("RedeemCode"));
                                eventmodel.setCondition(jsonObject.getString("Conditions"));
                                eventmodel.setWebsite(jsonObject.getString("website"));
                                // The model is added only after every field is read, so a deal
                                // missing any one key is dropped entirely.
                                EventList.add(eventmodel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }
                // The dialog appears both when the reply had no deals and when none of them were
                // redeemed.
                if (EventList.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("No Deals");
                    builder.setMessage("No Redeemed Deals Found").setCancelable(false)
                            .setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }
                // The adapter is refreshed after the whole loop, so the list redraws once per
                // reply.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress bar is hidden on failure too, so the screen does not keep showing
                // that it is loading.
                requestQueue.stop();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(v.getContext(), "Deals not loaded", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsonArrayRequest);
        return v;
    }
}
