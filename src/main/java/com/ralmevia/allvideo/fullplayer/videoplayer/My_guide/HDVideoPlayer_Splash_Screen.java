/*
 * Shows a full-screen splash layout, makes sure the two storage permissions are granted, then
 * requests an ad configuration keyed by the package name. The first parsed entry's splash setting
 * picks an AdMob interstitial, a Facebook interstitial or no ad before HDVideoPlayer_MainActivity
 * opens. fetchAdConfig and scheduleTimeout are always started together, either straight from
 * onCreate or from onRequestPermissionsResult once both permissions are granted. The two race
 * through the shared timeUp flag and splashTimer: a 7-second timer opens the main screen unless a
 * config branch cancels it first, and an ad listener is attached only while timeUp is still false.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.a.a.a.g;
import com.a.a.a.n;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.ads.AdMobAdManager;
import com.ralmevia.allvideo.fullplayer.videoplayer.ads.FacebookAdManager;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDVideoPlayer_Splash_Screen extends AppCompatActivity {

    /**
     * Only fetchAdConfig uses this object: its a method receives the config URL, the parameter
     * object and the callback whose two overloads drive navigation.
     */
    com.a.a.a.a_2 client = new com.a.a.a.a_2();
    private Context context;
    /**
     * Facebook interstitial, created only in the "fb" branch; the delayed runnable in its
     * onAdLoaded reads this field when it calls show.
     */
    InterstitialAd interstitialAd;
    /**
     * The showingAd view is made visible while a loaded interstitial waits out its delay and
     * hidden just before show; onBackPressed also hides it.
     */
    LinearLayout adContainer;
    /**
     * timeUp is written on the Timer thread and read in the config callback, so volatile makes
     * that write visible. localAdEnabled ends up holding check_localad of the last parsed entry.
     */
    volatile boolean timeUp, localAdEnabled;
    /**
     * Created by scheduleTimeout; cancelled in the "admob" and "fb" branches, in the callback
     * overload taking a string and a throwable, and in onDestroy.
     */
    private Timer splashTimer;
    private FacebookAdManager facebookAdManager;
    /**
     * Both managers are built on each successful response, after MobileAds.initialize and before
     * the splash branch is chosen.
     */
    AdMobAdManager adMobManager;

    /**
     * Holds the response's "success" value; only 1 leads to parsing, and any other value leaves
     * the exit to the timer.
     */
    int successCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or the framework throws because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        adContainer = findViewById(R.id.showingAd);
        // Kept for the permission checks and for the package name sent with the config request.
        context = HDVideoPlayer_Splash_Screen.this;

        timeUp = false;

        try {
            // The permission check only runs above API 21. At or below it, the permissions are
            // granted at install, so the fetch and timeout start at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // The order matters: onRequestPermissionsResult reads grantResults[0] and [1] as
                // these two permissions in this order.
                String[] PERMISSIONS = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};

                // Both permissions must be granted; if either is missing, both are requested and
                // startup waits for onRequestPermissionsResult.
                boolean hasPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

                if (hasPermission) {
                    fetchAdConfig();
                    scheduleTimeout();

                } else {
                    // Request code 1 matches the only case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(HDVideoPlayer_Splash_Screen.this,
                            PERMISSIONS, 1);
                }
            } else {
                fetchAdConfig();
                scheduleTimeout();
            }
        } catch (Exception ex) {
        }


    }


    /**
     * Builds the parameter object with key packagename set to this app's package name and passes
     * it with the URL and an anonymous callback to client.a.
     */
    private void fetchAdConfig() {

        n params = new n();
        params.a("packagename", context.getPackageName());
        client.a("http://adservice.example/adservice/get_app.php", params, new g() {
            @Override
            public void a(final JSONObject response) {

                Log.e("Response : ", response.toString());
                try {
                    // getInt throws JSONException if the key is missing; the catch below only
                    // prints the trace, so the timer is then the only way off the screen.
                    successCode = response.getInt("success");

                    if (successCode == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        // Each entry in data becomes an AdConfig added to MyApp.adConfigs. A
                        // missing key makes getString or getBoolean throw, which ends the loop
                        // with the entries already added still in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", String.valueOf(jsonObject));
                            // Overwritten on every pass, so with three entries the field keeps the
                            // third one's value.
                            localAdEnabled = jsonObject.getBoolean("check_localad");
                            String admobIntrID = jsonObject.getString("admob_interid");
                            String admobAppId = jsonObject.getString("admob_appid");
                            String ad_banner = jsonObject.getString("check_ad_banner");
                            String ad_native = jsonObject.getString("check_ad_native");
                            String ad_splash = jsonObject.getString("check_ad_splash");
                            String ad_getstarted = jsonObject.getString("check_ad_getstarted");
                            String ad_tapto_start = jsonObject.getString("check_ad_tapto_start");
                            String ad_play_video = jsonObject.getString("check_ad_play_video");

                            String fb_inter1 = jsonObject.getString("fb_inter1");
                            String fb_inter2 = jsonObject.getString("fb_inter2");
                            String fb_inter3 = jsonObject.getString("fb_inter3");
                            String fb_inter4 = jsonObject.getString("fb_inter4");
                            String native_banner1 = jsonObject.getString("native_banner1");
                            String native_banner2 = jsonObject.getString("native_banner2");
                            String native_banner3 = jsonObject.getString("native_banner3");
                            String native_banner4 = jsonObject.getString("native_banner4");
                            String fb_native1 = jsonObject.getString("fb_native1");

                            AdConfig config = new AdConfig();
                            config.checkLocalAd = localAdEnabled;
                            config.admobInterId = admobIntrID;
                            config.admobAppId = admobAppId;
                            config.checkAdBanner = ad_banner;
                            config.checkAdNative = ad_native;
                            config.checkAdSplash = ad_splash;
                            config.checkAdGetStarted = ad_getstarted;
                            config.checkAdTapToStart = ad_tapto_start;
                            config.checkAdPlayVideo = ad_play_video;
                            config.fbInter1 = fb_inter1;
                            config.fbInter2 = fb_inter2;
                            config.fbInter3 = fb_inter3;
                            config.fbInter4 = fb_inter4;
                            config.nativeBanner1 = native_banner1;
                            config.nativeBanner2 = native_banner2;
                            config.nativeBanner3 = native_banner3;
                            config.nativeBanner4 = native_banner4;
                            config.fbNative1 = fb_native1;

                            MyApp.adConfigs.add(config);
                        }

                        // From here on only index 0 is read, so with several entries the first one
                        // alone decides the app id, the placement id and the splash branch.
                        MobileAds.initialize(HDVideoPlayer_Splash_Screen.this, MyApp.adConfigs.get(0).admobAppId);
                        adMobManager = new AdMobAdManager(HDVideoPlayer_Splash_Screen.this);
                        facebookAdManager = new FacebookAdManager(HDVideoPlayer_Splash_Screen.this);

                        // Comparison ignores case, so "AdMob" or "ADMOB" also takes this branch;
                        // "fb" selects Facebook, and "off" or any other value navigates at once.
                        if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("admob")) {
                            // Cancelling the timer hands the exit to the ad listener; purge drops
                            // the cancelled task from the timer's queue.
                            if (splashTimer != null) {
                                splashTimer.cancel();
                                splashTimer.purge();
                            }

                            // If the timer has already fired, timeUp is true and it has opened the
                            // main screen, so no listener is attached.
                            if (!timeUp) {
                                // No load call is made on this static ad here; the listener only
                                // reacts to loads, failures and closes reported after it is set.
                                AdMobAdManager.interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // CLEAR_TOP removes activities above an existing main
                                        // screen in the task; finish takes the splash off the back
                                        // stack.
                                        Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        // The container stays visible for 5000 ms, then is hidden
                                        // and the ad shown; navigation waits for onAdClosed.
                                        adContainer.setVisibility(View.VISIBLE);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                adContainer.setVisibility(View.GONE);
                                                AdMobAdManager.interstitialAd.show();
                                            }
                                        }, 5000);
                                    }
                                });
                            }

                        } else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("fb")) {
                            if (splashTimer != null) {
                                splashTimer.cancel();
                                splashTimer.purge();
                            }

                            if (!timeUp) {
                                // Uses the first entry's fbInter1 as the placement id.
                                interstitialAd = new InterstitialAd(HDVideoPlayer_Splash_Screen.this, MyApp.adConfigs.get(0).fbInter1);
                                interstitialAd.loadAd();
                                try {
                                    interstitialAd.setAdListener(new InterstitialAdListener() {

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Dismissal and onError both open the main screen
                                            // without a transition animation and finish the
                                            // splash.
                                            Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError error) {
                                            Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                            // Same pattern as the AdMob branch, but with a 2000 ms
                                            // delay before show.
                                            adContainer.setVisibility(View.VISIBLE);
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    adContainer.setVisibility(View.GONE);
                                                    interstitialAd.show();
                                                }
                                            }, 2000);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                        } else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("off")) {

                            // The timer is only cancelled in the "admob" and "fb" branches, so it
                            // runs on until onDestroy cancels it.
                            Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any splash value other than "admob", "fb" or "off" behaves exactly
                            // like "off".
                            Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This overload cancels the timer, opens the main screen and logs the string it
            // receives.
            @Override
            public void a(String response, Throwable error) {

                // The main screen is opened here, so the timeout must not open it again
                if (splashTimer != null) {
                    splashTimer.cancel();
                    splashTimer.purge();
                }

                Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

                // finish does not stop the method, so this log still runs after navigation has
                // been requested.
                Log.e("Response : ", response);

            }
        });

    }

    /**
     * super is not called, so back never leaves the splash; it only hides the ad container when it
     * is showing.
     */
    public void onBackPressed() {
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules one task 7000 ms ahead on a new Timer thread and stores that Timer in splashTimer,
     * replacing any earlier reference.
     */
    private void scheduleTimeout() {
        TimerTask task = new TimerTask() {
            public void run() {
                // Set first, so a config response handled after this point attaches no ad
                // listener.
                timeUp = true;

                // An empty list means no successful response has been parsed yet, so the task
                // opens the main screen itself. For example, a response that takes 9 seconds finds
                // the screen already left by this branch.
                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {

                    // With a config present, only "admob" and "fb" open the main screen here. For
                    // "off" or any other value the config callback has already navigated, so this
                    // task, if onDestroy has not cancelled it, only sets timeUp.
                    if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("admob")) {
                        Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();

                    } else if (MyApp.adConfigs.get(0).checkAdSplash.equalsIgnoreCase("fb")) {
                        Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(HDVideoPlayer_Splash_Screen.this, HDVideoPlayer_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }
            }
        };
        splashTimer = new Timer();
        splashTimer.schedule(task, 7000);
    }

    /**
     * Request code 1 is the only code sent by onCreate.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is interrupted, fails the first test
                // and finishes the activity without loading the config.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    fetchAdConfig();
                    scheduleTimeout();

                } else {
                    // Refusing either permission closes the splash without opening the main
                    // screen.
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so each return to the
        // foreground sets the flag back to false.
        timeUp = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashTimer exists only once scheduleTimeout has run, hence the null check; cancelling
        // keeps a pending task from opening the main screen after this activity is destroyed.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }
}
