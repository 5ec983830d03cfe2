/*
 * Long-click handler that takes no action and returns false, so this listener does not consume the
 * long press.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

final class SilentLongClickListener implements View.OnLongClickListener {

    final UiNavigator navigator;

    SilentLongClickListener(UiNavigator target) {
        this.navigator = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
