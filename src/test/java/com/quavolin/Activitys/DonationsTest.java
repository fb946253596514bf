/*
 * Robolectric tests of the donation screens, driven through ScreenTest's helpers. Each test opens
 * a screen, clicks its views and checks visibility, toasts, or the Intent the screen starts.
 * Screens that ask the server first are checked only after their loading dialog closes; the rest
 * are checked right after the click. The default customer and customer 202 are compared to show
 * that the play button follows the server's answer.
 */
package com.quavolin.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.quavolin.R;
import com.quavolin.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class DonationsTest extends ScreenTest {

    /**
     * The latest dialog right after opening is the loading one, so waiting for it to hide means
     * the button has its answered visibility.
     */
    private static View playButtonAfterAnswer() throws Exception {
        Donationscreen screen = open(Donationscreen.class);
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return screen.findViewById(R.id.presstoplaybtn);
    }

    @Test
    public void playButtonShowsOnlyForADonor() throws Exception {
        assertEquals(View.VISIBLE, playButtonAfterAnswer().getVisibility());
        // After signing in as 202, the next open gets a different answer and the button is gone.
        signIn("202");
        assertEquals(View.GONE, playButtonAfterAnswer().getVisibility());
    }

    @Test
    public void donationButtonsOpenTheirScreens() {
        // Parallel arrays: button i must start screens[i], and two of the buttons share
        // Donatescreen2.
        int[] buttons = {R.id.presstoplaybtn, R.id.donateherebtn, R.id.silentmodebtnid, R.id.ambbtn};
        Class<?>[] screens = {Musicscreen.class, Donatescreen2.class, Donatescreen2.class, Donatescreen.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh screen on each pass, because every click is expected to finish the screen it
            // was made on.
            Donationscreen screen = open(Donationscreen.class);
            screen.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void minimumOfEightAppliesOnlyToThe84am8Tile() {
        Donatescreen screen = open(Donatescreen.class);
        EditText amount = (EditText) screen.findViewById(R.id.amountedtid);
        View donate = screen.findViewById(R.id.continuebtnid);
        // Before any tile is chosen there is no minimum, so 3 is accepted.
        amount.setText("3");
        donate.performClick();
        assertEquals("Donate success", ShadowToast.getTextOfLatestToast());

        // This tile turns on the minimum of 8 and shows its hint.
        screen.findViewById(R.id.image84am8ivid).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.minimumtvid).getVisibility());
        donate.performClick();
        assertEquals("Please donate minimum 8 $", ShadowToast.getTextOfLatestToast());
        // An empty amount also gets the minimum toast, and the count of 3 (success, minimum,
        // minimum) proves it is a new toast rather than the old one still being the latest.
        amount.setText("");
        donate.performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please donate minimum 8 $", ShadowToast.getTextOfLatestToast());
        // 8 passes, so the minimum is inclusive.
        amount.setText("8");
        donate.performClick();
        assertEquals("Donate success", ShadowToast.getTextOfLatestToast());

        // Choosing another tile drops the minimum again, and 3 succeeds.
        screen.findViewById(R.id.woundedivid).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.minimumtvid).getVisibility());
        amount.setText("3");
        donate.performClick();
        assertEquals("Donate success", ShadowToast.getTextOfLatestToast());
    }

    private static Donatescreen2 donate(String first, String second) {
        Donatescreen2 screen = open(Donatescreen2.class);
        // Only the field in use is typed into: clearing either field clears the other one too.
        ((EditText) screen.findViewById(first.isEmpty() ? R.id.edtamount2id : R.id.edtamount1id))
                .setText(first.isEmpty() ? second : first);
        screen.findViewById(R.id.continuebtnid2).performClick();
        return screen;
    }

    @Test
    public void donationAmountsOpenThePaymentPage() {
        // 5 in the first field has no minimum: the link carries isins=0 and the amount, with
        // selection type 7.
        Intent page = started(donate("5", ""));
        assertEquals(Myweb.class.getName(), page.getComponent().getClassName());
        assertEquals(7, page.getIntExtra("INTENT_SELECTION_TYPE", 0));
        assertTrue(page.getStringExtra("INTENT_WEBVIEW_LINK").endsWith("DonateDirectFromApp?cid=101&mid=1618&isins=0&amount=5"));

        // 5 in the second field is below 8: the toast shows, the field is emptied and the screen
        // stays open.
        Donatescreen2 refused = donate("", "5");
        assertEquals("Please donate minimum 8 $", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) refused.findViewById(R.id.edtamount2id)).getText().toString());
        assertFalse(refused.isFinishing());
        // A lone "." is refused with the minimum toast, not the empty-amount one.
        assertFalse(donate("", ".").isFinishing());
        assertEquals("Please donate minimum 8 $", ShadowToast.getTextOfLatestToast());

        // 12 in the second field passes and is sent with isins=1, so the flag records which field
        // the amount came from.
        assertTrue(started(donate("", "12")).getStringExtra("INTENT_WEBVIEW_LINK").endsWith("&isins=1&amount=12"));

        // Both fields empty gives the separate Enter Amount toast and no navigation.
        assertFalse(donate("", "").isFinishing());
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void musicPlaysOnOpenAndPauseAndPlaySwap() {
        // setup() takes the activity through create, start and resume, and the song must already
        // be playing by then.
        ActivityController<Musicscreen> controller = Robolectric.buildActivity(Musicscreen.class).setup();
        Musicscreen screen = controller.get();
        assertTrue(screen.mp.isPlaying());
        // Pause and play swap visibility, with exactly one of them shown at a time.
        screen.pause.performClick();
        assertFalse(screen.mp.isPlaying());
        assertEquals(View.GONE, screen.pause.getVisibility());
        assertEquals(View.VISIBLE, screen.play.getVisibility());
        screen.play.performClick();
        assertTrue(screen.mp.isPlaying());
        assertEquals(View.VISIBLE, screen.pause.getVisibility());
        assertEquals(View.GONE, screen.play.getVisibility());

        // Leaving the screen pauses the song; back on it, play resumes it.
        controller.pause().stop();
        assertFalse(screen.mp.isPlaying());
        controller.restart().start().resume();
        // Back on screen the play view is the one showing, since the song stayed paused.
        assertEquals(View.VISIBLE, screen.play.getVisibility());
        screen.play.performClick();
        assertTrue(screen.mp.isPlaying());
        // The player is kept before destroy so its shadow can still be read afterwards; END is the
        // state a released MediaPlayer is in.
        MediaPlayer player = screen.mp;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void weSupportButtonsOpenTheirPages() throws Exception {
        Wesupport screen = open(Wesupport.class);
        int[] buttons = {R.id.wesuport, R.id.events, R.id.aboutus, R.id.servicess};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent page = started(screen);
            assertEquals(Myweb.class.getName(), page.getComponent().getClassName());
            // Button i gives type 8 + i, so the four buttons map to 8, 9, 10 and 11 in array
            // order.
            assertEquals(8 + i, page.getIntExtra("INTENT_SELECTION_TYPE", 0));
        }
        screen.findViewById(R.id.am84am8).performClick();
        // The tile is checked on the launched activity itself, not only on its Intent.
        Activity tiles = openStarted(screen);
        assertTrue(tiles instanceof Donatescreen);
    }
}
