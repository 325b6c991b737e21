/*
 * Reads the reply to the first-launch package-name report that the start activity sends. The
 * a(JSONObject) override copies the integer "success" field into the activity's shared
 * successFlag. On a JSONException the trace is printed and the flag keeps its old value. The
 * string-and-throwable override ignores its arguments.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.util.Log;

import com.a.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

final class DownloadCountResponseHandler extends g {
    final HDVideoPlayer_MainActivity activity;

    DownloadCountResponseHandler(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response, Throwable throwable) {
    }

    @Override
    public void a(JSONObject response) {
        Log.e("Response : ", response.toString());

        try {
            activity.successFlag = response.getInt("success");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
