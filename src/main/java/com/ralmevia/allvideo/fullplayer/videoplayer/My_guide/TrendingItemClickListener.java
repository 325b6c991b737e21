/*
 * Opens the store page of the clicked trending app. The position indexes the shared trendingApps
 * list, whose order matches the grid adapter. The market URI is tried first, and when no activity
 * can handle it, the same package id is opened as a web URL instead.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class TrendingItemClickListener implements ItemClickSupport.OnItemClickListener {
    final HDVideoPlayer_MainActivity activity;

    TrendingItemClickListener(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        HDVideoPlayer_MainActivity.TrendingApp item = HDVideoPlayer_MainActivity.trendingApps.get(position);
        String packageName = item.packageName;

        try {
            activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
