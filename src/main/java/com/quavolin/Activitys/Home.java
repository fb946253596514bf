/*
 * The start screen gives each section of the app a button. Four buttons start their own activities
 * directly, and the My Deals, My Events and My Profile buttons all go through openTabs to the same
 * Tabscreen, told apart by an index extra.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.quavolin.R;

/**
 * The start screen: one button for each part of the app. The three tab screens share Tabscreen,
 * told apart by the "tabs" extra.
 */
public class Home extends AppCompatActivity {
    /**
     * The button fields are assigned in onCreate and used only there, to attach click listeners.
     */
    Button donations, wesupport, goods, events, mydeals, myevents, myprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().setTitle(R.string.app_name);
        donations = (Button) findViewById(R.id.donationsbtn);
        wesupport = (Button) findViewById(R.id.wesupportbtn);
        goods = (Button) findViewById(R.id.goodsbtn);
        events = (Button) findViewById(R.id.eventsbtn);
        mydeals = (Button) findViewById(R.id.mydealsbtn);
        myevents = (Button) findViewById(R.id.myeventsbtn);
        myprofile = (Button) findViewById(R.id.myprofilebtn);

        donations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Donationscreen.class));
            }
        });
        wesupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Wesupport.class));
            }
        });
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Merchandise.class));
            }
        });
        events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Event1.class));
            }
        });
        mydeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 must stay in step with Tabscreen, where 0 and any unknown value pick
                // PagerAdapter, 1 picks EventPageAdapter and 2 picks Myprofileadapter.
                openTabs(0, "My Deals");
            }
        });
        myevents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabs(1, "My Events");
            }
        });
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabs(2, "My Profile");
            }
        });
    }

    /**
     * Starts Tabscreen with the pager index under "tabs" and the action bar title under "title";
     * these two extras are all Tabscreen reads.
     */
    private void openTabs(int tabs, String title) {
        Intent i = new Intent(Home.this, Tabscreen.class);
        i.putExtra("tabs", tabs);
        i.putExtra("title", title);
        startActivity(i);
    }
}
