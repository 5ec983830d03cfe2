/*
 * Click handler that ignores every click; it only keeps the navigator it was built with.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onClick(View v) {
    }
}
