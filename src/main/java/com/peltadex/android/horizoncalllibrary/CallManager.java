/*
 * Service that owns one process-wide CallEngine, built when the class loads. onCreate posts a
 * CallManagerStartRunnable to the main thread, and binding returns a plain Binder.
 */
package com.peltadex.android.horizoncalllibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.peltadex.android.horizoncalllibrary.layout.CallManagerStartRunnable;

import callengine.CallEngine;

/**
 * The service that keeps the calling engine running.
 */
public class CallManager extends Service {

    public static final CallEngine engine = new CallEngine();
    /**
     * Volatile, so a write from one thread is seen at once by the others.
     */
    private static volatile boolean active;

    private final IBinder binder = new Binder();

    /** Marks whether a call handler is at work. */
    public static void setActive(boolean value) {
        active = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted rather than run inline, so the runnable executes only after onCreate has
        // returned.
        new Handler(Looper.getMainLooper()).post(new CallManagerStartRunnable());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
