package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class TabZeroLongClickListener implements View.OnLongClickListener {
    TabZeroLongClickListener(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public boolean onLongClick(View view) {
        if (UiNavigator.localTabHost.getCurrentTab() == 0) {
        }
        // Returns false on every tab, so the long press is never consumed.
        return false;
    }
}
