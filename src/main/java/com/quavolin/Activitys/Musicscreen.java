/*
 * Plays a bundled song as soon as the screen opens and lets the user pause and resume it with two
 * image buttons, only one of which is visible at a time. The one MediaPlayer is created in
 * onCreate, paused in onStop and released in onDestroy.
 */
package com.quavolin.Activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quavolin.R;

public class Musicscreen extends AppCompatActivity {

    ImageView play,pause;
    MediaPlayer mp ;
    private SeekBar seek;
    String s;
    int total;

    int currentPosition = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicscreen);

        play = (ImageView)findViewById(R.id.playbtn);
        pause = (ImageView)findViewById(R.id.pausebtn);



        // Media Player
        mp = MediaPlayer.create(this, R.raw.woundedsong);
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // without a prepare call.
        total = mp.getDuration();
        pause.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
        mp.start();

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the song ends the buttons flip back to play, and pressing play then calls
                // start, which plays the song again from the beginning.
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                if (seek != null) {
                    seek.setProgress(0);
                }
            }
        });


        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                mp.start();
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                mp.pause();

            }
        });

    }

    /**
     * Leaving the screen pauses the song and shows the play button, so play resumes it on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pause.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        mp.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so this must stay the last call made on
        // mp.
        mp.stop();
        mp.release();
    }
}
