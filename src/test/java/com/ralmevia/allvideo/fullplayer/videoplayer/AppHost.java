/*
 * Builds the shared test environment: reset clears the static state a new process would start
 * without and grants storage permissions, videos writes five small MP4 files and sets up
 * MediaStoreProvider over them, and ads copies stubs/data, edits its config reply and starts an
 * AdServer on the copy. Tests call reset first, because config and the screens share the same
 * static lists. They then drive the main looper with idle and waitFor, follow started activities
 * with next, and read what views show with texts.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdConfig;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdIds;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_MainActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.host.AdServer;
import com.ralmevia.allvideo.fullplayer.videoplayer.host.MediaStoreProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's part for the screen tests: a clean process, storage permissions, a videos folder
 * behind the MediaStore stand-in, the ads hosts behind the ad server, and the main looper.
 */
public final class AppHost {

    private AppHost() {
    }

    /** What a new process starts with: the app keeps these in statics. */
    public static void reset() {
        // Config, app lists and ids are static, so without clearing them one test's results would
        // carry into the next test in the same process.
        MyApp.adConfigs.clear();
        MyApp.apps.clear();
        HDVideoPlayer_MainActivity.trendingApps.clear();
        AdIds.interstitialId = AdIds.bannerId = AdIds.admobNativeId = AdIds.admobAppId = null;
        AdIds.ready = false;
        // Grants both storage permissions on the application's shadow, so every test starts with
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Indexes five videos in two folders, added a day apart from 1 March 2024 noon UTC in this
     * order: Movies/Concert (1:02:05), Camera/Zoo (10:00), Movies/Beach Trip (2:05),
     * Movies/Sunset (0:09), Camera/Birthday (0:42); sizes grow with the duration but for Zoo, the
     * smallest.
     */
    public static File videos(File root) throws IOException {
        // The arguments are duration in milliseconds, padding bytes and days after the base time;
        // each file is 124 bytes plus its padding, so Concert is 9124 bytes and Zoo is 124.
        mp4(new File(root, "Movies/Concert.mp4"), 3725000, 9000, 0);
        mp4(new File(root, "Camera/Zoo.mp4"), 600000, 0, 1);
        mp4(new File(root, "Movies/Beach Trip.mp4"), 125000, 3000, 2);
        mp4(new File(root, "Movies/Sunset.mp4"), 9000, 1000, 3);
        mp4(new File(root, "Camera/Birthday.mp4"), 42000, 2000, 4);
        // Indexing runs only after all five files exist with their final times, and the provider
        // is set up under the media authority afterwards.
        MediaStoreProvider.index(root);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return root;
    }

    /** A minimal MP4: the boxes that give its duration, with padding bytes of media data. */
    static void mp4(File file, int millis, int padding, int day) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(mvhd);
        // The box size is 108: an 8-byte header plus a 100-byte body of 4 version and flag bytes,
        // 8 time bytes, 4 timescale bytes, 4 duration bytes and 80 zero bytes.
        out.writeInt(8 + 100);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeLong(0);
        // A timescale of 1000 units a second makes the duration count milliseconds, so 3725000
        // reads as 3725 s, which is 1:02:05.
        out.writeInt(1000);
        out.writeInt(millis);
        out.write(new byte[80]);
        file.getParentFile().mkdirs();
        try (DataOutputStream mp4 = new DataOutputStream(Files.newOutputStream(file.toPath()))) {
            // moov is 8 + 108 = 116 bytes and mdat is 8 + padding, so Sunset, with 1000 padding
            // bytes, totals 1124 bytes.
            mp4.writeInt(8 + mvhd.size());
            mp4.writeBytes("moov");
            mp4.write(mvhd.toByteArray());
            mp4.writeInt(8 + padding);
            mp4.writeBytes("mdat");
            mp4.write(new byte[padding]);
        }
        // Milliseconds of the base epoch second plus 86400 s per day, so day 4 lands four days
        // after Concert's day 0.
        file.setLastModified((1709294400L + day * 86400L) * 1000);
    }

    /**
     * Serves a copy of stubs/data whose config entry has the given keys changed
     * ("check_ad_splash", "fb", ...); a key with a null value removes the whole file.
     */
    public static AdServer ads(File dir, String... keyValues) throws Exception {
        // Each call needs a fresh dir, because Files.copy throws when a target already exists;
        // stubs/data is resolved against the working directory.
        copy(new File("stubs/data"), dir);
        File config = new File(dir, "adservice/get_app.php");
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(config.toPath()), "UTF-8"));
        // keyValues is read in key-value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null) {
                new File(dir, keyValues[i]).delete();
            } else if (keyValues[i].equals("success")) {
                // success is stored as a number, while every other key is stored as a string on
                // the first entry of data.
                answer.put("success", Integer.parseInt(keyValues[i + 1]));
            } else {
                answer.getJSONArray("data").getJSONObject(0).put(keyValues[i], keyValues[i + 1]);
            }
        }
        // The edited reply is written before the server starts.
        Files.write(config.toPath(), answer.toString().getBytes("UTF-8"));
        return AdServer.start(dir);
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File file : from.listFiles()) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath());
            }
        }
    }

    /** A config whose every ad switch names network, as the splash would store it. */
    public static AdConfig config(String network) {
        AdConfig config = new AdConfig();
        config.checkAdSplash = config.checkAdGetStarted = config.checkAdNative = network;
        config.checkAdBanner = config.checkAdPlayVideo = config.checkAdTapToStart = network;
        config.admobInterId = config.admobAppId = config.fbInter1 = config.fbInter2 = "id";
        config.fbInter4 = config.fbNative1 = config.nativeBanner1 = config.nativeBanner2 = "id";
        // Appended, not replaced: a second call adds a second entry, and only reset empties the
        // list.
        MyApp.adConfigs.add(config);
        return config;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background threads work, until done answers true (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is checked only after a false answer, so a done that is already true
        // returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets background threads post their results, and idle then runs them so
            // done can see the effects.
            Thread.sleep(20);
            idle();
        }
    }

    /** The activity the app asked for last, started as Android would; null when none was asked. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        // The intent is taken off the shadow's queue, so each started activity is returned only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(expected.getName()));
        // setup runs create, start and resume with the app's own intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, whether it is GONE or INVISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            // Buttons are TextViews too, so their labels count, for example Play and Open folder
            // on the menu screen.
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    // Depth-first: a parent's text comes before its children's, and the children
                    // follow in child order.
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
