/*
 * Displays one booked ticket from the starting intent's extras: event details, booking number,
 * quantity and price, the booking date, and two images (event picture and QR code), both fetched
 * by Picasso from the addresses it is given. Up acts as Back.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.R;

/**
 * Shows one booking from the extras Bookings sends, with its QR code loaded from the qrcode
 * address.
 */
public class TicketDetails extends AppCompatActivity {
    ImageView eventimage, qrcode;
    TextView title, location, dates, contact, ticketnumber, tickets, totalprice, bookingdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketdetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ticket");
        Intent intent = getIntent();
        eventimage = (ImageView) findViewById(R.id.ticketimage);
        qrcode = (ImageView) findViewById(R.id.ticketqrcode);
        title = (TextView) findViewById(R.id.tickettitle);
        location = (TextView) findViewById(R.id.ticketlocation);
        dates = (TextView) findViewById(R.id.ticketdates);
        contact = (TextView) findViewById(R.id.ticketcontact);
        ticketnumber = (TextView) findViewById(R.id.ticketnumber);
        tickets = (TextView) findViewById(R.id.tickettickets);
        totalprice = (TextView) findViewById(R.id.tickettotal);
        bookingdate = (TextView) findViewById(R.id.ticketbookingdate);

        title.setText(intent.getStringExtra("EventTitle"));
        location.setText(intent.getStringExtra("Location"));
        dates.setText("Start :" + intent.getStringExtra("StartDate") + "\nEnd :" + intent.getStringExtra("EndDate"));
        // Contact name and phone go on one line, separated by two spaces.
        contact.setText(intent.getStringExtra("ContactPerson") + "  " + intent.getStringExtra("ContactPhone"));
        ticketnumber.setText("Booking : " + intent.getStringExtra("ticketnumber"));
        // Quantity and unit price are joined as received, for example "2" and "15" give "2 x $
        // 15"; the app never multiplies them, and the total is a separate extra.
        tickets.setText(intent.getStringExtra("totaltickets") + " x $ " + intent.getStringExtra("ticketprice"));
        totalprice.setText("Total : $ " + intent.getStringExtra("totalprice"));
        bookingdate.setText("Booked on " + intent.getStringExtra("bookingdate"));
        Picasso.with(this).load(intent.getStringExtra("EventImage")).into(eventimage);
        // The QR code is loaded like any other picture, so it is only as current as the address
        // the sender passed.
        Picasso.with(this).load(intent.getStringExtra("qrcode")).into(qrcode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
