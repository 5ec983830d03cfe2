package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class DefaultLongClickListener implements View.OnLongClickListener {
    DefaultLongClickListener(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so normal click handling still
        // follows.
        return false;
    }
}
