/*
 * Collects event details in eight text fields and, when the button is pressed with a non-blank
 * title, sends them as query values of one GET request to the event service. The reply is treated
 * as plain text: containing "Successfully" counts as created and clears the form, and any other
 * reply or a network error shows a failure toast. The customer id comes from default preferences
 * when the view is created.
 */
package com.quavolin.Fragments;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.R;

/**
 * Form that sends a new event to the events service for this customer; an empty title is refused
 * before anything is sent, and the form is cleared once the server reports success.
 */
public class Createevent extends Fragment {
    SharedPreferences sharedPreferences;
    String custid;
    EditText title, description, location, startdate, enddate, contactperson, email, phone;
    Button create;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_createevent, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // custid is read once per view creation, so an id saved while the form is open is not
        // picked up until the view is rebuilt.
        custid = sharedPreferences.getString("merchantid", "");
        title = (EditText) v.findViewById(R.id.createtitleedt);
        description = (EditText) v.findViewById(R.id.createdescriptionedt);
        location = (EditText) v.findViewById(R.id.createlocationedt);
        startdate = (EditText) v.findViewById(R.id.createstartdateedt);
        enddate = (EditText) v.findViewById(R.id.createenddateedt);
        contactperson = (EditText) v.findViewById(R.id.createcontactpersonedt);
        email = (EditText) v.findViewById(R.id.createemailedt);
        phone = (EditText) v.findViewById(R.id.createphoneedt);
        create = (Button) v.findViewById(R.id.createeventbtn);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title is required; a title of spaces alone is trimmed to length 0 and
                // refused, and the other fields may be empty.
                if (title.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Enter Event Title", Toast.LENGTH_LONG).show();
                } else {
                    createevent();
                }
            }
        });
        return v;
    }

    private void createevent() {
        // Uri.encode escapes each value so that spaces, "&" or "=" typed by the user cannot break
        // the query string. Only the title is trimmed; the other fields go out exactly as typed.
        String url = "https://backend.example/services/appservices.asmx/CreateCustomerEvent?mid=1618&msid=0&cid=" + custid
                + "&EventTitle=" + Uri.encode(title.getText().toString().trim())
                + "&Description=" + Uri.encode(description.getText().toString())
                + "&Location=" + Uri.encode(location.getText().toString())
                + "&StartDate=" + Uri.encode(startdate.getText().toString())
                + "&EndDate=" + Uri.encode(enddate.getText().toString())
                + "&ContactPerson=" + Uri.encode(contactperson.getText().toString())
                + "&ContactEmail=" + Uri.encode(email.getText().toString())
                + "&ContactPhone=" + Uri.encode(phone.getText().toString());
        // A new queue is made for each press, so repeated taps send repeated requests.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping the queue after its single reply shuts down the worker threads this
                // one-request queue started.
                queue.stop();
                Log.d("createevent", response);
                // Success is a substring test on the raw reply, so any reply text containing
                // "Successfully" counts as created.
                if (response.contains("Successfully")) {
                    Toast.makeText(getActivity(), "Event Created Successfully", Toast.LENGTH_LONG).show();
                    // The fields are cleared only on success, so after a failure the user can
                    // resend without retyping.
                    for (EditText field : new EditText[]{title, description, location, startdate, enddate, contactperson, email, phone}) {
                        field.getText().clear();
                    }
                } else {
                    Toast.makeText(getActivity(), "Event not created", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error gets the same toast as a failure reply, so the user
                // cannot tell the two apart.
                queue.stop();
                Toast.makeText(getActivity(), "Event not created", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(request);
    }
}
