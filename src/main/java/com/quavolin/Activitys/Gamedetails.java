/*
 * Displays one game's description, conditions and image, all taken from the starting intent's
 * extras, and makes the Up arrow act as Back.
 */
package com.quavolin.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quavolin.R;

/**
 * Shows one game's image, description and conditions from the extras GamesAdapter sends.
 */
public class Gamedetails extends AppCompatActivity {
    ImageView gameimage;
    TextView description, conditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamedetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Games");
        gameimage = (ImageView) findViewById(R.id.gameimageid);
        description = (TextView) findViewById(R.id.gamedesctvid);
        conditions = (TextView) findViewById(R.id.gamecondtvid);
        // Missing extras leave the text views empty, because setText is given null.
        description.setText(getIntent().getStringExtra("gamedesc"));
        conditions.setText(getIntent().getStringExtra("gamecond"));
        // Picasso loads the image asynchronously, so the text appears before the picture.
        Picasso.with(this).load(getIntent().getStringExtra("gameimage")).into(gameimage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
