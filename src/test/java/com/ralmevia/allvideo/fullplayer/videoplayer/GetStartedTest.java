/*
 * Drives the Get Started screen against a local AdServer serving a copy of stubs/data. Each test
 * resets process state, optionally rewrites the app-list reply, adds an all-off config and
 * launches the screen. It then waits on the main looper for the policy dialog, the trending grid
 * or the request counts. tearDown stops the server, the shared Application is used to read started
 * activities and preferences, and dialogs, titles and links are read through Robolectric's
 * shadows.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdIds;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_MainActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Tap_Main_Activity;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.host.AdServer;
import com.ralmevia.allvideo.fullplayer.videoplayer.service.SetupService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Get Started screen, its privacy dialog, trending apps and start button, and the Tap screen. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedTest {

    /**
     * Request paths compared against server.paths: the app list and the download-count ping.
     */
    private static final String LIST = "/localadservice/getalladsnew.php";
    private static final String PING = "/localadservice/updatedownloadcount.php";
    /** The first app's policy address in list(...): not AdIds.privacyUrl, so the two dialogs tell apart. */
    private static final String NOTES_POLICY = "http://ads.example/notes-privacy.html";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by open or by the test itself; tearDown stops only the current one, so a test that
     * replaces it must stop the old server first.
     */
    private AdServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** AdIds is process state too: back to what a new process holds. */
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        // tapScreenOpensTheMainScreenAboveIt never starts a server, which leaves this null.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves stubs/data (with appList as the app list unless null) and opens Get Started after a splash config. */
    private HDVideoPlayer_MainActivity open(String appList) throws Exception {
        // A fresh folder for each call, so the copy made in AppHost.ads never meets existing
        // files.
        File dir = tmp.newFolder();
        server = AppHost.ads(dir);
        if (appList != null) {
            // The served list file is overwritten after AppHost.ads has started the server and
            // before start launches the screen.
            Files.write(new File(dir, "localadservice/getalladsnew.php").toPath(), appList.getBytes("UTF-8"));
        }
        // Adds a config with every switch set to off, as the splash would store it.
        AppHost.config("off");
        return start();
    }

    private HDVideoPlayer_MainActivity start() {
        // setup runs create, start and resume, so the screen's loading has begun when this
        // returns.
        return Robolectric.buildActivity(HDVideoPlayer_MainActivity.class).setup().get();
    }

    /**
     * The stubs' app list with its success code, NOTES_POLICY first, dropKey removed from the second app,
     * and icon addresses of their own (Picasso caches images for the whole process).
     */
    private static String list(int success, String dropKey) throws Exception {
        // Read fresh from stubs/data on each call; the edits go only into the returned string.
        JSONObject list = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/data/localadservice/getalladsnew.php").toPath()), "UTF-8"));
        list.put("success", success);
        list.getJSONArray("data").getJSONObject(0).put("privacypolicy", NOTES_POLICY);
        // dropKey is taken out of the second app only, which leaves the first app complete.
        list.getJSONArray("data").getJSONObject(1).remove(dropKey);
        for (int i = 0; i < 2; i++) {
            JSONObject app = list.getJSONArray("data").getJSONObject(i);
            // The nanoTime query makes each icon address new on every call; the trending test
            // still finds the plain paths in server.paths.
            app.put("app_icon", app.getString("app_icon") + "?" + System.nanoTime());
        }
        return list.toString();
    }

    /** Waits for the policy dialog. */
    private static AlertDialog policy() throws Exception {
        // Any latest dialog satisfies this wait, so a test that has already seen one must first
        // wait for a different one, as the broken-list test does.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The addresses the dialog's links open. */
    private static Set<String> links(View view) {
        Set<String> links = new HashSet<>();
        // Only Spanned text carries URLSpans; plain text adds nothing.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                links.add(span.getURL());
            }
        }
        // The instanceof test in the loop condition makes leaf views skip the loop, so one
        // recursion covers both groups and plain views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            links.addAll(links(((ViewGroup) view).getChildAt(i)));
        }
        return links;
    }

    private static long count(AdServer server, String path) {
        // Counts repeated requests too, which contains cannot.
        return server.paths.stream().filter(path::equals).count();
    }

    @Test
    public void progressHudSaysPleaseWaitForFourAndAHalfSeconds() throws Exception {
        server = AppHost.ads(tmp.newFolder());
        AppHost.config("off");
        // the dismissal is posted between these two times (showing a dialog moves the clock a frame)
        long before = SystemClock.uptimeMillis();
        // Only create runs here, so the hud must already be showing before start or resume.
        Robolectric.buildActivity(HDVideoPlayer_MainActivity.class).create();
        long after = SystemClock.uptimeMillis();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertTrue(AppHost.texts(hud.getWindow().getDecorView()).contains("Please wait"));
        // Idles up to 1 ms before the earliest possible deadline: if before is 100, the clock
        // reaches 4599 while the dismissal is due no earlier than 4600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 4499 - SystemClock.uptimeMillis()));
        assertTrue(hud.isShowing());
        // Then idles up to the latest possible deadline, after + 4500, so the dismissal has run
        // whichever frame it was posted in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after + 4500 - SystemClock.uptimeMillis()));
        assertFalse(hud.isShowing());
    }

    @Test
    public void onlyTheFirstRunPostsTheDownloadCount() throws Exception {
        open(null);
        // One launch asks for the list twice; waiting for both requests and the ping means the
        // first run's requests are done.
        AppHost.waitFor(() -> server.paths.contains(PING) && count(server, LIST) == 2);
        // The flag saved by the first run, read with false as the default.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("install_pref_vd", false));
        start();
        // Four list requests mean the second screen has made its own two, yet the ping is still
        // counted only once.
        AppHost.waitFor(() -> count(server, LIST) == 4);
        assertEquals(1, count(server, PING));
    }

    @Test
    public void appListFillsAppsAndIdsAndOpensTheFirstAppsPolicyWhichAcceptCloses() throws Exception {
        HDVideoPlayer_MainActivity screen = open(list(1, null));
        AlertDialog dialog = policy();
        assertTrue(server.paths.contains(LIST));
        // Both apps land in MyApp.apps in list order, so index 1 is the second app.
        assertEquals(2, MyApp.apps.size());
        assertEquals("com.example.weather", MyApp.apps.get(1).packageName);
        // The ids come from the first app of the list.
        assertEquals(Arrays.asList("sample-admob-inter", "sample-admob-banner", "sample-admob-native",
                "sample-admob-app"), Arrays.asList(AdIds.interstitialId, AdIds.bannerId, AdIds.admobNativeId,
                AdIds.admobAppId));
        assertTrue(AdIds.ready);
        assertTrue(dialog.isShowing());
        assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
        // The dialog links the first app's policy only, not AdIds.privacyUrl.
        assertEquals(Collections.singleton(NOTES_POLICY), links(shadowOf(dialog).getView()));
        // Accept closes the dialog on the next looper pass and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void trendingAppsShowInFourColumnsAndOpenTheStoreOrTheWeb() throws Exception {
        HDVideoPlayer_MainActivity screen = open(list(1, null));
        GridLayout grid = screen.findViewById(R.id.ad_recycle_view_trending);
        // Waits for both app cells, which appear after the list request has been answered.
        AppHost.waitFor(() -> grid.getChildCount() == 2);
        assertEquals(4, grid.getColumnCount());
        assertEquals(Arrays.asList("Sample Notes", "Sample Weather"), AppHost.texts(grid));
        // Picasso hands its results over after a delay on the paused clock
        AppHost.waitFor(() -> {
            // Each poll moves the paused clock 250 ms, so Picasso's delayed handoff runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return icon(grid, 0) != null && icon(grid, 1) != null;
        });
        // The icons were fetched from this server; the query part of each address is not in the
        // recorded paths.
        assertTrue(server.paths.containsAll(Arrays.asList("/icons/notes.png", "/icons/weather.png")));

        // only a browser: the store address fails, the web address opens
        shadowOf(app).checkActivities(true);
        // Only the first app's web address resolves, so its store address fails and the screen
        // falls back to the web address.
        answer("http://play.google.com/store/apps/details?id=com.example.notes");
        grid.getChildAt(0).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.notes",
                shadowOf(app).getNextStartedActivity().getDataString());
        // a store app answers
        answer("market://details?id=com.example.weather");
        // Now the store address resolves, so the tap opens it directly.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.weather", store.getDataString());
        // No web fallback follows a store start that succeeded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Object icon(GridLayout grid, int i) {
        // Null until Picasso has set a drawable on the cell's icon.
        return ((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable();
    }

    /** Installs an app that views address. */
    private void answer(String address) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Named after the scheme, viewer.http or viewer.market, so the two installed viewers
        // differ.
        info.activityInfo.packageName = "viewer." + Uri.parse(address).getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    @Test
    public void startButtonOpensTheTapScreenForEveryAdSettingAndWithoutConfig() throws Exception {
        // One server serves every round; only process state is reset between rounds.
        server = AppHost.ads(tmp.newFolder());
        for (String network : new String[]{"admob", "fb", "off", "other", null}) {
            AppHost.reset();
            if (network != null) { // every ad switch names network; null: no config at all
                AppHost.config(network);
            }
            HDVideoPlayer_MainActivity screen = start();
            // Without idling, the click would come before the ads have reported anything.
            AppHost.idle(); // the ads report no fill
            screen.findViewById(R.id.btn_strt).performClick();
            assertTrue(network, screen.isFinishing());
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(network, HDVideoPlayer_Tap_Main_Activity.class.getName(), tap.getComponent().getClassName());
            // CLEAR_TOP is checked by mask, so other flags may be set too.
            assertTrue(network, (tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void setupServiceBroadcastFinishesTheScreen() throws Exception {
        HDVideoPlayer_MainActivity screen = open(null);
        AppHost.idle();
        assertFalse(screen.isFinishing());
        // Starts the service with flags 0 and start id 1; the idle that follows delivers its
        // broadcast to the screen.
        Robolectric.buildService(SetupService.class).create().startCommand(0, 1);
        AppHost.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tapScreenOpensTheMainScreenAboveIt() throws Exception {
        // The main screen reads the media provider, so the videos are indexed first.
        AppHost.videos(tmp.newFolder());
        HDVideoPlayer_Tap_Main_Activity tap = Robolectric.buildActivity(HDVideoPlayer_Tap_Main_Activity.class)
                .setup().get();
        tap.findViewById(R.id.btn_tap_start).performClick();
        // The intent is consumed here, and the main screen is built from it.
        Hd_videoplayer_MainActivity main = AppHost.next(Hd_videoplayer_MainActivity.class);
        assertNotNull(main);
        AppHost.idle();
        // Neither screen finishes, because the main screen opens above the Tap screen.
        assertFalse(tap.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void unsuccessfulAppListOpensTheAppsOwnPolicyAndNoApps() throws Exception {
        // A success code of 0 marks the list as unsuccessful.
        HDVideoPlayer_MainActivity screen = open(list(0, null));
        // The dialog keeps AdIds.privacyUrl, which only a successful first app replaces.
        assertEquals(Collections.singleton(AdIds.privacyUrl), links(shadowOf(policy()).getView()));
        assertTrue(MyApp.apps.isEmpty());
        assertFalse(AdIds.ready);
        assertEquals(0, ((GridLayout) screen.findViewById(R.id.ad_recycle_view_trending)).getChildCount());
        // A single list request here, while a launch with the served list makes two.
        assertEquals(1, count(server, LIST));
    }

    @Test
    public void brokenAppListOpensTheAppsOwnPolicyWhoseDeclineFinishes() throws Exception {
        // a key missing in the second app: the first stays, with its ids
        HDVideoPlayer_MainActivity screen = open(list(1, "admob_appid"));
        AlertDialog dialog = policy();
        assertEquals(Collections.singleton(AdIds.privacyUrl), links(shadowOf(dialog).getView()));
        // The second app, which lacks admob_appid, is dropped, so only the first app remains.
        assertEquals(1, MyApp.apps.size());
        assertEquals("sample-admob-inter", AdIds.interstitialId);
        // Decline closes the dialog and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());

        // no app list on the server (404)
        server.stop();
        AppHost.reset();
        // The null value deletes the list file from the new copy.
        server = AppHost.ads(tmp.newFolder(), "localadservice/getalladsnew.php", null);
        AppHost.config("off");
        start();
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog); // the new screen's dialog
        assertEquals(Collections.singleton(AdIds.privacyUrl), links(shadowOf(policy()).getView()));
        assertTrue(MyApp.apps.isEmpty());
    }

    @Test
    public void declineOnTheFirstAppsPolicyFinishesTheScreen() throws Exception {
        HDVideoPlayer_MainActivity screen = open(list(1, null));
        AlertDialog dialog = policy();
        // Decline on a successful list finishes the screen, just as it does on a broken one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}
