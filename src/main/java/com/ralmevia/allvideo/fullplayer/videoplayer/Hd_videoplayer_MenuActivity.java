/*
 * Shows one video's details from the Track in its intent and sends a tap on one of two buttons on
 * to another screen. onCreate reads the Track once into a field and fills the four text views from
 * it. onClick then builds a new intent from that same Track. Play wraps the video in a one-item
 * list for the app's player. Open folder makes a new Track for the category screen.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;
import com.ralmevia.allvideo.fullplayer.videoplayer.player_video.VideoViewActivity;

import java.util.ArrayList;

/**
 * The menu of one video row: its title, duration, date added and folder, with Play and Open
 * folder. EXTRA_TRACK is read with the mapping VideoListAdapter.onClick writes: fileName is the
 * title, title the formatted duration, thumbnailPath the formatted date, resolution the folder
 * name and folderName the file path.
 */
public class Hd_videoplayer_MenuActivity extends Activity implements View.OnClickListener {

    private Track track;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because onClick builds both outgoing intents from it after onCreate has
        // returned.
        track = getIntent().getParcelableExtra("EXTRA_TRACK");

        setContentView(R.layout.hdvideoplayer_activity_menu);
        ((TextView) findViewById(R.id.title)).setText(track.fileName);
        ((TextView) findViewById(R.id.time)).setText(track.title);
        ((TextView) findViewById(R.id.titlePublishedAt)).setText(track.thumbnailPath);
        ((TextView) findViewById(R.id.folder)).setText(track.resolution);

        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.open_folder).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play) {
            // The player gets a list of this one video.
            VideoItem item = new VideoItem();
            item.title = track.fileName;
            // folderName is the field that carries the file path in the row menu's mapping, so it
            // becomes the path the player opens.
            item.path = track.folderName;
            ArrayList<VideoItem> videos = new ArrayList<>();
            videos.add(item);
            // With a single entry, EXTRA_POSITION 0 is the only valid index, so the player stops
            // after this video instead of going on to another.
            startActivity(new Intent(this, VideoViewActivity.class)
                    .putExtra("EXTRA_VIDEOS", videos)
                    .putExtra("EXTRA_POSITION", 0));
        } else if (view.getId() == R.id.open_folder) {
            // The folder screen shows fileName and lists the folder named by filePath.
            Track folder = new Track();
            // resolution carries the folder name, so the same value serves as both the shown name
            // and the folder to list.
            folder.fileName = track.resolution;
            folder.filePath = track.resolution;
            startActivity(new Intent(this, Hd_videoplayer_CategoryActivity.class)
                    .putExtra("EXTRA_TRACK", folder));
        }
    }
}
