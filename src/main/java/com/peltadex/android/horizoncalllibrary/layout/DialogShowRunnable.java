/*
 * Runnable that holds an activity, title and message and, when run, builds and shows a
 * MessageDialog from them, so showing the dialog can be left to whoever runs it.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;

import com.peltadex.android.horizoncalllibrary.dialog.MessageDialog;

final class DialogShowRunnable implements Runnable {

    final Activity activity;
    final String title;
    final String message;

    DialogShowRunnable(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        new MessageDialog(activity, title, message).show();
    }
}
