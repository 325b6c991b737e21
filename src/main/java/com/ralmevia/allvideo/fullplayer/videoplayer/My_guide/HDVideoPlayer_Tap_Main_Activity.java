/*
 * Inflates a layout with one button and keeps no state of its own. A tap starts the main screen
 * from this activity's context, and this screen is left in place.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmevia.allvideo.fullplayer.videoplayer.Hd_videoplayer_MainActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;

/**
 * The "Tap to Start" screen between Get Started and the main screen. It stays below the main
 * screen, whose back button returns here.
 */
public class HDVideoPlayer_Tap_Main_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdvideoplayer_activity_tap_main);

        // Inside the anonymous listener, a plain this would be the listener, so the intent names
        // the activity as HDVideoPlayer_Tap_Main_Activity.this.
        findViewById(R.id.btn_tap_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not finished: this screen stays in the task below the main screen.
                startActivity(new Intent(HDVideoPlayer_Tap_Main_Activity.this, Hd_videoplayer_MainActivity.class));
            }
        });
    }
}
