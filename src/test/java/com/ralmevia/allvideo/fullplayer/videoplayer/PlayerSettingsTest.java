/*
 * Drives VideoViewActivity, SettingsActivity and Hd_videoplayer_MakePlaylistActivity as
 * Robolectric activities and checks what they show, which intents they start and which result they
 * return. play builds the same three-video list for every player test, and assertPlaying rebuilds
 * the expected path from a title, so both must use the same path pattern. Moving through the list
 * is done by calling the shadow VideoView's completion listener by hand. The settings tests find
 * the PreferenceFragment in the content frame, tap its rows through the ListView adapter and read
 * started intents from the shadow activity's queue.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Splash_Screen;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.SettingsActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.data.VideoItem;
import com.ralmevia.allvideo.fullplayer.videoplayer.player_video.VideoViewActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The player, the settings screen and the playlist-name screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {

    /** The app after an earlier run stored the settings the other way: written before MyApp.onCreate reads them. */
    public static final class StoredSettingsApp extends MyApp {
        @Override
        public void onCreate() {
            // The edit comes before super.onCreate so that MyApp's start-up read finds these
            // values; in the other order it would load the defaults. Each value is the opposite of
            // a default that the first player test relies on, and layout is stored as the string
            // "3", which the test expects to arrive as the number 3.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("switch_to_next_video", false)
                    .putBoolean("portrait_mode_off", true).putBoolean("sleep_mode_off", true)
                    .putString("layout", "3").commit();
            super.onCreate();
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // A new process starts without a pending relaunch (the flag is static).
        Field restart = SettingsActivity.class.getDeclaredField("restartApp");
        restart.setAccessible(true);
        restart.setBoolean(null, false);
    }

    /** The player on three videos, started at position. */
    private static VideoViewActivity play(int position) {
        // Index 0 is "Beach Trip", 1 is "Concert" and 2 is "Sunset", so play(1) starts on
        // "Concert"; each path is "/sdcard/Movies/" + title + ".mp4", the form assertPlaying
        // expects.
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String title : new String[]{"Beach Trip", "Concert", "Sunset"}) {
            VideoItem video = new VideoItem();
            video.title = title;
            video.path = "/sdcard/Movies/" + title + ".mp4";
            videos.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOS", videos).putExtra("EXTRA_POSITION", position);
        // setup() takes the activity through create, start, resume and visible, so the player has
        // already been handed its video when this returns.
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    /** Asserts that player shows and plays the video of that title. */
    private static ShadowVideoView assertPlaying(Activity player, String title) {
        // Both the title view and the video path are checked, so a screen that shows one video
        // while playing another fails here.
        assertEquals(title, ((TextView) player.findViewById(R.id.title)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("/sdcard/Movies/" + title + ".mp4", video.getVideoPath());
        // START is the shadow's state once start() has been called on the VideoView; the shadow
        // decodes and plays nothing.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video;
    }

    /** Default settings: portrait allowed, screen may sleep, on to the next video, closes after the last. */
    @Test
    public void playerPlaysFromThePositionOnToTheNextAndClosesAfterTheLast() {
        // Starting on the middle video lets one completion move to the last video and a second one
        // run past the end.
        VideoViewActivity player = play(1);
        ShadowVideoView video = assertPlaying(player, "Concert");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, player.getRequestedOrientation());
        // The masked value is 0 when FLAG_KEEP_SCREEN_ON is not set, so the screen may turn off
        // during playback.
        assertEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The shadow never reaches the end of a file by itself, so the end of playback is
        // simulated by calling the registered listener, with null in place of the MediaPlayer.
        video.getOnCompletionListener().onCompletion(null);
        assertPlaying(player, "Sunset");
        assertFalse(player.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    /** MyApp reads the stored settings at start; the player follows them. */
    @Test
    @Config(application = StoredSettingsApp.class)
    public void storedSettingsLoadAtStartAndThePlayerKeepsToLandscapeKeepsTheScreenOnAndStops() {
        // These asserts run before any activity exists, so the values can only come from MyApp
        // reading the stored preferences at start.
        assertFalse(AppSettings.switchToNextVideo);
        assertEquals(3, AppSettings.layout);
        VideoViewActivity player = play(0);
        ShadowVideoView video = assertPlaying(player, "Beach Trip");
        // SENSOR_LANDSCAPE lets the sensor choose either landscape side but never portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // With switch_to_next_video false, the first completion finishes the player, and the path
        // still names the first video, so no next video was loaded.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals("/sdcard/Movies/Beach Trip.mp4", video.getVideoPath());
    }

    /** Clicks the preference of that key in the fragment's list, as a tap on its row would. */
    private static void click(PreferenceFragment fragment, String key) {
        // The rows are in the ListView with the platform id android.R.id.list, and each adapter
        // item is the Preference itself, which is why its key can be compared.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        Adapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                // getView with a null convertView builds a new row view, which is passed as the
                // clicked view the way a real tap passes its row.
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
                AppHost.idle();
                return;
            }
        }
        // A key that is not in the list fails the test here rather than letting it pass without
        // any click.
        throw new AssertionError("no preference " + key);
    }

    private static PreferenceFragment fragment(Activity settings) {
        // The settings fragment sits in the android.R.id.content frame, so it is found by that
        // container id; the cast fails if something else is there.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The summary shows the stored choice; Up after a change closes and starts the launcher again. */
    @Test
    public void layoutChoiceShowsAsSummaryAppliesAtOnceAndClosingRelaunchesTheApp() {
        // "1" is stored before the activity is built, so the summary must come from storage; it
        // shows the entry label "Grid 2", not the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("layout", "1").commit();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        PreferenceFragment fragment = fragment(settings);
        assertEquals("Grid 2", fragment.findPreference("layout").getSummary().toString());

        // The row opens the list's dialog; a tap on "Grid 4" picks it and closes the dialog.
        click(fragment, "layout");
        // Item 3 of the dialog is "Grid 4", whose stored value is "3": the summary,
        // AppSettings.layout and the stored preference all change before the screen is closed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AppHost.idle();
        assertEquals("Grid 4", fragment.findPreference("layout").getSummary().toString());
        assertEquals(3, AppSettings.layout);
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString("layout", null));

        // clickMenuItem returns true only when the activity handled the Up item.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        // The relaunch intent is read only after destroy(), once the screen's lifecycle has ended;
        // it must name the splash screen and carry FLAG_ACTIVITY_CLEAR_TOP.
        controller.destroy();
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(HDVideoPlayer_Splash_Screen.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // settings opened again and left without a change relaunch nothing
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().destroy().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Share and Rate start what the platform would; Up without a change closes and starts nothing. */
    @Test
    public void shareAndRateOpenTheStoreAddressAndUpClosesWithoutARelaunch() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // Both Share and Rate are expected to carry this same address, built from the package
        // name.
        String store = "https://market.android.com/details?id=" + settings.getPackageName();

        click(fragment(settings), "share_app");
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // later call gets the Rate intent and not the chooser again.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text is the
        // store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        click(fragment(settings), "rate_app");
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        controller.destroy();
        // Nothing changed in this test, so after Up and destroy the queue is empty and no relaunch
        // was started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Builds a new playlist-name screen, types name into the playlist field and taps Create; each
     * test then checks what the screen did.
     */
    private static Hd_videoplayer_MakePlaylistActivity namePlaylist(String name) {
        Hd_videoplayer_MakePlaylistActivity screen =
                Robolectric.buildActivity(Hd_videoplayer_MakePlaylistActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.playlist)).setText(name);
        screen.findViewById(R.id.create).performClick();
        return screen;
    }

    @Test
    public void typedNameComesBackAsTheResult() {
        Hd_videoplayer_MakePlaylistActivity screen = namePlaylist("Road trip");
        assertTrue(screen.isFinishing());
        // The shadow keeps the code and intent passed to setResult, so they can be read after the
        // screen has finished.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Road trip", shadowOf(screen).getResultIntent().getStringExtra("EXTRA_ALBUM_TITLE"));
    }

    @Test
    public void emptyNameShowsTheToastAndStaysAndCancelClosesWithNoResult() {
        Hd_videoplayer_MakePlaylistActivity screen = namePlaylist("");
        // An empty name leaves the screen open with a toast instead of returning an empty title.
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
        // RESULT_CANCELED is also the code an activity reports when setResult was never called,
        // and no result intent is attached.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
    }
}
