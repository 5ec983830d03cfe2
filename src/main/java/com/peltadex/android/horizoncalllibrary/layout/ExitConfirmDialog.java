/*
 * Confirmation dialog with two buttons. The positive button, labelled UiNavigator.exitMessage,
 * clears the session before the base handling. The negative button, labelled okLabel, closes
 * UiNavigator's current activity after the base handling.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog;

public class ExitConfirmDialog extends ConfirmDialog {

    public ExitConfirmDialog(android.app.Activity activity, String title, String message) {
        super(activity, title, message);
        positiveButton.setText(UiNavigator.exitMessage);
        negativeButton.setText(UiNavigator.okLabel);
    }

    @Override
    public void onNegative() {
        super.onNegative();
        UiNavigator.getActivity().finish();
    }

    @Override
    public boolean onPositive() {
        UiNavigator.clearSession();
        return super.onPositive();
    }
}
