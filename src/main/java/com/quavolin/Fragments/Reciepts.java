/*
 * Lists the customer's orders. Each time the fragment resumes, it clears its lists, fetches the
 * order array again, turns each order into a ReceptsModel plus one display string from row, and
 * shows the strings in a simple ArrayAdapter. A status text shows loading, no receipts or failure,
 * and is hidden once at least one order is parsed.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Models.ReceptsModel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's orders as ReceptsModels, one row each: order id, date, items, amount, shipping,
 * total and address.
 */
public class Reciepts extends Fragment {
    SharedPreferences sharedPreferences;
    /**
     * receipts holds the parsed models, and rows holds the strings the adapter displays.
     */
    private List<ReceptsModel> receipts = new ArrayList<>();
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private String custid;
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reciepts, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        custid = sharedPreferences.getString("merchantid", "");
        listView = (ListView) rootView.findViewById(R.id.recieptslv);
        text = (TextView) rootView.findViewById(R.id.recieptstvid);
        // The adapter wraps rows itself, so rows must be changed in place and followed by
        // notifyDataSetChanged rather than replaced.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes every resume a full reload, so coming back to the tab does not list
        // orders twice.
        receipts.clear();
        rows.clear();
        adapter.notifyDataSetChanged();
        text.setText("Loading Receipts");
        text.setVisibility(View.VISIBLE);
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://backend.example/d/appservices/appmyorders.aspx?ci=" + custid + "&mi=1618";
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                queue.stop();
                Log.d("tag", response.toString());
                for (int i = 0; i < response.length(); i++) {
                    // A missing key or bad item in one order throws, is logged, and the loop moves
                    // on to the next order.
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        ReceptsModel r = new ReceptsModel(obj.getJSONArray("Items"), obj.getString("OrderId"),
                                obj.getString("Address"), obj.getString("PostalCode"), obj.getString("Amount"),
                                obj.getString("ShippingCost"), obj.getString("TotalAmount"), obj.getString("OrderDate"));
                        // The model is added before row builds its string, so an order whose items
                        // fail inside row is counted in receipts without getting a row on screen.
                        receipts.add(r);
                        rows.add(row(r));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The empty message depends on receipts, not rows, so it shows only when no order
                // parsed at all.
                if (receipts.isEmpty()) {
                    text.setText("No Receipts");
                } else {
                    text.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                VolleyLog.d("tag", "Error: " + error.getMessage());
                // On failure the status text stays visible with the error message and the list
                // stays empty.
                text.setText("Receipts not loaded");
            }
        });
        queue.add(req);
    }

    /**
     * Builds one multi-line entry: a header with order id and date, one line per item as name x
     * quantity and price, then amount, shipping and total, then the address with its postal code.
     * For example, two items give four lines in total between header and address.
     */
    private String row(ReceptsModel r) throws JSONException {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < r.getItems().length(); i++) {
            JSONObject item = r.getItems().getJSONObject(i);
            items.append("\n").append(item.getString("DealName")).append(" x ").append(item.getString("Quantity"))
                    .append("  $ ").append(item.getString("Price"));
        }
        // Amounts are joined as received strings, so the app does no arithmetic and the total
        // shown is the server's.
        return "Order " + r.getOrderid() + "  " + r.getOrderDate() + items
                + "\nAmount $ " + r.getAmount() + "  Shipping $ " + r.getShippingCost() + "  Total $ " + r.getTotalAmount()
                + "\n" + r.getAddress() + " " + r.getPostalCode();
    }
}
