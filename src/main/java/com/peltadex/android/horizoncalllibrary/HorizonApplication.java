/*
 * Application whose onCreate calls Session.init after super, so Session's context and ids are set
 * before any activity or service is created.
 */
package com.peltadex.android.horizoncalllibrary;

import android.app.Application;

/**
 * Sets up the session when the process starts.
 */
public class HorizonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Session.init(this);
    }
}
