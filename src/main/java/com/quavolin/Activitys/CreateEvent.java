/*
 * Hosts the event-creation form fragment in its container and makes the action bar's Up arrow act
 * as Back.
 */
package com.quavolin.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quavolin.Fragments.Createevent;
import com.quavolin.R;

/**
 * Opened by Event1's + button: hosts the Createevent form.
 */
public class CreateEvent extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createevent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Create Event");
        // After recreation, such as a rotation, the fragment manager restores the existing
        // Createevent itself, so adding one only when there is no saved state keeps a single form
        // on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.createeventcontainer, new Createevent()).commit();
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
