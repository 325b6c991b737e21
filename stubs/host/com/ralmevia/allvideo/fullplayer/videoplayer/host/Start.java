// Stand-in for the device that runs the app ("the start"): the host's part, and no more, of
// launching the app and starting each activity and service it asks for; prints each screen's texts.
// mvn -q test -Dtest=Start -Dvideos=<folder> [-Dads=<data folder>, default stubs/data]
package com.ralmevia.allvideo.fullplayer.videoplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final String LAUNCHER =
            "com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Splash_Screen";

    @Test
    public void run() throws Exception {
        String videos = System.getProperty("videos");
        if (videos == null) {
            throw new IllegalArgumentException("name a folder of videos: -Dvideos=<folder>");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreProvider.index(new File(videos));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        AdServer server = AdServer.start(new File(System.getProperty("ads", "stubs/data")));
        try {
            Intent next = new Intent().setClassName(app, LAUNCHER);
            ActivityController<? extends Activity> screen = null;
            Dialog dialog = null;
            long asked = System.currentTimeMillis();
            // Unlike a device, the run ends after 10 s with no new activity; services and dialogs
            // do not reset the clock.
            while (System.currentTimeMillis() - asked < 10000) {
                if (next != null && next.getComponent() != null) {
                    // as on Android: the covered one is paused, the new one started, the old one stopped
                    ActivityController<? extends Activity> old = screen == null ? null : screen.pause();
                    screen = Robolectric.buildActivity(load(next, Activity.class), next).setup();
                    // A covered activity that is not finishing is never resumed here; Android
                    // resumes it when the screen above finishes.
                    if (old != null && old.stop().get().isFinishing()) {
                        old.destroy();
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    print(screen.get());
                    asked = System.currentTimeMillis();
                } else if (next != null) {
                    // An intent with no component is only reported, where Android would resolve it
                    // by action, data and category.
                    System.out.println("== asked for " + next + ": no activity here handles it");
                }
                Thread.sleep(100);
                // the looper's clock keeps up with the real one, so delayed posts run in time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                    System.out.println("== service " + s.getComponent());
                    if (s.getComponent() != null) {
                        // Each start builds and creates a new service with start id 1; Android
                        // instead hands a running service onStartCommand again.
                        Robolectric.buildService(load(s, Service.class), s).create().startCommand(0, 1);
                    }
                }
                Dialog latest = ShadowDialog.getLatestDialog();
                if (latest != null && latest != dialog && latest.isShowing()) {
                    print(dialog = latest);
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("== nothing new for 10 s; the last screen:");
            print(screen.get());
            if (dialog != null && dialog.isShowing()) {
                print(dialog);
            }
        } finally {
            server.stop();
        }
    }

    private static <T> Class<? extends T> load(Intent intent, Class<T> kind) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
    }

    /** Prints the screen's or dialog's class, then its visible text views, buttons and described images. */
    private static void print(Object owner) {
        boolean dialog = owner instanceof Dialog;
        System.out.println("== " + (dialog ? "dialog " : "") + owner.getClass().getName());
        walk((dialog ? ((Dialog) owner).getWindow() : ((Activity) owner).getWindow()).getDecorView());
    }

    private static void walk(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            if (((TextView) view).length() > 0) {
                System.out.println("  " + (view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
