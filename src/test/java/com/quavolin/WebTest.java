/*
 * Tests the web screen (Myweb) and the promotion screen (PushLink). Before each test, the JVM's
 * default ProxySelector is swapped for one that records every address and then delegates; after
 * the test the old one is restored. Web tests open Myweb with a link and a selection type, call
 * its WebViewClient's page callbacks directly and check which screen starts. Promotion tests reach
 * PushLink through Myweb's handoff, wait for the deal to show, answer its dialog and check the
 * request sent, the dialog that follows or the screen started.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavolin.Activitys.Donationscreen;
import com.quavolin.Activitys.Musicscreen;
import com.quavolin.Activitys.Myweb;
import com.quavolin.Activitys.PushLink;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class WebTest extends ScreenTest {
    /**
     * Every Myweb here opens on this page; the type checks compare the loaded address against it.
     */
    private static final String PAGE = "https://portal.example/m/qr/DonateNowFromApp?cid=101&mid=1618&did=5005";
    /**
     * Synchronized, since select can run on whichever thread opens a connection while the test
     * thread reads the list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The selector that was in place before the test, kept so it can be restored afterwards.
     */
    private ProxySelector proxies;

    /** Notes the address of every request the app sends (each asks the JVM's proxy selector). */
    @Before
    public void noteRequests() {
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requests.add(uri.toString());
                // Delegating keeps the original proxy choice, so recording does not change how
                // requests connect.
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
    }

    @After
    public void stopNoting() {
        // The default selector is JVM-wide; without restoring it, the next test would wrap this
        // one again and keep filling an old list.
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void theTitleFollowsTheSelection() {
        // types and titles are parallel: types 7 and 14 have their own titles, and 99 gets the
        // default title.
        int[] types = {7, 14, 99};
        String[] titles = {"Donation", "Ticket Booking", "Quavolin"};
        for (int i = 0; i < types.length; i++) {
            Myweb web = web(types[i]);
            assertEquals(titles[i], String.valueOf(web.getActionBar().getTitle()));
            // Whatever the type, the given link is loaded unchanged.
            assertEquals(PAGE, shadowOf(webView(web)).getLastLoadedUrl());
        }
    }

    @Test
    public void donationResultsAndAppLinksLeadBackIntoTheApp() {
        Myweb web = web(16);
        // Starting and finishing the donation page itself must not leave the screen.
        client(web).onPageStarted(webView(web), PAGE, null);
        client(web).onPageFinished(webView(web), PAGE);
        assertNull(shadowOf(web).getNextStartedActivity());

        // A donatesuccess page leads to Musicscreen and donatecancel back to Donationscreen; the
        // address with a doubled slash must be recognised as well.
        String[] pages = {"https://portal.example/m/qr/donatesuccess?did=5005", "https://portal.example/m//qr/donatecancel?did=5005",
                "https://portal.example/m/qr/donatecancel?did=5005"};
        Class<?>[] screens = {Musicscreen.class, Donationscreen.class, Donationscreen.class};
        for (int i = 0; i < pages.length; i++) {
            web = web(16);
            // The redirect is decided when the page starts loading, and the web screen then
            // finishes itself.
            client(web).onPageStarted(webView(web), pages[i], null);
            assertEquals(screens[i].getName(), started(web).getComponent().getClassName());
            assertTrue(web.isFinishing());
        }

        web = web(16);
        String link = "wnh://promotion?screen=promotion&qrdealid=5003&mi=1618&cid=0";
        // An app link is acted on when the page finishes: it starts PushLink with the whole link
        // as urlparams.
        client(web).onPageFinished(webView(web), link);
        Intent intent = started(web);
        assertEquals(PushLink.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("urlparams"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPromotionLinkReservesItsDealForTheSignedInCustomer() throws Exception {
        signIn("202");
        PushLink promotion = shown(promotion("5003"));
        // The fetched address must end with the signed-in customer's id, 202, not the link's 0.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.endsWith("qrdealid=5003&mi=1618&cid=202")));
        answer(promotion, "Get it now", "Confirm to reserve the deal.");
        // The success dialog only appears once the server has answered the reservation.
        waitFor(() -> message().equals("Deal Reserved Successfully."));

        // The reserved deal must then show on the current deals page, which holds nothing for 202
        // beforehand.
        ListView current = (ListView) page(tabs(0), 0).getView().findViewById(R.id.currentlv);
        waitFor(() -> current.getAdapter().getCount() > 0);
        // Exactly one row means the reservation was recorded once.
        assertEquals(1, current.getAdapter().getCount());
        assertEquals("Harbour Boat Tour for Two", text(row(current, 0).findViewById(R.id.textDealname)));
    }

    @Test
    public void thePromotionButtonFollowsTheDealType() throws Exception {
        // Deal 5004 offers Enquire, and confirming it is answered with a thank-you dialog.
        answer(shown(promotion("5004")), "Enquire", "Would you like more information.");
        waitFor(() -> message().contains("Thank You!"));

        PushLink promotion = shown(promotion("5001"));
        // Deal 5001 offers Buy now, which hands the cart address to Myweb with selection type 15.
        answer(promotion, "Buy now", "You want Buy now.");
        Intent intent = started(promotion);
        assertEquals(Myweb.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://portal.example/m/account/LoginAppCart?CId=101&DealId=5001&av=",
                intent.getStringExtra("INTENT_WEBVIEW_LINK"));
        assertEquals(15, intent.getIntExtra("INTENT_SELECTION_TYPE", -1));

        // Deal 5005 is a donation: its button starts Myweb at once with type 16, with no
        // confirmation dialog to answer.
        promotion = shown(promotion("5005"));
        Button donate = promotion.findViewById(R.id.btngetitnow);
        assertEquals("Donate", donate.getText().toString());
        donate.performClick();
        intent = started(promotion);
        assertEquals("https://portal.example/m/qr/DonateNowFromApp?cid=101&mid=1618&did=5005",
                intent.getStringExtra("INTENT_WEBVIEW_LINK"));
        assertEquals(16, intent.getIntExtra("INTENT_SELECTION_TYPE", -1));
    }

    @Test
    public void anUnknownPromotionDealShowsNoDeal() throws Exception {
        PushLink promotion = promotion("9999");
        // This tap lands before the server has answered, while no deal is loaded.
        promotion.findViewById(R.id.btngetitnow).performClick(); // before the answer
        waitFor(() -> ShadowLog.getLogsForTag("tag").size() > 0); // PushLink logs each answer it handles
        // An unknown deal leaves the name empty.
        assertEquals("", text(promotion.findViewById(R.id.textDealname)));
        // Even after the answer, a tap must open no dialog and start no screen.
        promotion.findViewById(R.id.btngetitnow).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(promotion).getNextStartedActivity());
    }

    private static Myweb web(int type) {
        // Every web screen opens on PAGE; only the selection type varies.
        return open(Myweb.class, new Intent().putExtra("INTENT_WEBVIEW_LINK", PAGE).putExtra("INTENT_SELECTION_TYPE", type));
    }

    private static WebView webView(Activity web) {
        return web.findViewById(R.id.WebView);
    }

    private static WebViewClient client(Activity web) {
        // The client is taken from the shadow, so tests can call its callbacks directly without
        // loading real pages.
        return shadowOf(webView(web)).getWebViewClient();
    }

    /** Opens the deal's promotion link as Myweb hands it over from a web page. */
    private static PushLink promotion(String deal) throws Exception {
        Myweb web = web(16);
        // The link is handed over the way app links arrive: on page finish, with cid=0.
        client(web).onPageFinished(webView(web), "wnh://promotion?screen=promotion&qrdealid=" + deal + "&mi=1618&cid=0");
        return (PushLink) openStarted(web);
    }

    private static PushLink shown(PushLink promotion) throws Exception {
        // A non-empty deal name marks that the deal answer has arrived.
        waitFor(() -> !text(promotion.findViewById(R.id.textDealname)).isEmpty());
        return promotion;
    }

    /** Taps the deal's button, checks its label and question and answers YES. */
    private static void answer(PushLink promotion, String label, String question) {
        Button button = promotion.findViewById(R.id.btngetitnow);
        assertEquals(label, button.getText().toString());
        button.performClick();
        assertEquals(question, message());
        // The positive button is pressed on the dialog just checked, then the looper is idled so
        // that its click handler runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string stands for no dialog or a dismissed one, so waits can poll until a given
        // message shows.
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
