/*
 * Parses a reply holding a success code and a data array into MyApp.apps entries and the shared
 * AdIds, then reports the outcome through MyApp's callback. The three failure overrides, any code
 * other than 1, and any parse error all end in onFailure. Each data entry adds one AppInfo with a
 * random rating, and only the first entry supplies the ad IDs.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.app;

import a.a.a.a.e_2;

import android.util.Log;

import com.a.a.a.g;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdIds;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppListHandler extends g {

    final MyApp app;

    public AppListHandler(MyApp app) {
        this.app = app;
    }

    @Override
    public final void a(int statusCode) {
        super.a(statusCode);
        // Each path checks callback for null, so when no listener is set the outcome is dropped
        // silently.
        if (app.callback != null) {
            app.callback.onFailure();
        }
    }
    @Override
    public final void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
        super.a(statusCode, headers, throwable, errorResponse);
        if (app.callback != null) {
            app.callback.onFailure();
        }
    }

    @Override
    public final void a(String responseString, Throwable throwable) {
        Log.e("Response : ", responseString);
        if (app.callback != null) {
            app.callback.onFailure();
        }
    }

    @Override
    public final void a(JSONObject response) {
        Log.e("Response : ", response.toString());
        try {
            // Stored before the check, so app.successCode keeps the last code even on failure; a
            // missing "success" key throws and goes to the catch.
            app.successCode = response.getInt("success");
            // Only success == 1 is processed. Any other code leaves apps and AdIds untouched and
            // reports a failure.
            if (app.successCode == 1) {
                JSONArray jsonArray = response.getJSONArray("data");
                double MIN = 4;
                double MAX = 5;
                // An empty data array adds no apps and leaves AdIds untouched, yet still calls
                // onSuccess.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject datObject = jsonArray.getJSONObject(i);
                    // nextDouble is in [0,1), so rating falls in [4,5); e.g. 0.25 gives 4 + 0.25 *
                    // 1 = 4.25.
                    double rating = MIN + (new Random().nextDouble() * (MAX - MIN));
                    // A missing key throws JSONException and reports failure, but entries added
                    // for earlier indexes stay in MyApp.apps.
                    String appName = datObject.getString("app_name");
                    String pkgName = datObject.getString("package_name");
                    String appIconUrl = datObject.getString("app_icon");
                    String privacyPolicy = datObject.getString("privacypolicy");
                    String moreApps = datObject.getString("moreapps");
                    String admobFullscreen = datObject.getString("admob_inter");
                    String admobBanner = datObject.getString("admob_banner");
                    String admobNative = datObject.getString("admob_native");
                    String admobAppId = datObject.getString("admob_appid");
                    MyApp.AppInfo appInfo = new MyApp.AppInfo();
                    appInfo.appName = appName;
                    appInfo.packageName = pkgName;
                    appInfo.iconUrl = appIconUrl;
                    appInfo.privacyUrl = privacyPolicy;
                    appInfo.moreAppsUrl = moreApps;
                    appInfo.rating = (float) rating;
                    // Only the first entry's ad IDs are copied, and ready is set only after all
                    // four are assigned.
                    if (i==0) {
                        AdIds.interstitialId = admobFullscreen;
                        AdIds.bannerId = admobBanner;
                        AdIds.admobNativeId = admobNative;
                        AdIds.admobAppId = admobAppId;
                        AdIds.ready = true;
                    }
                    // apps is never cleared here, so a second successful reply appends its entries
                    // after the existing ones.
                    MyApp.apps.add(appInfo);
                }
                if (app.callback != null) {
                    app.callback.onSuccess();
                }
            } else if (app.callback != null) {
                app.callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (app.callback != null) {
                app.callback.onFailure();
            }
        }
    }
}
