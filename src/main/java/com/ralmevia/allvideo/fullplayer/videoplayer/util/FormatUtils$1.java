package com.ralmevia.allvideo.fullplayer.videoplayer.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;

/**
 * Run on a thread of its own just before a video is handed to another app: asks the media scanner
 * to scan the file, so the media index is current when that app opens it.
 */
public final class FormatUtils$1 implements Runnable {

    private final Context context;
    private final Track track;

    public FormatUtils$1(Context context, Track track) {
        this.context = context.getApplicationContext();
        this.track = track;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(context, new String[]{track.path}, null, null);
    }
}
