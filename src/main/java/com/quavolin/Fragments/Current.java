/*
 * Fetches the customer's basket deals from a JSON web service when the view is built, and lists
 * those whose Status is "Reserved". onCreateView binds a Currentadapter to EventList, empties that
 * list, shows the progress bar and queues one JsonArrayRequest, then returns at once. The response
 * listener hides the bar, turns the matching rows into Currentmodel objects in EventList, opens a
 * "No Deals" dialog if none were added, and calls notifyDataSetChanged. The error listener hides
 * the bar and shows a toast instead.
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
import com.quavolin.Adapters.Currentadapter;
import com.quavolin.Models.Currentmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Current extends Fragment {
    String custid;
    SharedPreferences sharedPreferences;
    ListView listView;
    Currentadapter adapter;
    ProgressBar progressBar;
    /**
     * Created once per fragment instance, so it outlives each inflated view; it is both what the
     * adapter is given and where the response parsing adds rows.
     */
    private List<Currentmodel> EventList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_current, container, false);
        listView = (ListView)v.findViewById(R.id.currentlv);
        progressBar = v.findViewById(R.id.currentpgb);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing key gives an empty string, which is still sent, so the URL then reads
        // "...?ci=&mi=1618".
        custid = sharedPreferences.getString("merchantid", "");
        // The list is emptied right after this, so when the view is created again for the same
        // fragment, the deals from the previous load are not shown a second time.
        adapter = new Currentadapter(getActivity(),EventList);
        listView.setAdapter(adapter);

        //clear list
        EventList.clear();
        //progress bar
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://backend.example/d/appservices/appmymerchantbasketdeals.aspx?ci="+custid+"&mi=1618";
        // A new request queue is created on every view creation rather than shared; it is
        // stopped once it has answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
             requestQueue.stop();
             Log.d("c",response.toString());

                progressBar.setVisibility(View.GONE);
             // This is a plain text search over the serialized array: an empty array "[]" holds no
             // "DealName", so parsing is skipped and the empty-list dialog below is shown.
             if (response.toString().contains("DealName")){
                    // Rows whose Status is not "Reserved" are skipped, so a non-empty response can
                    // still leave the list empty; the dialog below shows then too.
                    for (int i = 0; i < response.length(); i++)
                        try {
                            // getString throws JSONException when a key is absent, and the catch
                            // sits inside the loop, so only that row is dropped and the next index
                            // is still read; the model is added only after all nine fields are
                            // set, so no half-filled row reaches the list.
                            JSONObject jsonObject = response.getJSONObject(i);
                            String status = jsonObject.getString("Status");
                            // The match is exact and case-sensitive, so a row with "reserved" is
                            // skipped.
                            if (status.equals("Reserved")) {
                                Currentmodel eventmodel = new Currentmodel();
                                eventmodel.setDealname(jsonObject.getString("DealName"));
                                eventmodel.setDealimage(jsonObject.getString("DealImage"));
                                eventmodel.setDealDescription(jsonObject.getString("DealDescription"));
                                eventmodel.setMerchantName(jsonObject.getString("MerchantName"));
                                eventmodel.setAddress(jsonObject.getString("Address"));
                                eventmodel.setSellingprice(jsonObject.getString("SellingDealPrice"));
                                eventmodel.setDealOrderId(jsonObject.getString("DealOrderId"));
                                eventmodel.setCondition(jsonObject.getString("Conditions"));
                                eventmodel.setWebsite(jsonObject.getString("website"));


                                EventList.add(eventmodel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }
                if (EventList.isEmpty()){
                    // Uses the context of the view captured from onCreateView; the dialog cannot
                    // be closed by tapping outside it, only by its DISMISS button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("No Deals");
                    builder.setMessage("No Reserved Deals Found").setCancelable(false)
                            .setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

                // Called once after parsing, whether or not any rows were added, so the list
                // redraws a single time per response.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is added and no dialog opens; the list stays empty and only
                // the toast reports it.
                requestQueue.stop();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(v.getContext(), "Deals not loaded", Toast.LENGTH_LONG).show();
            }
        });
        // The request runs asynchronously, so the view is returned with the progress bar still
        // showing until one of the listeners runs.
        requestQueue.add(jsonArrayRequest);

        return v;

    }
}
