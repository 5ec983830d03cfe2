package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards each touch to the navigator and returns false, leaving the event unconsumed for the
 * view.
 */
class OuterTouchForwarder implements View.OnTouchListener {
    OuterTouchForwarder(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        verifyService.onOuterTouch(view, event);
        return false;
    }
}
