package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

/**
 * Every click starts a credit top-up through the navigator, and the clicked view is ignored.
 */
class CreditTopUpClickListener implements View.OnClickListener {
    CreditTopUpClickListener(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public void onClick(View view) {
        verifyService.CreditTopUp();
    }
}
