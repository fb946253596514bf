/*
 * Robolectric tests of the Goods grid in Merchandise and of the deal screen Merchandisedetails:
 * category filtering, opening a deal, and what the deal's single action button does for each kind
 * of deal. The button's label shows which kind is open, so tests assert it before tapping, then
 * check either a confirm dialog's question and the later message, or the Myweb Intent's link and
 * selection type. Helpers at the end find deals by name, pick spinner entries and drain the main
 * looper so clicks take effect before checks.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavolin.Activitys.Merchandise;
import com.quavolin.Activitys.Merchandisedetails;
import com.quavolin.Activitys.Myweb;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class GoodsTest extends ScreenTest {

    @Test
    public void goodsShowTheChosenCategoryAndOpenADeal() throws Exception {
        Merchandise goods = open(Merchandise.class);
        Spinner categories = goods.findViewById(R.id.categid);
        GridView grid = goods.findViewById(R.id.gv);
        waitFor(() -> grid.getAdapter().getCount() == 2); // Apparel, the first category, loads by itself
        assertEquals("Apparel,Experiences,Donations,Gift Cards", items(categories));
        // Deals are found by name, so the check doesn't depend on the grid's order.
        assertEquals("35.00", text(dealRow(grid, "Harbourlight Hoodie").findViewById(R.id.sellingDealPrice)));

        choose(categories, 1);
        // The count alone would already be 2 from Apparel, so the wait also needs the new
        // category's deal to appear.
        waitFor(() -> grid.getAdapter().getCount() == 2 && dealRow(grid, "Harbour Boat Tour for Two") != null);
        assertNull(dealRow(grid, "Harbourlight Hoodie"));
        dealRow(grid, "Harbour Boat Tour for Two").findViewById(R.id.btnViewdeal).performClick();
        Intent intent = started(goods);
        // View deal passes the deal id, and the details screen built from that Intent shows the
        // same deal's name and url.
        assertEquals("5003", intent.getStringExtra("dealid"));
        Merchandisedetails details = (Merchandisedetails) open(Merchandisedetails.class, intent);
        assertEquals("Harbour Boat Tour for Two", text(details.findViewById(R.id.textDealname)));
        assertEquals("https://shop-services.example/saltmarsh", text(details.findViewById(R.id.urlText)));

        choose(categories, 3);
        // Gift Cards has no deals: the grid is hidden and the No Merchandise alert shows.
        waitFor(() -> grid.getVisibility() == View.GONE);
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none.isShowing());
        assertEquals("No Merchandise.", text(none.findViewById(R.id.resultalerttvid)));
    }

    @Test
    public void enquiringThanksTheCustomerOnceTheServerAnswers() throws Exception {
        Merchandisedetails details = details(1, "Leatherwork Group Workshop");
        // The question is asked before anything is sent; the thanks appear only after the server
        // answers.
        assertEquals("Would you like more information.", tapAndAnswer(details, "Enquire", AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> message().contains("Thank You!"));
    }

    @Test
    public void reservingPutsTheDealInTheCurrentTab() throws Exception {
        signIn("202");
        // Signed in as 202, whose Current tab is read back afterwards to find the reserved deal.
        Merchandisedetails details = details(1, "Harbour Boat Tour for Two");
        assertEquals("Confirm to reserve the deal.", tapAndAnswer(details, "Get it now", AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> message().equals("Deal Reserved Successfully."));
        assertEquals("Harbour Boat Tour for Two", current());
    }

    @Test
    public void buyingOpensTheCartWithTheChosenSize() throws Exception {
        Merchandisedetails details = details(0, "Harbourlight Hoodie");
        // The hoodie has attributes, so the size spinner shows, led by its Size heading.
        assertEquals(View.VISIBLE, details.findViewById(R.id.attributeslayout).getVisibility());
        Spinner sizes = details.findViewById(R.id.spinnersize);
        assertEquals("Size,S,M,L", items(sizes));
        tap(details, "Buy now"); // the first size stands chosen until another is
        // av joins heading and value as Size-S, and type 15 goes with the cart link.
        assertWebPage(details, "https://shop-services.example/m/account/LoginAppCart?CId=101&DealId=5001&av=Size-S", 15);
        // Position 2 is M, since position 0 is the Size heading.
        choose(sizes, 2);
        tap(details, "Buy now");
        assertWebPage(details, "https://shop-services.example/m/account/LoginAppCart?CId=101&DealId=5001&av=Size-M", 15);
    }

    @Test
    public void eachValueGoesWithItsOwnAttributeAndNoTypeDoesNothing() {
        // Two headings with one value each, which the spinner lists as Size, S, Colour, Navy.
        Merchandisedetails details = open(Merchandisedetails.class, new Intent().putExtra("dealType", "2")
                .putExtra("dealid", "5001").putExtra("attributename", "[{\"AttributeName\":\"Size\",\"AttributeValues\":"
                        + "[{\"AttributeValue\":\"S\"}]},{\"AttributeName\":\"Colour\",\"AttributeValues\":[{\"AttributeValue\":\"Navy\"}]}]"));
        Spinner choices = details.findViewById(R.id.spinnersize);
        choose(choices, 1);
        tap(details, "Buy now");
        assertTrue(started(details).getStringExtra("INTENT_WEBVIEW_LINK").endsWith("&av=Size-S"));
        choose(choices, 2); // the Colour heading picks its first value
        tap(details, "Buy now");
        assertTrue(started(details).getStringExtra("INTENT_WEBVIEW_LINK").endsWith("&av=Colour-Navy"));

        // With no dealType and the string "null" for attributes, the button shows no dialog and
        // starts nothing.
        details = open(Merchandisedetails.class, new Intent().putExtra("attributename", "null"));
        details.findViewById(R.id.btngetitnow).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void donatingOpensTheDonationPage() throws Exception {
        Merchandisedetails details = details(2, "Sponsor a Care Package");
        tap(details, "Donate");
        // Type 16 goes with the donation link, which carries the customer, a fixed mi and the deal
        // id.
        assertWebPage(details, "https://shop-services.example/m/qr/DonateNowFromApp?cid=101&mid=1618&did=5005", 16);
    }

    @Test
    public void aDealWithoutAttributesHasNoSizeChoice() throws Exception {
        Merchandisedetails details = details(0, "Enamel Pin Set");
        assertEquals("Buy now", text(details.findViewById(R.id.btngetitnow)));
        // A deal with no attributes still gets Buy now, but the attribute layout stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.attributeslayout).getVisibility());
    }

    @Test
    public void answeringNoReservesNothing() throws Exception {
        signIn("202");
        Merchandisedetails details = details(1, "Harbour Boat Tour for Two");
        // No first, then yes: the deal must appear once in Current, proving that the No answer
        // sent nothing.
        tapAndAnswer(details, "Get it now", AlertDialog.BUTTON_NEGATIVE);
        tapAndAnswer(details, "Get it now", AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> message().equals("Deal Reserved Successfully."));
        assertEquals("Harbour Boat Tour for Two", current()); // once, not twice
    }

    /** Opens Goods, chooses the category and opens the deal through its "View deal" button. */
    private static Merchandisedetails details(int category, String deal) throws Exception {
        Merchandise goods = open(Merchandise.class);
        GridView grid = goods.findViewById(R.id.gv);
        // Lets the first category's load arrive before the category is changed.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        choose(goods.findViewById(R.id.categid), category);
        waitFor(() -> dealRow(grid, deal) != null);
        dealRow(grid, deal).findViewById(R.id.btnViewdeal).performClick();
        return (Merchandisedetails) openStarted(goods);
    }

    private static View dealRow(GridView grid, String deal) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Requires a newline after the name, so a deal whose name merely begins with the
            // wanted one doesn't match; null when no row does.
            if (texts(row(grid, i)).contains(deal + "\n")) {
                return row(grid, i);
            }
        }
        return null;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false); // Robolectric's setSelection(int) would report the choice twice
        // Idling the main looper delivers the selection callback before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String items(AdapterView<?> list) {
        // Items joined by commas with none trailing; an empty list gives an empty string.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            items.append(i == 0 ? "" : ",").append(list.getItemAtPosition(i));
        }
        return items.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void tap(Merchandisedetails details, String label) {
        Button button = details.findViewById(R.id.btngetitnow);
        // All deal kinds share this button, so asserting the label makes a wrong kind of deal fail
        // here rather than at a later check.
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the deal's button, answers its confirm dialog and returns the dialog's question. */
    private static String tapAndAnswer(Merchandisedetails details, String label, int answer) {
        tap(details, label);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Read before answering, because answering dismisses the dialog and message() then returns
        // an empty string.
        String question = message();
        confirm.getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Empty when there is no dialog or it is closed, so waits on message() keep going until a
        // showing dialog holds the text.
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void assertWebPage(Merchandisedetails details, String link, int type) {
        Intent intent = started(details);
        assertEquals(Myweb.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("INTENT_WEBVIEW_LINK"));
        assertEquals(type, intent.getIntExtra("INTENT_SELECTION_TYPE", -1));
    }

    /** The deal names that customer's Current tab lists, one a line. */
    private static String current() throws Exception {
        // The tab at index 0 holds the Current page; the wait needs at least one row.
        ListView list = (ListView) page(tabs(0), 0).getView().findViewById(R.id.currentlv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // One name per line with no trailing newline, so a single reservation equals its name
            // exactly and a duplicate adds a second line.
            names.append(i == 0 ? "" : "\n").append(text(row(list, i).findViewById(R.id.textDealname)));
        }
        return names.toString();
    }
}
