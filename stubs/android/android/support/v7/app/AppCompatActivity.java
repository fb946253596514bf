// Stand-in for appcompat-v7's AppCompatActivity (appcompat needs android.arch artifacts that are
// not served here): a support-v4 FragmentActivity whose support action bar is the platform one.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        // Gives a new wrapper on every call, while appcompat's returns the same ActionBar each
        // time.
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
