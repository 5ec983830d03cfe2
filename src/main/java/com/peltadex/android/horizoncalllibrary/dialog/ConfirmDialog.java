/*
 * Builds a two-button dialog from the dialog_confirm layout and routes each button's click to an
 * overridable method. Subclasses change its look through the protected views after this
 * constructor returns, and its behaviour by overriding onPositive or onNegative.
 */
package com.peltadex.android.horizoncalllibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;

/**
 * A dialog with a title, a message and two buttons. The positive button calls onPositive, the
 * negative one onNegative; both dismiss the dialog.
 */
public class ConfirmDialog extends Dialog {

    protected final TextView title;
    protected final TextView message;
    protected final Button positiveButton;
    protected final Button negativeButton;

    public ConfirmDialog(Activity activity, String titleText, String messageText) {
        super(activity);
        setContentView(R.layout.dialog_confirm);
        title = findViewById(R.id.textViewDialogTitle);
        message = findViewById(R.id.textViewDialogMessage);
        positiveButton = findViewById(R.id.buttonDialogPositive);
        negativeButton = findViewById(R.id.buttonDialogNegative);
        title.setText(titleText);
        message.setText(messageText);
        // The listeners call these methods virtually, so subclass overrides take effect; the
        // boolean returned by onPositive is dropped here.
        positiveButton.setOnClickListener(v -> onPositive());
        negativeButton.setOnClickListener(v -> onNegative());
    }

    public boolean onPositive() {
        dismiss();
        return true;
    }

    public void onNegative() {
        dismiss();
    }
}
