/*
 * Long-click handler that ignores the event and returns false, leaving the long click unconsumed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

final class IdleLongClickListener implements View.OnLongClickListener {

    final UiNavigator navigator;

    IdleLongClickListener(UiNavigator target) {
        this.navigator = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
