/*
 * Queues a thumbnail job on a small pool of worker threads for each request and hands finished
 * bitmaps to the main thread through a Handler. displayThumbnail tags the view first. The job
 * checks that tag again on the main thread before setting the picture, so a stale result is
 * dropped. Nothing is cached, so a second request for the same path makes the thumbnail again.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes video thumbnails on background threads and sets them on the main thread. Each view is
 * tagged with the path it last asked for, so a recycled row never gets an older row's picture.
 */
public class ThumbnailLoader {

    private final Context context;
    /**
     * Bound to the main looper, so posted work always runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most two thumbnails are made at once, and further requests wait in the pool's queue in
     * the order they were asked.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThumbnailLoader");
            // Daemon threads never keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public ThumbnailLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Shows the thumbnail of the video at path in view: it is made off the main thread and set if
     * the view still wants that path. When no thumbnail can be made the view is left as it is.
     */
    public void displayThumbnail(final String path, final ImageView view) {
        // Set before the job is queued, so a later call for another path on the same view
        // overwrites it. If a row asks for A and is then reused for B, A's job finds the tag is B
        // and drops its bitmap.
        view.setTag(path);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap made = null;
                try {
                    // MINI_KIND asks for the smaller thumbnail size; the call returns null when it
                    // cannot make one.
                    made = ThumbnailUtils.createVideoThumbnail(path,
                            MediaStore.Video.Thumbnails.MINI_KIND);
                } catch (RuntimeException e) {
                    // A file the decoder cannot read gets no thumbnail.
                }
                // Copied into a final local so the posted Runnable can capture it.
                final Bitmap bitmap = made;
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at the last moment because the view may have been rebound while
                        // the thumbnail was being made.
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
