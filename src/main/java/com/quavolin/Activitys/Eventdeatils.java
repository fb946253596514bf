/*
 * Shows one event whose fields all arrive as string extras, then decides from three "1"/"0" flags
 * whether to show a ticket price and a Book button. Book opens Myweb with a booking link built
 * from the event id and the customer id stored in default preferences. The flags are read once in
 * onCreate, so the screen never changes after it is built.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.R;

/**
 * Shows one event from its extras. The Book button shows only when booking is needed, available
 * and not sold out ("1"/"0" flags), and opens the ticket booking page in Myweb.
 */
public class Eventdeatils extends AppCompatActivity {
    ImageView eventimage;
    TextView title, organisation, description, location, dates, contacts, price;
    Button book;
    SharedPreferences sharedPreferences;
    /**
     * custid holds the value saved under "merchantid", or an empty string when nothing is saved;
     * the booking link sends it as the customer id.
     */
    String custid, eventid, bookingneeded, ticketprice, ticketssoldout, bookingavaliable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdeatils);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Events");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        custid = sharedPreferences.getString("merchantid", "");
        Intent intent = getIntent();
        eventid = intent.getStringExtra("Eventid");
        bookingneeded = intent.getStringExtra("bookingneeded");
        ticketprice = intent.getStringExtra("ticketprice");
        ticketssoldout = intent.getStringExtra("ticketssoldout");
        bookingavaliable = intent.getStringExtra("bookingavaliable");

        eventimage = (ImageView) findViewById(R.id.eventdetailsimage);
        title = (TextView) findViewById(R.id.eventdetailstitle);
        organisation = (TextView) findViewById(R.id.eventdetailsorganisation);
        description = (TextView) findViewById(R.id.eventdetailsdescription);
        location = (TextView) findViewById(R.id.eventdetailslocation);
        dates = (TextView) findViewById(R.id.eventdetailsdates);
        contacts = (TextView) findViewById(R.id.eventdetailscontacts);
        price = (TextView) findViewById(R.id.eventdetailsprice);
        book = (Button) findViewById(R.id.bookbtn);

        title.setText(intent.getStringExtra("EventTitle"));
        organisation.setText(intent.getStringExtra("OrganisationName"));
        description.setText(intent.getStringExtra("Description"));
        location.setText(intent.getStringExtra("Location"));
        // Start and end dates are shown as received, with no parsing, so their format is whatever
        // the sender passed.
        dates.setText("Start :" + intent.getStringExtra("StartDate") + "\nEnd :" + intent.getStringExtra("EndDate"));
        contacts.setText(intent.getStringExtra("ContactPerson") + "\n" + intent.getStringExtra("ContactEmail")
                + "\n" + intent.getStringExtra("ContactPhone"));
        Picasso.with(this).load(intent.getStringExtra("EventImage")).into(eventimage);

        // "1".equals(...) is null-safe, so a missing flag counts as not "1". For example,
        // bookingneeded "1" with ticketssoldout "1" shows "Sold out", with "0" it shows "Ticket
        // price : $ " plus the price, and bookingneeded "0" hides the price line.
        if ("1".equals(bookingneeded)) {
            price.setText("1".equals(ticketssoldout) ? "Sold out" : "Ticket price : $ " + ticketprice);
        } else {
            price.setVisibility(View.GONE);
        }
        // All three flags must agree. For example, needed "1", available "1" and sold out "0" show
        // the button, while needed "1", available "1" and sold out "1" hide it, even though the
        // price line then reads "Sold out".
        if ("1".equals(bookingneeded) && "1".equals(bookingavaliable) && !"1".equals(ticketssoldout)) {
            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Eventdeatils.this, Myweb.class);
                    // The event id and customer id are concatenated without encoding, so the link
                    // is only well formed while both values are plain URL-safe text.
                    i.putExtra("INTENT_WEBVIEW_LINK", "https://backend.example/m/events/TicketBooking?eid=" + eventid + "&cid=" + custid);
                    i.putExtra("INTENT_SELECTION_TYPE", 14);
                    startActivity(i);
                }
            });
        } else {
            book.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
