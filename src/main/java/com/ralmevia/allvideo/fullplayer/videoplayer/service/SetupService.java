/*
 * Sends one broadcast and stops itself on each start, keeping no state between starts.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when the main screen opens. It sends "ACTION_CLOSE", on which the Get Started screen
 * (HDVideoPlayer_MainActivity.FinishReceiver) finishes, and then stops itself.
 */
public class SetupService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Limited to this app's package: the receiver is registered by this app only.
        Intent close = new Intent("ACTION_CLOSE").setPackage(getPackageName());
        sendBroadcast(close);
        // stopSelf with startId stops the service only if no newer start request has arrived, so a
        // newer request is not cut short.
        stopSelf(startId);
        // If the process is killed, the system does not restart the service to send the broadcast
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }
}
