/*
 * Information dialog with an OK button that runs the base handling, then finishes UiNavigator's
 * current activity and returns true whatever the base returned.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.dialog.InfoDialog;

public class FinishActivityDialog extends InfoDialog {

    public FinishActivityDialog(android.app.Activity activity, String title, String message) {
        super(activity, title, message);
        positiveButton.setText(UiNavigator.okLabel);
    }

    @Override
    public boolean onPositive() {
        super.onPositive();
        UiNavigator.getActivity().finish();
        return true;
    }
}
