/*
 * Gives callers a loader that reads the folder name of every video from MediaStore on a worker
 * thread and returns the names as a set. The private constructor leaves create as the only entry
 * point.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;

/**
 * Loads the names of the folders that hold videos (MediaStore's BUCKET_DISPLAY_NAME), each once.
 */
public final class CategoryLoader {

    private CategoryLoader() {
    }

    /**
     * A loader that queries MediaStore in the background. It starts on forceLoad(), which is how
     * the callers run it.
     */
    public static Loader<HashSet<String>> create(Context context) {
        // AsyncTaskLoader runs loadInBackground on a worker thread and delivers the set on the
        // main thread to the loader's callbacks.
        return new AsyncTaskLoader<HashSet<String>>(context) {
            @Override
            public HashSet<String> loadInBackground() {
                // A HashSet keeps one copy of each name, so ten videos in one folder add its name
                // once. It keeps no order, so callers must sort the names if they need an order.
                HashSet<String> names = new HashSet<>();
                String[] projection = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
                // With no selection, every video row on external storage is read, one row per
                // video.
                Cursor cursor = getContext().getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        // A file at the top of the volume has no folder name.
                        if (name != null) {
                            names.add(name);
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }
                return names;
            }
        };
    }
}
