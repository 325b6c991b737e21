/*
 * Plays a list of videos one at a time in a VideoView with the system media controls. onCreate
 * reads the list and start index from the intent, applies the orientation and screen-on settings,
 * builds the views and plays the first video. The completion listener and play share the position
 * field, so each end of a video decides from the index now playing.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.player_video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralmevia.allvideo.fullplayer.videoplayer.AppSettings;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;

import java.util.ArrayList;

/**
 * The app's own player. Plays the list in EXTRA_VIDEOS from EXTRA_POSITION (default 0) with its
 * title above. At the end of a video it goes on to the next one when
 * AppSettings.switchToNextVideo is set and there is one, and otherwise closes.
 */
public class VideoViewActivity extends Activity {

    private ArrayList<VideoItem> videos;
    private int position;
    private VideoView videoView;
    private TextView titleView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked because the extra comes back as a plain Serializable; the sender
        // must put an ArrayList of VideoItem.
        videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra("EXTRA_VIDEOS");
        // The index of the first video to play, 0 when the extra is absent.
        position = getIntent().getIntExtra("EXTRA_POSITION", 0);
        // Nothing to play (the list adapter can send an empty list): close at once.
        if (videos.isEmpty()) {
            finish();
            return;
        }

        // Both settings are read once here, so changing them later does not affect a player
        // already open.
        if (AppSettings.portraitModeOff) {
            // Sensor landscape lets the device turn between the two landscape sides but never to
            // portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (AppSettings.sleepModeOff) {
            // The flag keeps the screen on only while this window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setContentView(R.layout.hdvideoplayer_activity_video_view);
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.title);

        // Anchored to the video view so the play, pause and seek controls appear over it.
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Set before the first play so that the first video's end is handled too.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With 3 videos and index 1 finishing, 2 is less than 3, so index 2 plays; when
                // index 2 finishes, 3 is not less than 3, so the screen closes.
                if (AppSettings.switchToNextVideo && position + 1 < videos.size()) {
                    play(position + 1);
                } else {
                    finish();
                }
            }
        });

        play(position);
    }

    /**
     * Shows the title of the video at index and starts playing it.
     */
    private void play(int index) {
        // Updated first so that the completion listener sees the index of the video now playing.
        position = index;
        VideoItem item = videos.get(index);
        titleView.setText(item.title);
        videoView.setVideoPath(item.path);
        // start may come before the file is prepared; VideoView begins playback once it is ready.
        videoView.start();
    }
}
