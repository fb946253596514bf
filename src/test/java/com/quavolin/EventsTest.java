/*
 * Robolectric tests of the event screens: the Event1 list, event creation, and Eventdeatils opened
 * from the My Events tab. Each test waits on the server-backed list, a result alert or a toast
 * before checking, because the data arrives after the screen opens. Customer 202 starts with no
 * events, which lets the create test prove that a saved event comes back in that customer's list,
 * while the default customer has three listed events whose booking states differ.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavolin.Activitys.CreateEvent;
import com.quavolin.Activitys.Event1;
import com.quavolin.Activitys.Eventdeatils;
import com.quavolin.Activitys.Myweb;
import com.quavolin.Activitys.Tabscreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventsTest extends ScreenTest {

    /**
     * The wait ends only when the adapter holds exactly count rows, so count also serves as a
     * check of the list's size.
     */
    private static ListView events(Event1 screen, int count) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.recycleSubmenuid);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    /** Eventdeatils opened from the My Events tab's Events list, the way the app sends the booking flags. */
    private static Activity details(int position) throws Exception {
        Tabscreen screen = tabs(1);
        ListView list = (ListView) page(screen, 0).getView()
                .findViewById(R.id.eventlistviewf);
        // All three events must be listed before the click, so position reaches the intended
        // event.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Passes the row itself with its position as the id, just as a real tap would reach the
        // item listener.
        list.performItemClick(row(list, position), position, position);
        return openStarted(screen);
    }

    @Test
    public void eventsCardOpensItsOwnEvent() throws Exception {
        Event1 screen = open(Event1.class);
        ListView list = events(screen, 3);
        View[] rows = {row(list, 0), row(list, 1), row(list, 2)};
        assertTrue(texts(rows[0]).contains("Remembrance Sunday Concert"));
        // The card view carries the click, not the row around it.
        rows[1].findViewById(R.id.cardviewid).performClick();
        Intent intent = started(screen);
        assertEquals("3102", intent.getStringExtra("Eventid"));
        // Opening Eventdeatils from that Intent and reading its title confirms the id reached the
        // details screen.
        Activity details = open(Eventdeatils.class, intent);
        assertEquals("Harbour Charity Gala Dinner",
                ((TextView) details.findViewById(R.id.eventdetailstitle)).getText().toString());
    }

    @Test
    public void noEventsDialogAndPlusOpensCreateEvent() throws Exception {
        // Customer 202 has no events, so the load ends in an alert rather than rows.
        signIn("202");
        Event1 screen = open(Event1.class);
        // The latest dialog may still be the loading one; requiring resultalerttvid singles out
        // the result alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.resultalerttvid) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Events found.",
                ((TextView) dialog.findViewById(R.id.resultalerttvid)).getText().toString());
        dialog.findViewById(R.id.okbtnid).performClick();
        assertFalse(dialog.isShowing());
        screen.findViewById(R.id.fab).performClick();
        assertEquals(CreateEvent.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void createdEventIsListedForItsCustomer() throws Exception {
        signIn("202");
        CreateEvent form = open(CreateEvent.class);
        int[] fields = {R.id.createtitleedt, R.id.createdescriptionedt, R.id.createlocationedt,
                R.id.createstartdateedt, R.id.createenddateedt, R.id.createcontactpersonedt,
                R.id.createemailedt, R.id.createphoneedt};
        // Parallel to fields: values[i] is typed into fields[i].
        String[] values = {"Lifeboat Open Day", "Tours & teas", "Port Elden Quay", "2031-06-01 10:00",
                "2031-06-01 16:00", "Nell Barr", "nell@mail.example", "01632 960555"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.createeventbtn).performClick();
        // The toast is the only sign the server saved the form, and waiting on it places the list
        // check after the save.
        waitFor(() -> "Event Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save empties all eight fields.
        for (int field : fields) {
            assertEquals("", ((EditText) form.findViewById(field)).getText().toString());
        }
        Event1 screen = open(Event1.class);
        // A fresh open makes a new request, so exactly one row shows the event came back from the
        // server for 202.
        ListView list = events(screen, 1);
        String row = texts(row(list, 0));
        assertTrue(row, row.contains("Lifeboat Open Day") && row.contains("2031-06-01 10:00"));
        row(list, 0).findViewById(R.id.cardviewid).performClick();
        Intent intent = started(screen);
        assertEquals("3104", intent.getStringExtra("Eventid"));
        // The card also sends the description in the Intent, not just the id.
        assertEquals("Tours & teas", intent.getStringExtra("Description"));
    }

    @Test
    public void blankTitleIsRefusedAndNotSent() throws Exception {
        signIn("202");
        CreateEvent form = open(CreateEvent.class);
        ((EditText) form.findViewById(R.id.createtitleedt)).setText("   ");
        ((EditText) form.findViewById(R.id.createdescriptionedt)).setText("No title");
        form.findViewById(R.id.createeventbtn).performClick();
        assertEquals("Enter Event Title", ShadowToast.getTextOfLatestToast());
        // A load after the tap: had the form been sent, its answer would have come back by now.
        open(Event1.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.resultalerttvid) != null);
        // Still one toast, so no success toast came from a sent form.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void bookOpensTicketBookingPage() throws Exception {
        // Row 0 is bookable: the price shows with its amount and the book button is visible.
        Activity details = details(0);
        assertEquals("Ticket price : $ 15",
                ((TextView) details.findViewById(R.id.eventdetailsprice)).getText().toString());
        View book = details.findViewById(R.id.bookbtn);
        assertEquals(View.VISIBLE, book.getVisibility());
        book.performClick();
        Intent intent = started(details);
        assertEquals(Myweb.class.getName(), intent.getComponent().getClassName());
        // Type 14 goes with the booking link, which carries both the event id and customer 101.
        assertEquals(14, intent.getIntExtra("INTENT_SELECTION_TYPE", -1));
        String link = intent.getStringExtra("INTENT_WEBVIEW_LINK");
        assertTrue(link, link.contains("eid=3101") && link.contains("cid=101"));
    }

    @Test
    public void bookIsGoneUnlessBookable() throws Exception {
        // Row 1 is sold out: book hidden and the price line says so.
        Activity soldOut = details(1);
        assertEquals("Harbour Charity Gala Dinner",
                ((TextView) soldOut.findViewById(R.id.eventdetailstitle)).getText().toString());
        assertEquals(View.GONE, soldOut.findViewById(R.id.bookbtn).getVisibility());
        assertEquals("Sold out", ((TextView) soldOut.findViewById(R.id.eventdetailsprice)).getText().toString());
        Activity free = details(2);
        // Row 2 hides both the button and the price line.
        assertEquals(View.GONE, free.findViewById(R.id.bookbtn).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.eventdetailsprice).getVisibility());
    }
}
