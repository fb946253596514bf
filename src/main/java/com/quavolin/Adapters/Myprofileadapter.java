/*
 * Backs a two-page FragmentPagerAdapter. getItem maps position 0 to a new Myaccount and position 1
 * to a new Subscribes, and getPageTitle returns the tab label for the same two positions, so both
 * methods must change together with getCount.
 */
package com.quavolin.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavolin.Fragments.Myaccount;
import com.quavolin.Fragments.Subscribes;

public class Myprofileadapter extends FragmentPagerAdapter {

    public Myprofileadapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to this blank Fragment; because getCount
        // returns 2, the pager only asks for 0 and 1.
        Fragment fragment = new android.support.v4.app.Fragment();
        if (position == 0) {
            fragment = new Myaccount();
        }
        if (position == 1) {
            fragment = new Subscribes();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 get an empty title.
        String title = "";
        if (position == 1)
            title = "Subcriptions";
        if (position == 0)
            title = "My Account";
        return title;
    }
}
