/*
 * Listener stored on the success-path c.a.a.a.d object, behaving like PolicyRejectListenerOne. Its
 * a() logs a message and finishes the start activity.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.util.Log;

final class PolicyRejectListenerTwo implements c.a.a.a.d.b_2 {
    final HDVideoPlayer_MainActivity activity;

    PolicyRejectListenerTwo(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.e("Music_MainActivity", "Policies not accepted");
        activity.finish();
    }
}
