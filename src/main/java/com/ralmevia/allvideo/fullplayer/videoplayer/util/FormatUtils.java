/*
 * Holds static helpers that share no state, plus one Runnable. The formatters turn raw MediaStore
 * numbers into fixed-format text with Locale.US, so digits and separators do not change with the
 * device language. putInt and getInt wrap the default SharedPreferences, and ScanFileTask wraps a
 * single media scanner request.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.preference.PreferenceManager;

import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text for durations, dates and sizes in the video lists, small int values in the default
 * preferences, and the media scan before a video goes to another app.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Seconds as "m:ss" under an hour and "h:mm:ss" from an hour: 95 gives "1:35", 3725 gives
     * "1:02:05".
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Under an hour the hours field is dropped and the minutes are not zero-padded, so 59
        // gives "0:59".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * Seconds since the epoch (MediaStore's DATE_ADDED) as "dd/MM/yyyy" in the device's time zone.
     */
    public static String formatDate(long secondsSinceEpoch) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe; the
        // result uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Multiplied as a long because Date takes milliseconds, so 1,600,000,000 seconds becomes
        // 1,600,000,000,000 ms without int overflow.
        return format.format(new Date(secondsSinceEpoch * 1000L));
    }

    /**
     * Bytes in units of 1024 with one decimal: "512 B", "1.5 KB", "3.2 MB", "1.1 GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // Dividing by 1024.0 forces floating-point division, so the decimal part is kept.
        double value = bytes / 1024.0;
        int unit = 0;
        // The loop stops at TB, so larger sizes stay in TB. For 5,000,000 bytes: 4882.8 KB, then
        // 4.77, which prints as "4.8 MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Stores value under key in the default preferences (written in the background).
     */
    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory value at once and writes it to disk later, so a getInt that
        // follows sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The value stored under key in the default preferences, 0 when there is none.
     */
    public static int getInt(Context context, String key) {
        // Because the default is 0, a stored 0 and a missing key read the same.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Run on a thread of its own just before a video is handed to another app: asks the media
     * scanner to scan the file, so the media index is current when that app opens it.
     */
    public static final class ScanFileTask implements Runnable {

        private final Context context;
        private final Track track;

        public ScanFileTask(Context context, Track track) {
            // The application context is kept so that the task, which runs on its own thread, does
            // not hold on to an activity.
            this.context = context.getApplicationContext();
            this.track = track;
        }

        @Override
        public void run() {
            // This scans track.path, not filePath. With no MIME types the scanner infers the type
            // from the extension, and with no callback there is no notice when the scan ends.
            MediaScannerConnection.scanFile(context, new String[]{track.path}, null, null);
        }
    }
}
