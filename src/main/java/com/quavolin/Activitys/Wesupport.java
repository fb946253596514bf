/*
 * Shows a screen of five image buttons and routes each tap either to the donation screen or to the
 * in-app web page screen. onCreate binds the buttons and registers the activity itself as their
 * one shared click listener, so onClick has to switch on the tapped view's id to tell them apart.
 * Four of the buttons go through navigateToPage, which sends the same web address to Myweb with a
 * different integer selection in two named extras. The action bar's up arrow acts as a back press.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.quavolin.R;

public class Wesupport extends AppCompatActivity implements View.OnClickListener {


    /**
     * Filled in onCreate from the layout; each id must exist in activity_wesupport or the
     * setOnClickListener calls below throw a NullPointerException.
     */
    ImageButton bt1, bt2, bt3, bt4, bt5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wesupport);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("We Support");
        bt1 = (ImageButton) findViewById(R.id.am84am8);
        bt2 = (ImageButton) findViewById(R.id.wesuport);
        bt3 = (ImageButton) findViewById(R.id.events);
        bt4 = (ImageButton) findViewById(R.id.aboutus);
        bt5 = (ImageButton) findViewById(R.id.servicess);


        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4.setOnClickListener(this);
        bt5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Any id other than the five registered buttons falls to default and does nothing.
        switch (v.getId()) {

            case R.id.aboutus:
                navigateToPage("https://www.veterans-support.example", 10);

                break;
            case R.id.am84am8:
                startActivity(new Intent(Wesupport.this, Donatescreen.class));
                break;
            case R.id.events:
                navigateToPage("https://www.veterans-support.example", 9);
                break;
            case R.id.servicess:
                navigateToPage("https://www.veterans-support.example", 11);
                break;

            case R.id.wesuport:
                navigateToPage("https://www.veterans-support.example", 8);
                break;

            default:
                break;
        }
    }

    /**
     * Both extra keys must match the names Myweb reads; the selection is passed through unchanged,
     * so for example the events button sends 9 and the about button sends 10.
     */
    private void navigateToPage(String url, int selection) {

        Intent intent = new Intent(Wesupport.this, Myweb.class);
        intent.putExtra("INTENT_WEBVIEW_LINK", url);
        intent.putExtra("INTENT_SELECTION_TYPE", selection);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is treated as a back press, and the item is still passed on to the
        // superclass afterward.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
