/*
 * Chooses one of three pager adapters from the "tabs" extra and sets it on the ViewPager, using
 * the "title" extra as the action bar title. Up acts as Back.
 */
package com.quavolin.Activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quavolin.Adapters.EventPageAdapter;
import com.quavolin.Adapters.Myprofileadapter;
import com.quavolin.Adapters.PagerAdapter;
import com.quavolin.R;

/**
 * Hosts one of the three pager adapters: "tabs" 0 gives My Deals (PagerAdapter), 1 My Events
 * (EventPageAdapter), 2 My Profile (Myprofileadapter).
 */
public class Tabscreen extends AppCompatActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabscreen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "title" extra gives setTitle null, which leaves the action bar without title
        // text.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        viewPager = (ViewPager) findViewById(R.id.tabspager);
        // The default of 0 means a missing or unknown value, such as 5, falls through to the else
        // branch and shows PagerAdapter.
        int tabs = getIntent().getIntExtra("tabs", 0);
        if (tabs == 1) {
            viewPager.setAdapter(new EventPageAdapter(getSupportFragmentManager()));
        } else if (tabs == 2) {
            viewPager.setAdapter(new Myprofileadapter(getSupportFragmentManager()));
        } else {
            viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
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
