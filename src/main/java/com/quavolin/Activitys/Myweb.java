/*
 * Shows a web page inside this screen, taking the address and a numeric selection type from the
 * launching intent, with the type choosing the action bar title. A custom WebViewClient keeps
 * every link click inside the same view, shows the progress bar while a clicked link loads and
 * hides it when a page finishes. It also watches page starts and finishes to leave the web view:
 * donation success or cancel pages open the music or donation screens, and addresses using the
 * app's own scheme are passed to PushLink as its "urlparams" extra.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quavolin.R;

public class Myweb extends AppCompatActivity {
    private WebView mWebView;
    private String mWebLink;
    /**
     * Filled from the "INTENT_SELECTION_TYPE" extra; getInt gives 0 when the extra is absent, and
     * 0 falls through to the app-name title.
     */
    private int mSelectionType;
    private ProgressBar mProgressBar;
    private String custid, userid;
    private String  urlparams;

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myweb);

        mWebView = (WebView) findViewById(R.id.WebView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before setActionBarTitle and loadUrl, since both read the fields it fills.
        getIntentData();
        setActionBarTitle();
        // The client is set before the first loadUrl so the first page's start and finish events
        // also pass through it.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mWebLink);
    }

    /**
     * Inner rather than static so it can reach the activity's progress bar, startActivity and
     * finish.
     */
    public class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView mWebView, String mWebLink, Bitmap favicon) {
            super.onPageStarted(mWebView, mWebLink, favicon);
            // Donation result pages redirect back into the app
            if(mWebLink.startsWith("https://portal.example/"))
            { if (mWebLink.toLowerCase().contains("https://portal.example/m/qr/donatesuccess?")) {

                // The address is lowercased before matching, so a path spelled with capitals still
                // matches, while the prefix check above stays case-sensitive. Both the
                // single-slash and double-slash forms lead to the same screens, and finish()
                // removes this web screen so back does not return to the result page.
                startActivity(new Intent(getApplicationContext(), Musicscreen.class));
                finish();
            } else if (mWebLink.toLowerCase().contains("https://portal.example/m//qr/donatecancel?")
                    || mWebLink.toLowerCase().contains("https://portal.example/m/qr/donatecancel?")) {
                startActivity(new Intent(getApplicationContext(), Donationscreen.class));
                finish();
            } else if (mWebLink.toLowerCase().contains("https://portal.example/m//qr/donatesuccess?")) {
                startActivity(new Intent(getApplicationContext(), Musicscreen.class));
                finish();
            }
        }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link itself keeps navigation inside this WebView
            // instead of handing it to another app; the progress bar shown here is hidden again in
            // onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView mWebView, String mWebLink) {
            super.onPageFinished(mWebView, mWebLink);
            mProgressBar.setVisibility(View.GONE);
            // App deep links are handed over to PushLink
            if (mWebLink.startsWith("wnh://")) {
                // The full address goes as the "urlparams" extra, which PushLink splits on "?" and
                // "=" to build its deal query.
                Intent intent = new Intent(getApplicationContext(), PushLink.class);
                intent.putExtra("urlparams", mWebLink);

                startActivity(intent);

                finish();
            }


        }
    }

    private void getIntentData() {
        mWebLink = getIntent().getExtras().getString("INTENT_WEBVIEW_LINK");
        mSelectionType = getIntent().getExtras().getInt("INTENT_SELECTION_TYPE");
    }

    private void setActionBarTitle() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Types 1 to 16 each get a fixed title and any other value gets the app name; for example
        // PushLink opens this screen with 16 for a donation, giving "Donate".
        if (mSelectionType == 1) {
            getSupportActionBar().setTitle("facebook");
        } else if (mSelectionType == 2) {
            getSupportActionBar().setTitle("Linkedin");
        } else if (mSelectionType == 3) {
            getSupportActionBar().setTitle("Twitter");
        } else if (mSelectionType == 5) {
            getSupportActionBar().setTitle("Website");
        } else if (mSelectionType == 4) {
            getSupportActionBar().setTitle("Term's & Condition's");
        } else if (mSelectionType == 6) {
            getSupportActionBar().setTitle("Privacy & Policy");
        } else if (mSelectionType == 7) {
            getSupportActionBar().setTitle("Donation");
        } else if (mSelectionType == 8) {
            getSupportActionBar().setTitle("We Support");
        } else if (mSelectionType == 9) {
            getSupportActionBar().setTitle("Events");
        } else if (mSelectionType == 10) {
            getSupportActionBar().setTitle("Aboutus");
        } else if (mSelectionType == 11) {
            getSupportActionBar().setTitle("Services");
        } else if (mSelectionType == 12) {
            getSupportActionBar().setTitle("Products");
        } else if (mSelectionType == 13) {
            getSupportActionBar().setTitle("84AM8");
        } else if (mSelectionType == 14) {
            getSupportActionBar().setTitle("Ticket Booking");
        } else if (mSelectionType == 15) {
            getSupportActionBar().setTitle("Games");
        } else if (mSelectionType == 16) {
            getSupportActionBar().setTitle("Donate");
        }
        else {
            getSupportActionBar().setTitle(R.string.app_name);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like the back key; the superclass handler still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
