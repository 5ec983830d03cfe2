/*
 * Touch handler that passes each event and its view to the navigator's onOuterTouch and returns
 * false, so the touch goes on to other handlers.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;

class OuterTouchForwarder implements View.OnTouchListener {
    OuterTouchForwarder(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        navigator.onOuterTouch(view, event);
        return false;
    }
}
