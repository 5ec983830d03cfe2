package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.dialog.PromptDialog;

public class TopUpDialog extends PromptDialog {

    public TopUpDialog(UiNavigator services, android.app.Activity activity, String title, String message) {
        super(activity, title, message);
        verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public boolean onPositive() {
        // The top-up starts before the base handling, and that handling's result is what gets
        // returned.
        verifyService.CreditTopUp();
        return super.onPositive();
    }
}
