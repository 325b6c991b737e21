/*
 * Parses the trending-apps reply into the shared static trendingApps list. When the list holds
 * entries, it sets up the start screen's grid with a TrendingAdapter and a click listener that
 * opens the store page. The reply's success value is also stored in the activity's successFlag,
 * and only 1 leads to parsing. A missing key or non-array data throws JSONException, which is
 * printed; entries appended before the failing one stay in the list.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.a.a.a.g;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TrendingAppsResponseHandler extends g {
    final HDVideoPlayer_MainActivity activity;

    TrendingAppsResponseHandler(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response, Throwable throwable) {
        Log.e("Response : ", response);
    }

    @Override
    public void a(JSONObject response) {
        Log.e("Response : ", response.toString());

        try {

            activity.successFlag = response.getInt("success");
            if (activity.successFlag == 1) {

                JSONArray data = response.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject1 = data.getJSONObject(i);

                    String appName = jsonObject1.getString("app_name");
                    String packageName = jsonObject1.getString("package_name");
                    String iconUrl = jsonObject1.getString("app_icon");

                    HDVideoPlayer_MainActivity.TrendingApp appInfo = new HDVideoPlayer_MainActivity.TrendingApp();
                    appInfo.appName = appName;
                    appInfo.packageName = packageName;
                    appInfo.iconUrl = iconUrl;
                    // Appends only; the activity clears the list before each request, so entries
                    // do not repeat across calls.
                    HDVideoPlayer_MainActivity.trendingApps.add(appInfo);

                }

                boolean appAvailable = false;
                if (HDVideoPlayer_MainActivity.trendingApps != null && HDVideoPlayer_MainActivity.trendingApps.size() > 0) {
                    appAvailable = true;
                }

                // With zero entries the recycler is left untouched and no adapter or click
                // listener is set.
                if (appAvailable) {
                    activity.trendingRecycler = activity.findViewById(R.id.ad_recycle_view_trending);
                    activity.trendingRecycler.setHasFixedSize(true);

                    activity.trendingRecycler.setLayoutFrozen(true);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(4);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    activity.trendingRecycler.setLayoutManager(gridLayoutManager);

                    // activity.new is needed because TrendingAdapter is an inner class of the
                    // activity. The adapter gets the static list itself, not a copy, so its
                    // positions match trendingApps indexes.
                    HDVideoPlayer_MainActivity.TrendingAdapter adapter = activity.new TrendingAdapter(activity.context, HDVideoPlayer_MainActivity.trendingApps);
                    activity.trendingRecycler.setAdapter(adapter);


                    // The click listener is stored on the ItemClickSupport for this recycler and
                    // receives the clicked position.
                    ItemClickSupport.addTo(activity.trendingRecycler).onItemClickListener = new TrendingItemClickListener(activity);
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
