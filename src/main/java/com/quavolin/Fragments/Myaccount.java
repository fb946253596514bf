/*
 * Fetches the account record for the customer id saved in default preferences and shows its name,
 * email, mobile and address. The name view doubles as a status line, showing a loading message, a
 * not-found message or a load failure.
 */
package com.quavolin.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * The customer's account details (name, email, mobile, address) from the account service.
 */
public class Myaccount extends Fragment {
    SharedPreferences sharedPreferences;
    String custid;
    TextView name, email, mobile, address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myaccount, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        custid = sharedPreferences.getString("merchantid", "");
        name = (TextView) v.findViewById(R.id.accountnametvid);
        email = (TextView) v.findViewById(R.id.accountemailtvid);
        mobile = (TextView) v.findViewById(R.id.accountmobiletvid);
        address = (TextView) v.findViewById(R.id.accountaddresstvid);
        // The name view shows progress until the reply arrives; the other three views stay empty
        // until then.
        name.setText("Loading Account");

        // The request starts each time the view is created, so returning to this tab after its
        // view was destroyed fetches the account again.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://services.example/d/appservices/appmyaccount.aspx?ci=" + custid + "&mi=1618";
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                queue.stop();
                try {
                    // Only the first element of the reply array is read; any further elements are
                    // ignored.
                    if (response.length() > 0) {
                        JSONObject obj = response.getJSONObject(0);
                        name.setText(obj.getString("CustomerName"));
                        email.setText(obj.getString("Email"));
                        mobile.setText(obj.getString("Mobile"));
                        address.setText(obj.getString("Address"));
                    } else {
                        name.setText("No Account found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The single-use queue is stopped on both paths so its threads do not linger.
                queue.stop();
                VolleyLog.d("tag", "Error: " + error.getMessage());
                name.setText("Account not loaded");
            }
        });
        queue.add(req);
        return v;
    }
}
