/*
 * Backs a three-page FragmentPagerAdapter. Positions 0, 1 and 2 map to new Current, Reciepts and
 * Reedem fragments, and getPageTitle returns CURRENT, RECEIPTS and REDEEMED for those same
 * positions. Adding a page means changing getItem, getPageTitle and getCount together.
 */
package com.quavolin.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavolin.Fragments.Current;
import com.quavolin.Fragments.Reciepts;
import com.quavolin.Fragments.Reedem;

public class PagerAdapter extends FragmentPagerAdapter {
    public PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }


    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return this blank Fragment; with getCount at 3, the pager never
        // requests them.
        Fragment fragment = new Fragment();

        if (position == 0) {
            fragment = new Current();
        }
        if (position == 1) {
            fragment = new Reciepts();
        }
        if (position==2){
            fragment=new Reedem();

        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each position sets the title once, and an out-of-range position keeps the empty string.
        String title = "";
        if (position == 2)
            title = "REDEEMED";

           if (position == 1)
            title = "RECEIPTS";
        if (position == 0)
            title = "CURRENT";



        return title;
    }
}
