/*
 * Click handler that calls UiNavigator.openScreenLong on UiNavigator.currentActivity, looked up at
 * each click; onClick does not use the stored navigator.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ActivityLongActionClickListener implements View.OnClickListener {
    ActivityLongActionClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onClick(View view) {
        UiNavigator.openScreenLong(UiNavigator.currentActivity);
    }
}
