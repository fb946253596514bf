/*
 * Lists the customer's events from a JSON web service and opens a detail screen when one is
 * tapped. onCreateView only wires the list, the label, the adapter and the click handler. The
 * fetch happens in onResume, so the list is emptied and reloaded every time the fragment comes
 * back to the foreground. The response listener turns each object of the reply into an Eventmodel
 * in EventList. The click handler then reads that same list by position to fill the Intent extras
 * for Eventdeatils, while one TextView serves as the loading, empty and error label.
 */
package com.quavolin.Fragments;

import android.app.ProgressDialog;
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
import com.quavolin.Activitys.Eventdeatils;
import com.quavolin.Adapters.CustomEventAdapter;
import com.quavolin.Models.Eventmodel;
import com.quavolin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event extends Fragment {
    private ListView listView;
    private String custid;
    SharedPreferences sharedPreferences;

    /**
     * Built over EventList in onCreateView and told to redraw with notifyDataSetChanged whenever
     * EventList changes, in onResume and in the response listener.
     */
    private CustomEventAdapter adapter1;

    /**
     * Shared by the adapter, the response listener that fills it and the click handler that reads
     * it by position; it lives as long as the fragment instance, across reloads.
     */
    private List<Eventmodel> EventList = new ArrayList<>();

    /**
     * These fields only carry values from the tapped Eventmodel to the Intent extras inside
     * onItemClick; each tap overwrites them, so they always hold the last tapped event.
     */
    private String
            EventTitle,
            EventImage,
            MerchantId,
            MerchantStoreId,
            CustomerId,
            EventId,
            OrganisationName,
        Description, StartDate,EndDate,ContactPerson,
            ContactPhone,ContactEmail,Bookingneeded,
        ticketprice,ticketsoldout, bookingavaliable,
            Location,Latitude,Longitude;


    private String merch,EventTypeId,EventTypeName,Status,CreatedDate,ModifiedDate;

    private ProgressDialog pDialog;

    /**
     * One label serves three states: "Loading Events..." while waiting, "No Events" when the reply
     * holds no events, and "Events not loaded" on failure.
     */
    TextView text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read once per view creation; a missing key gives an empty string, which is still sent as
        // the cid parameter.
        custid = sharedPreferences.getString("merchantid", "");

        listView =view.findViewById(R.id.eventlistviewf);

        text =view.findViewById(R.id.loadingtvid);
        adapter1 =new CustomEventAdapter(getActivity(),EventList);
        listView.setAdapter(adapter1);

        // position is used directly as the index into EventList, the list the adapter was built
        // from, so the click reads the model of the row that was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                EventTitle = EventList.get(position).getEventTitle();
                EventImage = EventList.get(position).getEventImage();
                Latitude = EventList.get(position).getLatitude();
                Longitude = EventList.get(position).getLongitude();
                Location = EventList.get(position).getLocation();
                Description = EventList.get(position).getDescription();
                StartDate = EventList.get(position).getStartDate();
                EndDate = EventList.get(position).getEndDate();
                EventId = EventList.get(position).getEventId();
                Location = EventList.get(position).getLocation();
                OrganisationName = EventList.get(position).getOrganisationName();
                ContactPerson = EventList.get(position).getContactPerson();
                ContactPhone = EventList.get(position).getContactPhone();
                ContactEmail  = EventList.get(position).getContactEmail();
                Bookingneeded  = EventList.get(position).getIsBookingNeeded();
                ticketprice = EventList.get(position).getTicketPrice();
                ticketsoldout  = EventList.get(position).getTicketsSoldOut();
                bookingavaliable  = EventList.get(position).getBookingAvailable();

                // Only part of the model goes to Eventdeatils: the merchant, customer, status and
                // ticket count fields parsed in onResume are not passed.
                Intent intent = new Intent(getActivity(), Eventdeatils.class);
                intent.putExtra("OrganisationName", OrganisationName);
                intent.putExtra("EventTitle", EventTitle);
                intent.putExtra("Description", Description);
                intent.putExtra("EventImage", EventImage);
                intent.putExtra("Location", Location);
                intent.putExtra("Latitude", Latitude);
                intent.putExtra("Longitude", Longitude);
                intent.putExtra("StartDate", StartDate);
                intent.putExtra("EndDate", EndDate);
                // Several extra keys differ from the field names in spelling or case, such as
                // "Eventid", "bookingneeded" and "ticketssoldout"; the receiving activity must
                // read these exact strings.
                intent.putExtra("Eventid", EventId);
                intent.putExtra("ContactPerson", ContactPerson);
                intent.putExtra("ContactEmail", ContactEmail);
                intent.putExtra("ContactPhone", ContactPhone);
                intent.putExtra("bookingneeded", Bookingneeded);
                intent.putExtra("ticketprice", ticketprice);
                intent.putExtra("ticketssoldout", ticketsoldout);
                intent.putExtra("bookingavaliable", bookingavaliable);
                startActivity(intent);
            }
        });

             return view;
    }

    @Override
    public void onResume() {
        // The load runs here rather than in onCreateView so that it repeats on every return to the
        // foreground; it relies on onCreateView having already set listView, text and adapter1.
        super.onResume();
        //clear list
        EventList.clear();
        // Emptying the list and notifying first makes it draw no rows while the new request is in
        // flight, so a reload never adds to the previous results.
        adapter1.notifyDataSetChanged();

        text.setText("Loading Events...");
        text.setVisibility(View.VISIBLE);

       // A new request queue is built on each resume rather than reused; it is stopped once it
       // has answered.
       RequestQueue mRequestQueue = Volley.newRequestQueue(getActivity());
        // custid is appended as it stands as the cid value; the other query parameters are fixed.
        String url= "https://backend.example/services/appservices.asmx/GetCustomerEvents?mid=1618&msid=0&cid="+custid+"&et=1";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (url, new Response.Listener<JSONArray>() {



                    @Override
                    public void onResponse(JSONArray response) {
                        mRequestQueue.stop();
                        Log.d("tag", response.toString());
                     // This is a text search over the whole serialized reply: an empty array "[]"
                     // contains no "EventTitle", so the else branch shows "No Events" and listView
                     // keeps whatever visibility it already had.
                     if (response.toString().contains("EventTitle")){
                         listView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++)
                            try {
                                // Every key read below is required: getString throws JSONException
                                // for an absent key and the catch drops only that row. Because the
                                // add comes last, a row is either added whole or not at all.
                                // Unlike the deals list, no Status filter is applied.
                                JSONObject jsonObject = response.getJSONObject(i);

                                Eventmodel eventm = new Eventmodel();
                                eventm.setEventTitle(jsonObject.getString("EventTitle"));
                                eventm.setStartDate(jsonObject.getString("StartDate"));
                                eventm.setEventImage(jsonObject.getString("EventImage"));
                                eventm.setEndDate(jsonObject.getString("EndDate"));
                                eventm.setMerchantId(jsonObject.getString("MerchantId"));
                                eventm.setMerchantStoreId(jsonObject.getString("MerchantStoreId"));
                                eventm.setCustomerId(jsonObject.getString("CustomerId"));
                                eventm.setEventId(jsonObject.getString("EventId"));
                                eventm.setOrganisationName(jsonObject.getString("OrganisationName"));
                                eventm.setEventTitle(jsonObject.getString("EventTitle"));
                                eventm.setDescription(jsonObject.getString("Description"));
                                eventm.setEventImage(jsonObject.getString("EventImage"));
                                eventm.setLocation(jsonObject.getString("Location"));
                                eventm.setLatitude(jsonObject.getString("Latitude"));
                                eventm.setLongitude(jsonObject.getString("Longitude"));
                                eventm.setStartDate(jsonObject.getString("StartDate"));
                                eventm.setEndDate(jsonObject.getString("EndDate"));
                                eventm.setContactPerson(jsonObject.getString("ContactPerson"));
                                eventm.setContactEmail(jsonObject.getString("ContactEmail"));
                                eventm.setContactPhone(jsonObject.getString("ContactPhone"));
                                eventm.setEventTypeName(jsonObject.getString("EventTypeName"));
                                eventm.setStatus(jsonObject.getString("Status"));
                                eventm.setCreatedDate(jsonObject.getString("CreatedDate"));
                                eventm.setModifiedDate(jsonObject.getString("ModifiedDate"));
                                eventm.setIsBookingNeeded(jsonObject.getString("IsBookingNeeded"));
                                eventm.setTicketPrice(jsonObject.getString("TicketPrice"));
                                eventm.setTicketsAvailable(jsonObject.getString("TicketsAvailable"));
                                eventm.setTicketsPerPerson(jsonObject.getString("TicketsPerPerson"));
                                eventm.setCustomerName(jsonObject.getString("CustomerName"));
                                eventm.setCustomerEmail(jsonObject.getString("CustomerEmail"));
                                eventm.setCustomerMobile(jsonObject.getString("CustomerMobile"));
                                eventm.setTicketsBooked(jsonObject.getString("TicketsBooked"));
                                eventm.setTicketsSoldOut(jsonObject.getString("TicketsSoldOut"));
                                eventm.setBookingAvailable(jsonObject.getString("BookingAvailable"));


                                EventList.add(eventm);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        // Notified once after the loop; if every row failed, the label is already
                        // hidden and the list is simply empty.
                        adapter1.notifyDataSetChanged();
                     }else  {
                         // The adapter was told of the cleared list in onResume, so no old rows
                         // are drawn beside the "No Events" text.
                         text.setText("No Events");
                     }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are logged and told on the label.
                        mRequestQueue.stop();
                        VolleyLog.d("tag", "Error: " + error.getMessage());
                        // The label is still visible from the start of onResume, because only the
                        // success branch hides it, so this message replaces the loading text in
                        // place.
                        text.setText("Events not loaded");
                    }
                });


        // Sent asynchronously; onResume returns while the label still reads "Loading Events...".
        mRequestQueue.add(jsonArrayRequest);

    }
}
