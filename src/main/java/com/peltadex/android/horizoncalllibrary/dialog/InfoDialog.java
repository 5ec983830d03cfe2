/*
 * Reuses the confirm dialog and hides the negative button with GONE, so it takes no space and only
 * the positive button remains.
 */
package com.peltadex.android.horizoncalllibrary.dialog;

import android.app.Activity;
import android.view.View;

/**
 * A dialog with the positive button only.
 */
public class InfoDialog extends ConfirmDialog {

    public InfoDialog(Activity activity, String title, String message) {
        super(activity, title, message);
        negativeButton.setVisibility(View.GONE);
    }
}
