/*
 * Handler bound to the Looper given at construction; its public activity field stays null until a
 * caller sets it.
 */
package com.peltadex.android.horizoncalllibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A handler that may carry the activity it acts for.
 */
public class ActivityHandler extends Handler {

    public Activity activity;

    public ActivityHandler(Looper looper) {
        super(looper);
    }
}
