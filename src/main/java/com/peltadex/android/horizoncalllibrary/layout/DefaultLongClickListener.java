/*
 * Long-click handler that does nothing and returns false, so the long click is not consumed and
 * stays open to other handling.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class DefaultLongClickListener implements View.OnLongClickListener {
    DefaultLongClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
