package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ActivityLongActionClickListener implements View.OnClickListener {
    ActivityLongActionClickListener(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public void onClick(View view) {
        // Same as the plain click listener, but calls openScreenLong on
        // UiNavigator.currentActivity.
        UiNavigator.openScreenLong(UiNavigator.currentActivity);
    }
}
