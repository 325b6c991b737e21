/*
 * Sets up multidex, records the running application as a static instance, creates the thumbnail
 * helper and copies saved preferences into the static AppSettings fields at startup. The static
 * lists apps and adConfigs hold data shared across the app. AppListHandler fills apps, stores
 * successCode and reports through callback.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.ralmevia.allvideo.fullplayer.videoplayer.AppSettings;
import com.ralmevia.allvideo.fullplayer.videoplayer.Model.SearchOrders;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdConfig;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class MyApp extends Application {

    /**
     * Filled by AppListHandler, one AppInfo per data entry.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * The ad setup classes read entry 0 for the interstitial unit ID, so it must be filled before
     * they are constructed.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public com.a.a.a.a_2 httpClient = new com.a.a.a.a_2();
    public com.ralmevia.allvideo.fullplayer.videoplayer.loader.ThumbnailLoader helper;
    public LoadCallback callback;
    public static final class AppInfo {
        public String appName = "";
        public String packageName = "";
        public String iconUrl = "";
        public String privacyUrl;
        public String moreAppsUrl;
        /**
         * Package-private; AppListHandler sets it to a value in [4,5).
         */
        float rating;
    }

    /**
     * Set from the reply's success field; only 1 means the data was applied.
     */
    int successCode;

    private static MyApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        helper = new com.ralmevia.allvideo.fullplayer.videoplayer.loader.ThumbnailLoader(this);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppSettings.mainVideoViewer = preferences.getBoolean("main_video_viewer", true);
        AppSettings.switchToNextVideo = preferences.getBoolean("switch_to_next_video", true);
        AppSettings.portraitModeOff = preferences.getBoolean("portrait_mode_off", false);
        AppSettings.sleepModeOff = preferences.getBoolean("sleep_mode_off", false);
        AppSettings.searchOrders = PreferenceManager.getDefaultSharedPreferences(this).getInt(SearchOrders.searchOrdersKey, 0);
        // ListPreference saves its value as a string, so it is parsed here; a non-numeric value
        // throws NumberFormatException during startup.
        AppSettings.layout = Integer.valueOf(preferences.getString("layout", "0"));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

}
