/*
 * Tests Tabscreen's three variants against server data that is reloaded before each test: deals
 * (current, receipts, redeemed), events (events, bookings) and account (details, subscriptions).
 * Most tests open a variant with tabs, page to a fragment and wait until its list adapter holds
 * the expected number of rows. They then read row texts through the adapter, or tap rows and check
 * the detail screen that starts. Other tests change the server data or the signed-in customer,
 * then check that the lists reload or show their empty states.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quavolin.Activitys.BasketDetailsActivity;
import com.quavolin.Activitys.RedeemdetailsActivity;
import com.quavolin.Activitys.Tabscreen;
import com.quavolin.Activitys.TicketDetails;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TabsTest extends ScreenTest {

    private static ListView list(Tabscreen screen, int position, int id, int count) throws Exception {
        // Paging first makes the fragment's view exist.
        ListView list = (ListView) page(screen, position).getView().findViewById(id);
        // Lists fill asynchronously, so this wait stops rows from being read from an empty or
        // half-filled adapter; it times out after 10 s if the count is never reached.
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the email, sms and push boxes of a freshly made row in that order, e.g. [true, false,
     * false] for a row with only email ticked.
     */
    private static boolean[] flags(ListView list, int position) {
        int[] boxes = {R.id.emailCheckBox, R.id.smsCheckBox, R.id.pushCheckBox};
        boolean[] flags = new boolean[3];
        for (int i = 0; i < 3; i++) {
            // Each box comes from a new row view, so the flags reflect the adapter's current item
            // and not a recycled view.
            flags[i] = ((CheckBox) row(list, position).findViewById(boxes[i])).isChecked();
        }
        return flags;
    }

    @Test
    public void currentListsReservedDealsAndOpensOne() throws Exception {
        Tabscreen screen = tabs(0);
        ListView list = list(screen, 0, R.id.currentlv, 2);
        assertTrue(texts(row(list, 0)).contains("Harbour Boat Tour for Two"));
        assertTrue(texts(row(list, 1)).contains("Enamel Pin Set"));
        // A click on the row view is expected to start BasketDetailsActivity for the second deal.
        row(list, 1).performClick();
        Intent intent = started(screen);
        assertEquals(BasketDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Activity details = open(BasketDetailsActivity.class, intent);
        assertEquals("Enamel Pin Set", text(details, R.id.textDealname));
        // The order id is shown on the button as a label, a newline, then the id.
        assertEquals("Order id :\n7002", text(details, R.id.btngetitnow));
    }

    @Test
    public void redeemedListsRedeemedDealsAndOpensOne() throws Exception {
        Tabscreen screen = tabs(0);
        // The redeemed page uses the same currentlv id, but at pager position 2.
        ListView list = list(screen, 2, R.id.currentlv, 2);
        assertTrue(texts(row(list, 0)).contains("Harbourlight Hoodie"));
        assertTrue(texts(row(list, 1)).contains("Harbour Boat Tour for Two"));
        row(list, 0).performClick();
        // openStarted builds whichever screen the row started, so the class check below also
        // verifies which screen the row chose.
        Activity details = openStarted(screen);
        assertEquals(RedeemdetailsActivity.class, details.getClass());
        assertEquals("Redeem code :\nHLV-4821", text(details, R.id.btngetitnow));
        assertEquals("https://www.veterans-support.example", text(details, R.id.urlText));
    }

    @Test
    public void receiptsListOrdersWithTotals() throws Exception {
        ListView list = list(tabs(0), 1, R.id.recieptslv, 2);
        String first = texts(row(list, 0));
        String second = texts(row(list, 1));
        // The row text is the assertion message, so a failure shows what the row held; totals
        // carry two decimals.
        assertTrue(first, first.startsWith("Order 6001") && first.contains("Total $ 63.50"));
        assertTrue(second, second.startsWith("Order 6002") && second.contains("Total $ 30.00"));
    }

    @Test
    public void bookingsListAndOpenTicket() throws Exception {
        Tabscreen screen = tabs(1);
        ListView list = list(screen, 1, R.id.bookinglistid, 2);
        String first = texts(row(list, 0));
        assertTrue(first, first.contains("Remembrance Sunday Concert") && first.contains("8801"));
        assertTrue(texts(row(list, 1)).contains("8802"));
        // The ticket opens through the ListView's item click with position 0 and id 0, not through
        // a click on the row view.
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = started(screen);
        // The QR image address travels as the qrcode extra.
        assertEquals("https://backend.example/images/qr-8801.png", intent.getStringExtra("qrcode"));
        Activity ticket = open(TicketDetails.class, intent);
        assertEquals("Remembrance Sunday Concert", text(ticket, R.id.tickettitle));
        assertEquals("Booking : 8801", text(ticket, R.id.ticketnumber));
        // 2 tickets at $ 15 give the total of 30.00 checked next.
        assertEquals("2 x $ 15", text(ticket, R.id.tickettickets));
        assertEquals("Total : $ 30.00", text(ticket, R.id.tickettotal));
    }

    @Test
    public void myAccountShowsTheAccount() throws Exception {
        View view = page(tabs(2), 0).getView();
        // An "@" appears only once the email is shown, which marks that the account has loaded.
        waitFor(() -> texts(view).contains("@"));
        String shown = texts(view);
        for (String value : new String[] {"Ava Thornbury", "ava.thornbury@mail.example", "07700 900101",
                "27 Gull Terrace, Port Elden"}) {
            assertTrue(shown, shown.contains(value));
        }
    }

    @Test
    public void subscriptionBoxChangesOnlyItsOwnRowsFlag() throws Exception {
        ListView list = list(tabs(2), 1, R.id.subscribelv, 3);
        // Bind every row, so the last bound one is 9103, then tap 9102's email box.
        View second = row(list, 1);
        // Binding row 2 after row 1's view is held checks that a box on an older row view still
        // changes its own item and not the last bound one.
        row(list, 2);
        // Keeping item 1 lets the wait detect the reload: a different object at that position
        // means the list was refilled after the tap.
        Object before = list.getAdapter().getItem(1);
        second.findViewById(R.id.emailCheckBox).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3 && list.getAdapter().getItem(1) != before);
        // email, sms, push of 9101 (1/1/0), 9102 (0/1/1 before the tap), 9103 (1/0/0)
        assertEquals("[true, true, false]", Arrays.toString(flags(list, 0)));
        assertEquals("[true, true, true]", Arrays.toString(flags(list, 1)));
        assertEquals("[true, false, false]", Arrays.toString(flags(list, 2)));
        // A newly opened screen loads from the servers, so 9102's email flag must have been saved
        // there and not only in the list.
        ListView fresh = list(tabs(2), 1, R.id.subscribelv, 3);
        assertEquals("[true, true, true]", Arrays.toString(flags(fresh, 1)));
    }

    @Test
    public void returningToMyEventsShowsWhatTheServersNowHave() throws Exception {
        // The controller is kept so the same activity can later be taken through stop and restart.
        ActivityController<Tabscreen> controller = Robolectric.buildActivity(Tabscreen.class,
                new Intent(RuntimeEnvironment.getApplication(), Tabscreen.class).putExtra("tabs", 1)).setup();
        View events = page(controller.get(), 0).getView();
        View bookings = page(controller.get(), 1).getView();
        ListView eventList = events.findViewById(R.id.eventlistviewf);
        ListView bookingList = bookings.findViewById(R.id.bookinglistid);
        // 3 events and 2 bookings must be loaded first, so that emptying them afterwards can be
        // observed.
        waitFor(() -> eventList.getCount() == 3 && bookingList.getCount() == 2);
        // Only the server data changes here; the screen keeps its old rows until it comes back to
        // the foreground.
        emptyOnServers("Events", "Bookings");
        // Pause, stop, restart, start and resume model leaving the screen and returning to it,
        // which must reload both lists.
        controller.pause().stop().restart().start().resume();
        // While the lists reload, no row of the old ones is left to tap.
        assertEquals(0, eventList.getCount());
        assertEquals(0, bookingList.getCount());
        // Once the empty answers arrive, both fragments show their empty-state texts.
        waitFor(() -> texts(events).contains("No Events") && texts(bookings).contains("No Bookings"));
    }

    @Test
    public void customerWithNothingSeesEmptyStates() throws Exception {
        // Customer 202 has no deals, receipts, events or bookings in the server data.
        signIn("202");
        Tabscreen deals = tabs(0);
        View receipts = page(deals, 1).getView();
        // Paging to redeemed makes that fragment load too, so both deal pages report their
        // results.
        page(deals, 2);
        // Two dialogs are expected, one for no reserved deals and one for no redeemed deals, while
        // receipts show inline text instead.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2 && texts(receipts).contains("No Receipts"));
        String messages = "";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.isShowing());
            // The messages are joined, so the check does not depend on which dialog appeared
            // first.
            messages += shadowOf((AlertDialog) dialog).getMessage() + "\n";
        }
        assertTrue(messages, messages.contains("No Reserved Deals Found") && messages.contains("No Redeemed Deals Found"));
        Tabscreen events = tabs(1);
        View eventsTab = page(events, 0).getView();
        View bookings = page(events, 1).getView();
        waitFor(() -> texts(eventsTab).contains("No Events") && texts(bookings).contains("No Bookings"));
        // The bookings adapter must really be empty, not just covered by the empty text.
        assertEquals(0, ((ListView) bookings.findViewById(R.id.bookinglistid)).getAdapter().getCount());
    }
}
