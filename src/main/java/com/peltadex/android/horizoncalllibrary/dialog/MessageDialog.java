/*
 * An info dialog whose only button is relabelled with the OK string, after InfoDialog has already
 * hidden the negative button.
 */
package com.peltadex.android.horizoncalllibrary.dialog;

import android.app.Activity;

import com.peltadex.android.horizoncalllibrary.R;

/**
 * Shows a message with an OK button.
 */
public class MessageDialog extends InfoDialog {

    public MessageDialog(Activity activity, String title, String message) {
        super(activity, title, message);
        positiveButton.setText(activity.getString(R.string.Text_OK));
    }
}
