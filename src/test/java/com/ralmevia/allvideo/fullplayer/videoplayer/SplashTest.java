/*
 * Checks that HDVideoPlayer_Splash_Screen, run against the local AdServer, finishes and starts
 * HDVideoPlayer_MainActivity in every case: when the ad config arrives, when the host cannot be
 * reached, when the answer is unsuccessful, when a splash ad does not fill and when the API level
 * needs no permission prompt. A permission refusal must finish the splash without opening
 * anything. launch starts the server before the activity, so the proxy already points at it when
 * the splash fetches. Every splash that is built is recorded in launched, so tearDown can reach
 * each one's timer.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_MainActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Splash_Screen;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.host.AdServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The splash screen reaches Get Started on every path. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * TemporaryFolder gives each test its own empty folder for the server's files and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * This stays null in tests that never start a server, which is why tearDown checks it.
     */
    private AdServer server;
    private final List<HDVideoPlayer_Splash_Screen> launched = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.reset();
    }

    /** The splash's timer runs until its screen is destroyed: cancelled here so that it opens nothing in a later test. */
    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        // The properties are cleared here as well as in AdServer.stop, because the
        // unreachable-host test sets them without any server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Field timer = HDVideoPlayer_Splash_Screen.class.getDeclaredField("splashTimer");
        timer.setAccessible(true);
        for (HDVideoPlayer_Splash_Screen splash : launched) {
            // The private field is read from each recorded splash, and one that holds no timer is
            // skipped.
            if (timer.get(splash) != null) {
                ((Timer) timer.get(splash)).cancel();
            }
        }
    }

    private HDVideoPlayer_Splash_Screen launch(String... keyValues) throws Exception {
        // The server must be running before the activity is built, since the splash may request
        // its config as soon as setup() creates it.
        server = AppHost.ads(tmp.newFolder(), keyValues);
        return start();
    }

    private HDVideoPlayer_Splash_Screen start() {
        HDVideoPlayer_Splash_Screen splash = Robolectric.buildActivity(HDVideoPlayer_Splash_Screen.class).setup().get();
        launched.add(splash);
        return splash;
    }

    private void waitForMainScreen(HDVideoPlayer_Splash_Screen splash) throws Exception {
        // The config comes over a real loopback socket, so the finish is waited for rather than
        // asserted at once; after it, a start of Get Started must have been recorded.
        AppHost.waitFor(() -> splash.isFinishing());
        assertTrue(AppHost.next(HDVideoPlayer_MainActivity.class) != null);
    }

    @Test
    public void launchStoresTheConfigAndOpensGetStartedAndTheTimerEndsWithTheScreen() throws Exception {
        server = AppHost.ads(tmp.newFolder());
        ActivityController<HDVideoPlayer_Splash_Screen> controller =
                Robolectric.buildActivity(HDVideoPlayer_Splash_Screen.class).setup();
        launched.add(controller.get());
        waitForMainScreen(controller.get());
        // The first request goes to get_app.php, and the stored config then has exactly one entry,
        // with splash ads "off".
        assertEquals("/adservice/get_app.php", server.paths.get(0));
        assertEquals(1, MyApp.adConfigs.size());
        assertEquals("off", MyApp.adConfigs.get(0).checkAdSplash);
        assertEquals("sample-fb-inter-1", MyApp.adConfigs.get(0).fbInter1);

        controller.destroy();
        // Timer.schedule throws IllegalStateException on a cancelled timer, which is how the test
        // sees that destroy() cancelled it; fail's AssertionError is not caught by that catch.
        Timer timer = ReflectionHelpers.getField(controller.get(), "splashTimer");
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1);
            fail("the timer runs on after the screen is gone");
        } catch (IllegalStateException cancelled) {
        }
    }

    /** Below API 22 the permissions come with the install: the config is fetched at once. */
    @Test
    public void atApi21TheSplashFetchesWithoutAskingAndLeaves() throws Exception {
        server = AppHost.ads(tmp.newFolder());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is 21 only while create() runs, and the finally restores it even if create
        // throws, because the static field would otherwise hold 21 in every later test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        ActivityController<HDVideoPlayer_Splash_Screen> controller;
        try {
            controller = Robolectric.buildActivity(HDVideoPlayer_Splash_Screen.class).create();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        launched.add(controller.start().resume().get());
        waitForMainScreen(controller.get());
        assertEquals("/adservice/get_app.php", server.paths.get(0));
    }

    @Test
    public void eachSplashAdThatDoesNotFillOpensGetStarted() throws Exception {
        // Each network gets a fresh reset and its own server, which is stopped at the end of its
        // round because launch overwrites the field and tearDown stops only the last one.
        for (String network : new String[]{"AdMob", "fb", "other"}) {
            AppHost.reset();
            waitForMainScreen(launch("check_ad_splash", network));
            server.stop();
        }
    }

    @Test
    public void unreachableHostOpensGetStartedThroughTheFailureCallback() throws Exception {
        // No server is started, and the proxy points at loopback port 1, where the connection
        // fails, so only the fetch's failure path can lead to Get Started.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        waitForMainScreen(start());
        assertTrue(MyApp.adConfigs.isEmpty());
    }

    @Test
    public void unsuccessfulAnswerLeavesOnTheTimeout() throws Exception {
        // success "0" makes the answer unsuccessful. After the request has reached the server and
        // a second has passed, the splash must still be open, so it leaves on its timer and not on
        // the answer.
        HDVideoPlayer_Splash_Screen splash = launch("success", "0");
        AppHost.waitFor(() -> !server.paths.isEmpty());
        Thread.sleep(1000);
        AppHost.idle();
        assertFalse(splash.isFinishing());
        AppHost.waitFor(() -> splash.isFinishing());
        assertTrue(MyApp.adConfigs.isEmpty());
        assertTrue(AppHost.next(HDVideoPlayer_MainActivity.class) != null);
    }

    @Test
    public void permissionsAreAskedForAndARefusalFinishes() throws Exception {
        // With both storage permissions denied the splash must ask for them; no request may reach
        // the server before the answer, and Robolectric records the prompt as a started
        // ACTION_REQUEST_PERMISSIONS intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        HDVideoPlayer_Splash_Screen splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertTrue(server.paths.isEmpty());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // One denial out of two is enough to finish with nothing started; the result is passed by
        // hand, using the permissions of the first request.
        splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, denied});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A new splash asks again, since the shadow still denies both permissions, and answering
        // with two grants leads to Get Started.
        HDVideoPlayer_Splash_Screen again = start();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(again).getNextStartedActivity().getAction());
        again.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, granted});
        waitForMainScreen(again);
    }
}
