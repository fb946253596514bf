/*
 * Lets the user choose between two donation options by tapping their images, keeping the choice in
 * selectedvalue and highlighting the chosen layout while the other goes back to white. Choosing
 * option "1" also reveals the per-month and minimum labels. The donate button reads selectedvalue:
 * option "1" requires a whole-number amount of at least 8, while option "0" reports success
 * without reading the amount. Each outcome is only shown as a Toast.
 */
package com.quavolin.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavolin.R;

public class Donatescreen extends AppCompatActivity {
    LinearLayout wounded,Am8;
    ImageView woundedimage,Am8image;
    Button donate;
    /**
     * Starts at "0" to match the first layout being highlighted in onCreate; only the two image
     * listeners change it, and the donate button reads it.
     */
    String selectedvalue="0";
    EditText amount;
    TextView permnth,minim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donatescreen);
        wounded=findViewById(R.id.woundedlay);
        Am8=findViewById(R.id.image84am8lay);
        woundedimage=findViewById(R.id.woundedivid);
        Am8image=findViewById(R.id.image84am8ivid);
        wounded.setBackgroundColor(Color.parseColor("#d2232a"));
        donate=findViewById(R.id.continuebtnid);
        permnth=findViewById(R.id.permonthtvid);
        minim=findViewById(R.id.minimumtvid);
        amount=findViewById(R.id.amountedtid);
        woundedimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener sets both backgrounds and both labels, so only one option ever
                // looks selected.
                selectedvalue="0";
                wounded.setBackgroundColor(Color.parseColor("#d2232a"));
                Am8.setBackgroundColor(Color.parseColor("#ffffff"));
                permnth.setVisibility(View.GONE);
                minim.setVisibility(View.GONE);
            }
        });
        Am8image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedvalue="1";
                Am8.setBackgroundColor(Color.parseColor("#d2232a"));
                wounded.setBackgroundColor(Color.parseColor("#ffffff"));
                permnth.setVisibility(View.VISIBLE);
                minim.setVisibility(View.VISIBLE);
            }
        });
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedvalue.equals("1")){
                    // Empty or non-numeric text counts as below the minimum.
                    int value;
                    try {
                        // Integer.valueOf takes only whole numbers: "8" passes, while "8.5" throws
                        // and falls back to 0, which then fails the minimum.
                        value = Integer.valueOf(amount.getText().toString());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    // The minimum is inclusive: 7 shows the warning, while 8 shows success.
                    if(value<8){
                        Toast.makeText(getApplicationContext(),"Please donate minimum 8 $",Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Donate success",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Donate success",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
