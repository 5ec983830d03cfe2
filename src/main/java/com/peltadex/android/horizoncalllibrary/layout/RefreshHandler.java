/*
 * Handler that refreshes the recents list through UiNavigator whenever any message arrives,
 * whatever its contents.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RefreshHandler extends Handler {

    RefreshHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        UiNavigator.refreshRecents();
    }
}
