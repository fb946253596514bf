/*
 * Shows the signed-in customer's event bookings as a list and opens a ticket screen for the row
 * tapped. onCreateView reads the saved id, builds the list and its adapter, and sets the tap
 * handler. Each onResume clears the list, shows a loading label and requests the bookings as a
 * JSON array. The response callback fills the same list the adapter was given and hides the label.
 * On an empty result or an error, the callback changes the label's text instead. The tap handler
 * passes the chosen row's fields to TicketDetails as intent extras.
 */
package com.quavolin.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quavolin.Activitys.TicketDetails;
import com.quavolin.Adapters.BookingsAdapter;
import com.quavolin.Models.Bookingsmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bookings extends Fragment {
    SharedPreferences sharedPreferences;
    /**
     * One list instance is created here and is never replaced. The adapter receives it in
     * onCreateView, and the response callback adds to it, so the rows appear only after
     * notifyDataSetChanged.
     */
    private List<Bookingsmodel> EventList =  new ArrayList<Bookingsmodel>();
    private BookingsAdapter adapter;
    private ListView listView;
    private String custid;
    private String merch;
    TextView text;
    /**
     * These hold the tapped row's values only while onItemClick builds its intent; nothing else
     * reads them.
     */
    String title,image,time,location,enddate,eventid,contactperson,contactmobile,ticketprice,totalprice,ticketnumber,totaltickets,bookingdate,qrcode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bookings, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The value saved under "merchantid" becomes custid, with an empty-string default when the
        // key is absent. onResume appends it to the request URL as the cid parameter.
        custid = sharedPreferences.getString("merchantid", "");
        listView = (ListView) rootView.findViewById(R.id.bookinglistid);
        text = (TextView)rootView.findViewById(R.id.bookingsloadingtvid) ;
        // The adapter and label must exist here because onResume, which runs after onCreateView,
        // uses both straight away.
        adapter = new BookingsAdapter(getActivity(), EventList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes EventList directly, so it matches the adapter's rows as long as
                // the list is not cleared between the draw and the tap.
                title = EventList.get(position).getTitle();
                image = EventList.get(position).getEventImage();
                location = EventList.get(position).getLocation();
                time = EventList.get(position).getStartDate();
                enddate = EventList.get(position).getEndDate();
                eventid = EventList.get(position).getEventId();
                contactperson = EventList.get(position).getContactPerson();
                contactmobile = EventList.get(position).getContactPhone();
                ticketnumber = EventList.get(position).getBookingId();
                ticketprice = EventList.get(position).getTicketPrice();
                totalprice = EventList.get(position).getPaidAmount();
                totaltickets = EventList.get(position).getNoOfTickets();
                bookingdate = EventList.get(position).getBookingDate();
                qrcode = EventList.get(position).getQrcode();

                // These extra keys, including their mixed capitalisation, are the names under
                // which TicketDetails has to look the values up.
                Intent intent = new Intent(getActivity(), TicketDetails.class);
                intent.putExtra("EventTitle", title);
                intent.putExtra("EventImage", image);
                intent.putExtra("Location", location);
                intent.putExtra("StartDate", time);
                intent.putExtra("EndDate", enddate);
                intent.putExtra("Eventid",eventid);
                intent.putExtra("ContactPerson",contactperson);
                intent.putExtra("ContactPhone",contactmobile);
                intent.putExtra("ticketprice",ticketprice);
                intent.putExtra("ticketnumber",ticketnumber);
                intent.putExtra("totaltickets",totaltickets);
                intent.putExtra("totalprice",totalprice);
                intent.putExtra("bookingdate",bookingdate);
                intent.putExtra("qrcode",qrcode);
                startActivity(intent);
            }
        });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied on every resume so the reload does not duplicate rows, and the
        // adapter is told at once, so no row of the old list is left to tap.
        EventList.clear();
        adapter.notifyDataSetChanged();
        text.setText("Loading Bookings");
        text.setVisibility(View.VISIBLE);
        // A new queue is created on each resume, so every return to this screen issues a fresh
        // request; it is stopped once it has answered.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
       // custid is joined to the query string as it stands; the other two parameters are fixed.
       String url ="https://backend.example/services/appservices.asmx/GetCustomerEventBookings?mid=1618&msid=0&cid="+custid;
        // With only a URL and listeners given, JsonArrayRequest sends a GET. Volley runs the
        // listeners on the main thread, so they can touch the views directly.
        JsonArrayRequest req = new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The queue served only this one request, so it is stopped as soon as an answer
                // arrives.
                queue.stop();
                Log.d("tag",response.toString());
                // A response without any "Title" field means the customer has no bookings
                if (response.toString().contains("Title")){
                    listView.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                    // Each element is parsed on its own. If one lacks any of the fourteen keys,
                    // getString throws JSONException, and only that booking is skipped while the
                    // rest are still added.
                    for (int i = 0; i < response.length(); i++) {

                        try {

                            JSONObject obj = response.getJSONObject(i);
                            Bookingsmodel p = new Bookingsmodel();
                            p.setStartDate(obj.getString("StartDate"));
                            p.setEndDate(obj.getString("EndDate"));
                            p.setTitle(obj.getString("Title"));
                            p.setEventImage(obj.getString("EventImage"));
                            p.setBookingId(obj.getString("BookingId"));
                            p.setPaidAmount(obj.getString("PaidAmount"));
                            p.setEventId(obj.getString("EventId"));
                            p.setLocation(obj.getString("Location"));
                            p.setContactPerson(obj.getString("ContactPerson"));
                            p.setContactPhone(obj.getString("ContactPhone"));
                            p.setNoOfTickets(obj.getString("NoOfTickets"));
                            p.setTicketPrice(obj.getString("TicketPrice"));
                            p.setBookingDate(obj.getString("BookingDate"));
                            p.setQrcode(obj.getString("Qrcode"));
                            EventList.add(p);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    // The adapter is notified once, after the loop, rather than once for each
                    // added booking.
                    adapter.notifyDataSetChanged();
                }
                else {
                    // The label was shown again in onResume, so this message is seen.
                    text.setText("No Bookings");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is logged and told on the label; the list remains empty after
                // the clear.
                queue.stop();
                VolleyLog.d("tag", "Error: " + error.getMessage());
                // The label is still visible from onResume, so this text replaces "Loading
                // Bookings" in view.
                text.setText("Bookings not loaded");
            }
        });

        // Nothing is sent until the request is added to the queue. Both listeners run later, after
        // onResume has returned.
        queue.add(req);
    }
}
