/*
 * Shared base for the media fragments. It picks the list or grid layout from AppSettings, turns a
 * tapped cursor row into playback, and swaps fragments into R.id.mainLayout. openVideo takes one
 * of two paths depending on AppSettings.mainVideoViewer. The first builds a VideoItem list from
 * every row of the cursor and hands it, with the tapped position, to VideoViewActivity. The second
 * builds a Track for the tapped row, starts a FormatUtils.ScanFileTask on a new thread, and asks
 * the system to view the file through an ACTION_VIEW intent. The cursor must carry the MediaStore
 * video columns read here; the subclasses' unprojected queries supply them.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmevia.allvideo.fullplayer.videoplayer.AppSettings;
import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;
import com.ralmevia.allvideo.fullplayer.videoplayer.player_video.VideoViewActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.util.FormatUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class BaseMediaFragment extends androidx.fragment.app.Fragment {

    /**
     * Maps AppSettings.layout to a layout. Values 1, 2 and 3 pick the grid layouts; 0 or any
     * other value falls back to the plain list layout.
     */
    protected static int getListLayout() {
        switch (AppSettings.layout) {
            case 1:
                return R.layout.hdvideoplayer_fragment_grid2;
            case 2:
                return R.layout.hdvideoplayer_fragment_grid3;
            case 3:
                return R.layout.hdvideoplayer_fragment_grid4;
        }

        return R.layout.hdvideoplayer_fragment_list;
    }

    /**
     * Taken from the runtime class, so each subclass sees its own name rather than
     * BaseMediaFragment.
     */
    protected final String simpleName = getClass().getSimpleName();

    final protected void openVideo(Context context, Cursor cursor, int position) {

        // Read from the row the cursor points at on entry, which callers set to the tapped row.
        // Only the external-viewer branch checks it.
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

        if (AppSettings.mainVideoViewer) {

            ArrayList<VideoItem> videos = new ArrayList<>();

            // Walks every row from first to last, so the list mirrors the query's order and
            // EXTRA_POSITION indexes the tapped video within it. For example, a 10-row cursor
            // tapped at position 3 sends 10 items and index 3. An empty cursor sends an empty
            // list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // READ VIDEO INFO
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    String category = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String categoryName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                    VideoItem video = new VideoItem();
                    int width = 0;
                    int height = 0;

                    // WIDTH and HEIGHT are read only on API 16 and above; on older versions both
                    // stay 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    }

                    video.duration = duration;
                    video.title = title;
                    video.path = path;
                    videos.add(video);

                } while (cursor.moveToNext());
            }

            // With CLEAR_TOP, if VideoViewActivity is already in the task, the activities above it
            // are closed instead of another copy being stacked on top.
            Intent i = new Intent(context, VideoViewActivity.class)
                    .putExtra("EXTRA_VIDEOS", videos)
                    .putExtra("EXTRA_POSITION", position)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
        } else {

            // READ VIDEO INFO
            String category = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String categoryName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

            Track track = new Track();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                // Stored as width_height, so 1920 and 1080 give "1920_1080". It stays unset below
                // API 16.
                track.resolution = width + "_" + height;
            }
            // MediaStore durations are in milliseconds, so the value is converted to whole seconds
            // before formatting. For example, 95500 becomes 95.
            track.duration = FormatUtils.formatDuration(duration / 1000);
            track.dateAdded = FormatUtils.formatDate(date);
            track.id = id;
            track.title = title;
            track.folderName = categoryName;
            track.folderId = category;
            track.path = path;
            track.source = "studiovideo";

            // The scan runs on its own thread, so the launch below does not wait for it. If the
            // thread fails to start, the exception is only printed and playback still proceeds.
            try {
                new Thread(new FormatUtils.ScanFileTask(context, track)).start();
            } catch (Exception e) {
                e.printStackTrace();

            }

            Context context2 = getActivity();
            // Three checks run in order before any intent is built: empty path, missing file,
            // unreadable file. Each one shows a toast and returns.
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(context2, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(context2, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!file.canRead()) {
                Toast.makeText(context2, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
                return;
            }

            Uri fileUri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type is guessed from the file name's extension and can be null for an
            // extension the guesser does not know.
            intent.setDataAndType(fileUri, URLConnection.guessContentTypeFromName(fileUri.toString()));

            // Starts the activity only when at least one installed activity resolves the intent,
            // since startActivity with no match throws ActivityNotFoundException. Otherwise a
            // toast is shown.
            boolean isIntentSafe = context2.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
            if (isIntentSafe) {
                context2.startActivity(intent);
            } else {
                Toast.makeText(context2, R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected final void replaceFragment(androidx.fragment.app.Fragment fragment) {
        // A null fragment is ignored. Otherwise whatever is in R.id.mainLayout is replaced and
        // committed without adding a back-stack entry.
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout, fragment).commit();
        }
    }
}
