/*
 * Supplies the three tabbed pages of an event section: events, bookings and event creation, in
 * that order, with matching tab titles. getCount fixes the page count at three, so getItem and
 * getPageTitle are asked only for positions 0 to 2.
 */
package com.quavolin.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavolin.Fragments.Bookings;
import com.quavolin.Fragments.Createevent;
import com.quavolin.Fragments.Event;

public class EventPageAdapter extends FragmentPagerAdapter {


    public EventPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A plain Fragment is returned for any position other than 0, 1 or 2.
        Fragment fragment = new Fragment();
        if (position == 0) {
            fragment = new Event();
        }
        if (position == 1) {
            fragment = new Bookings();
        }
        if (position == 2) {
            fragment = new Createevent();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 get an empty title.
        String title = "";
        if (position == 2) {
            title = "CREATE EVENT";
        }
        if (position == 1) {
            title = "Bookings";
        }
        if (position == 0) {
            title = "Events";
        }

        return title;
    }
}
