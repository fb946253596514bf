/*
 * Opens Home under Robolectric for the customer given by a system property, then prints the
 * visible texts of its window and screenshots it. With the button property set, it taps that Home
 * button, builds the screen that was started from its intent and shows that screen the same way.
 * show idles the main looper for a fixed time, so that loads can land before printing. It then
 * walks the view tree with print and draws the decor view into a PNG. find walks the same tree to
 * locate the button to tap.
 */
package com.quavolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quavolin.Activitys.Home;
import com.quavolin.stubs.Servers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (not a test; README: mvn -B test -Dtest=Start, optionally -Dbutton="Goods"): opens
 * Home under Robolectric against the servers' stand-in, as customer -Dcustomer (default 101),
 * prints what the screen shows (buttons in [ ], boxes as [x] or [ ]) and saves a screenshot in target/start/; with -Dbutton it taps that
 * Home button and does the same for the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Servers.start();
        // Media players report a 2000 ms duration and no preparation delay, so screens that play
        // audio can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Writing merchantid before Home is built signs in the chosen customer for every screen
        // opened afterwards.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("merchantid", System.getProperty("customer", "101")).commit();
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        show(home, "home");
        // An empty default means nothing is tapped, so only Home is shown.
        String button = System.getProperty("button", "");
        if (!button.isEmpty()) {
            // The search starts at the decor view, and the first matching Button in depth-first
            // order is tapped.
            View tapped = find(home.getWindow().getDecorView(), button);
            if (tapped == null) {
                throw new IllegalArgumentException("Home has no button " + button);
            }
            tapped.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The started screen is built from the intent's class name and gets the same intent,
            // so its extras reach it.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // The file name is the label with its non-word characters removed, then lower-cased,
            // e.g. "My Deals" becomes "mydeals".
            show(screen, button.replaceAll("\\W", "").toLowerCase());
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // 40 rounds of 100 ms idling plus 50 ms of real sleep give background answers about 2 s of
        // real time and 4 s of looper time to arrive before anything is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + ": " + activity.getActionBar().getTitle());
        print(root, "");
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        // The bitmap takes the decor view's laid-out size; drawing it yields real pixels because
        // the class runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // mkdirs creates target/start on the first run; once the folder exists, its result does
        // not matter.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", " / ");
            // CompoundButton is tested before Button because it extends Button; without this
            // order, check boxes would print in brackets instead of [x] or [ ].
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            } else if (view instanceof Button) {
                text = "[" + text + "]";
            }
            System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level deeper adds one space of indentation.
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private static View find(View view, String text) {
        // Only Buttons match, ignoring case, so a plain TextView with the same words is never
        // tapped.
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result means the label was not found, and start turns it into an
        // IllegalArgumentException.
        return null;
    }
}
