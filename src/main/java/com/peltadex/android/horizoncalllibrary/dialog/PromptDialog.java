/*
 * Makes the text field of the shared confirm layout visible; getInput reads its current text on
 * each call, an empty string when nothing is typed.
 */
package com.peltadex.android.horizoncalllibrary.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.peltadex.android.horizoncalllibrary.R;

/**
 * A confirm dialog with a text field for the user's answer.
 */
public class PromptDialog extends ConfirmDialog {

    protected final EditText input;

    public PromptDialog(Activity activity, String title, String message) {
        super(activity, title, message);
        input = findViewById(R.id.editTextDialogInput);
        input.setVisibility(View.VISIBLE);
    }

    public String getInput() {
        return input.getText().toString();
    }
}
