package com.quavolin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavolin.Activitys.Tabscreen;
import com.quavolin.stubs.Servers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs each test against the servers' stand-in (its data reloaded), signed in as customer 101 the
 * way a signed-in phone has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void startServers() {
        Servers.start();
        // Reloading the data after starting means every test begins from the same entries,
        // whatever earlier tests reserved or changed.
        Servers.reset();
        // Robolectric's media player needs info for each source it is given; every source gets a
        // 2000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        signIn("101");
    }

    /** Lets the answers still on their way land in this test rather than in the next one. */
    @After
    public void settle() throws Exception {
        long start = System.currentTimeMillis();
        // This waits at least 200 ms, and then until Servers reports 200 ms of quiet.
        waitFor(() -> System.currentTimeMillis() - start > 200 && Servers.quietFor(200));
    }

    protected static void signIn(String customer) {
        // commit rather than apply writes the id before this returns, so a screen opened next
        // already reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("merchantid", customer).commit();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the component lets started and openStarted read the class name back from the
        // intent.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the screen that the activity started last. */
    protected static Intent started(Activity from) {
        // Robolectric removes the intent it returns here, so each started screen can be read only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** Opens the screen that the activity started last. */
    protected static Activity openStarted(Activity from) throws ClassNotFoundException {
        Intent intent = started(from);
        // The started intent is passed on, so the new screen gets its extras.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Idles the main looper, letting its clock run, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is wall time, so a condition that never holds fails after 10 s, however far
        // the looper clock has run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper clock 50 ms, so delayed posts run; the sleep gives
            // background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Reloads the servers' stand-in with the named lists emptied, as if the servers had dropped their entries. */
    protected static void emptyOnServers(String... lists) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/servers.json")), StandardCharsets.UTF_8);
        for (String list : lists) {
            // This keeps the JSON well formed: "Events": [ ... becomes "Events": [], "OldEvents":
            // [ ... It only matches a key written with one space after the colon; any other
            // spacing leaves the list unchanged.
            text = text.replace("\"" + list + "\": [", "\"" + list + "\": [], \"Old" + list + "\": [");
        }
        Path file = Files.createTempFile("servers", ".json");
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        // The property is set only for this reload and always cleared, so later resets load the
        // usual file; the temp file is deleted even if the reload throws.
        System.setProperty("stubs.data", file.toString());
        try {
            Servers.reset();
        } finally {
            System.clearProperty("stubs.data");
            Files.delete(file);
        }
    }

    /** Opens Tabscreen with the given "tabs" extra. */
    protected static Tabscreen tabs(int tabs) {
        return open(Tabscreen.class, new Intent().putExtra("tabs", tabs));
    }

    /** The fragment that Tabscreen's pager shows at the position, after paging to it. */
    protected static Fragment page(Tabscreen screen, int position) {
        ((ViewPager) screen.findViewById(R.id.tabspager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" pattern;
        // it is null if the pager has not made that page.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabspager + ":" + position);
    }

    /** The row view that the list's adapter makes for the position. */
    protected static View row(AdapterView<?> list, int position) {
        // A null convert view makes the adapter build a fresh row rather than reuse one.
        return list.getAdapter().getView(position, null, list);
    }

    /** Every text shown in the view and its children, one line each. */
    protected static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Invisible and gone views are skipped together with everything under them.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
