/*
 * Click handler that opens a screen for the activity held in UiNavigator.currentActivity, read at
 * each click rather than when the listener is built.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    ActivityClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onClick(View view) {
        UiNavigator.openScreen(UiNavigator.currentActivity);
    }
}
