/*
 * Checks Home's navigation and the Tabscreen variants. Each Home button is clicked in turn, and
 * the intent it starts is compared with an expected screen at the same index. Then each "tabs"
 * value opens Tabscreen, and the test checks its pager's page titles, its attached fragments and
 * the tab texts shown inside the pager.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quavolin.Activitys.Donationscreen;
import com.quavolin.Activitys.Event1;
import com.quavolin.Activitys.Home;
import com.quavolin.Activitys.Merchandise;
import com.quavolin.Activitys.Tabscreen;
import com.quavolin.Activitys.Wesupport;

import org.junit.Test;

public class HomeTest extends ScreenTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Home home = open(Home.class);
        // buttons and screens are parallel arrays matched by index; the last three buttons all
        // open Tabscreen and differ only in their extra.
        int[] buttons = {R.id.donationsbtn, R.id.wesupportbtn, R.id.goodsbtn, R.id.eventsbtn,
                R.id.mydealsbtn, R.id.myeventsbtn, R.id.myprofilebtn};
        Class<?>[] screens = {Donationscreen.class, Wesupport.class, Merchandise.class, Event1.class,
                Tabscreen.class, Tabscreen.class, Tabscreen.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // taken before the next click and no later check sees an earlier screen.
            Intent intent = started(home);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Indexes 4, 5 and 6 are the Tabscreen buttons; subtracting 4 gives the expected
            // "tabs" extra, e.g. myeventsbtn at i = 5 must carry 1.
            if (i >= 4) {
                assertEquals(i - 4, intent.getIntExtra("tabs", -1));
            }
        }
    }

    @Test
    public void tabScreensShowTheirAdaptersTabs() {
        // The row index equals the "tabs" extra, and each row lists that variant's titles in pager
        // order.
        String[][] titles = {{"CURRENT", "RECEIPTS", "REDEEMED"}, {"Events", "Bookings", "CREATE EVENT"},
                {"My Account", "Subcriptions"}};
        for (int tabs = 0; tabs < titles.length; tabs++) {
            Tabscreen screen = tabs(tabs);
            ViewPager pager = (ViewPager) screen.findViewById(R.id.tabspager);
            assertEquals(titles[tabs].length, pager.getAdapter().getCount());
            for (int position = 0; position < titles[tabs].length; position++) {
                assertEquals(titles[tabs][position], pager.getAdapter().getPageTitle(position));
                // page idles the looper after paging, so the fragment is looked up only after the
                // pager has added it.
                assertTrue(page(screen, position).isAdded());
            }
            // The last title must also appear as visible text somewhere in the pager's view tree.
            assertTrue(texts(pager).contains(titles[tabs][titles[tabs].length - 1]));
        }
    }
}
