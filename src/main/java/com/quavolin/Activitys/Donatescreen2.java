/*
 * Takes a donation amount in one of two mutually exclusive fields and hands a payment URL to the
 * Myweb screen. The first field is sent as typed with isins=0. The second must parse to at least 8
 * and is sent with isins=1; otherwise a Toast asks for the minimum and the field is cleared. Both
 * fields empty gives an "Enter Amount" Toast. Text watchers on each field disable and clear the
 * other, and navigateToPage finishes this screen after starting Myweb.
 */
package com.quavolin.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavolin.R;

public class Donatescreen2 extends AppCompatActivity {
    Button continuebtn;
    String custid,merch;
    EditText edt1,edt2;
     int edt1length,edt2length;
    String url,eventid;
    SharedPreferences sharedPreferences;
    /**
     * Kept between clicks and reassigned only when the second field has text; the second-field
     * branch runs only when the first field is empty and so the second is not, so it always sees a
     * freshly parsed value.
     */
    double secondamount;
    String selectedvalue2="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donatescreen2);
        edt1 = (EditText) findViewById(R.id.edtamount1id);
        edt2 = (EditText) findViewById(R.id.edtamount2id);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Donations");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Donatescreen2.this);
        // The customer id comes from the default preferences under "merchantid" and fills the cid
        // parameter of both URLs; if nothing is stored it is an empty string.
        custid = sharedPreferences.getString("merchantid", "");
        merch = sharedPreferences.getString("1618", "");

        continuebtn = (Button) findViewById(R.id.continuebtnid2);
        continuebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edt = edt1.getText().toString().trim();
                String edttwo = edt2.getText().toString().trim();
                // Text that is not a number, such as a lone ".", counts as 0 and so below the
                // minimum.
                if (edttwo.length() != 0 ) {
                    try {
                        secondamount = Double.parseDouble(edttwo);
                    } catch (NumberFormatException e) {
                        secondamount = 0;
                    }
                }

                if (edt.length() != 0 || edttwo.length() != 0 ) {
                    // The first field is checked first, so if both hold text the second is ignored
                    // and no minimum applies.
                    if (edt.length() != 0 ) {
                        selectedvalue2 = "0";
                        url="https://payments.example/m/qr/DonateDirectFromApp?cid="+custid+"&mid=1618&isins=0&amount="+edt;
                        navigateToPage(url,7);
                    }
                    else {
                        // The second amount field requires a minimum of 8
                        if (secondamount < 8) {
                            Toast.makeText(getApplicationContext(), "Please donate minimum 8 $", Toast.LENGTH_LONG).show();
                            edt2.getText().clear();
                        } else {
                            selectedvalue2 = "1";
                            url="https://payments.example/m/qr/DonateDirectFromApp?cid="+custid+"&mid=1618&isins=1&amount="+edttwo;
                            navigateToPage(url,7);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Amount",Toast.LENGTH_LONG).show();
                }
            }
        });
        // Only one of the two amount fields may hold a value at a time
        edt1length = edt1.getText().length();
        edt2length = edt2.getText().length();
        // Runs once in onCreate before any watcher is attached, so these clears trigger no
        // listener; a field that already has text stops the other from taking touch focus.
        if (edt1length >= 1) {
            edt2.getText().clear();
            edt2.setFocusableInTouchMode(false);
        }
        if (edt2length >= 1) {
            edt1.getText().clear();
            edt1.setFocusableInTouchMode(false);
        }
        edt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // The length is taken before the edit, so typing the first character into an empty
                // field does not lock the other: typing "5" leaves edt2 enabled, and typing "0"
                // next, making "50", disables and empties it.
                if (edt1.length() >= 1) {
                    edt2.setEnabled(false);
                    edt2.getText().clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once this field is emptied again, the other field is re-enabled and cleared, so
                // the user can switch to it.
                if (edt1.length() == 0) {
                    edt2.setEnabled(true);
                    edt2.getText().clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edt2.length() >= 1) {
                    edt1.setEnabled(false);
                    edt1.getText().clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt2.length() == 0) {
                    edt1.setEnabled(true);
                    edt1.getText().clear();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void navigateToPage(String url,int value){
        Intent i=new Intent(this,Myweb.class);
        i.putExtra("INTENT_WEBVIEW_LINK",url);
        // The link and the selection type 7 are passed to Myweb under these extra keys; finish
        // removes this screen so Back does not return to it.
        i.putExtra("INTENT_SELECTION_TYPE", value);
        startActivity(i);
        finish();

    }
}
