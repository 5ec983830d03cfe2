/*
 * Prompt dialog whose positive button starts a credit top-up through the given navigator before
 * the base handling, then returns the base result.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;

import com.peltadex.android.horizoncalllibrary.dialog.PromptDialog;

public class TopUpDialog extends PromptDialog {

    public TopUpDialog(UiNavigator navigator, Activity activity, String title, String message) {
        super(activity, title, message);
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public boolean onPositive() {
        navigator.CreditTopUp();
        return super.onPositive();
    }
}
