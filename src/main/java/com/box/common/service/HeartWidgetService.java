/*
 * Runs a started, non-bindable service that, once created, starts a worker thread which calls
 * WallpaperHelper.updateWallpaper with the application context every 5000 ms and logs a running
 * count. onDestroy interrupts that thread, and the InterruptedException from sleep ends its loop.
 * onStartCommand returns START_STICKY, so the system may recreate the service after killing it.
 */
package com.box.common.service;

import androidx.annotation.Nullable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.modules.common.wallpaper.WallpaperHelper;

public class HeartWidgetService extends Service {

    public static final int HEARTBEAT_INTERVAL_MS = 5000;
    public static final String TAG = "HeartWidgetService";
    public int count = 0;
    public HeartbeatThread heartbeatThread;
    public Context appContext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        // appContext has to be set before the thread starts, because run reads it on every pass.
        appContext = getApplicationContext();
        heartbeatThread = new HeartbeatThread();
        heartbeatThread.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (heartbeatThread != null) {
            // The interrupt wakes the thread from sleep, or makes its next sleep throw, which
            // exits the otherwise endless loop.
            heartbeatThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Refreshes the wallpaper every few seconds until interrupted.
     */
    public class HeartbeatThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // count restarts at zero for each thread and grows by one per pass, so after three
                // passes it reads 3.
                count = 0;
                while (true) {
                    Log.d(TAG, "run...count:" + count);
                    count++;
                    WallpaperHelper.updateWallpaper(appContext, 70);
                    Thread.sleep(HEARTBEAT_INTERVAL_MS);

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
