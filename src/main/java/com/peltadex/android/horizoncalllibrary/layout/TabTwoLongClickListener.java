/*
 * Long-click handler that checks whether tab 2 is current but does nothing either way, and returns
 * false so the long click is not consumed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class TabTwoLongClickListener implements View.OnLongClickListener {
    TabTwoLongClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public boolean onLongClick(View view) {
        if (UiNavigator.tabHost.getCurrentTab() == 2) {
        }
        return false;
    }
}
