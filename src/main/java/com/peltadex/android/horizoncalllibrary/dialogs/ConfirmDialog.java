/*
 * Renames the base dialog's answers: the final onPositive and onNegative forward to onConfirm and
 * onCancel, which subclasses override instead, and whose defaults fall back to the base methods
 * that dismiss. confirmButton is the same object as positiveButton.
 */
package com.peltadex.android.horizoncalllibrary.dialogs;

import android.app.Activity;
import android.widget.Button;

/**
 * The confirm dialog in its confirm/cancel form: confirmButton is the positive button, onConfirm
 * and onCancel its two answers.
 */
public class ConfirmDialog extends com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog {

    protected final Button confirmButton;

    public ConfirmDialog(Activity activity, String title, String message) {
        super(activity, title, message);
        confirmButton = positiveButton;
    }

    @Override
    public final boolean onPositive() {
        return onConfirm();
    }

    @Override
    public final void onNegative() {
        onCancel();
    }

    public boolean onConfirm() {
        return super.onPositive();
    }

    public void onCancel() {
        super.onNegative();
    }
}
