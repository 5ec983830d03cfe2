/*
 * Handler that, on any message, clears CallManager's active flag and starts a call to the current
 * account's pending number and name. It uses the handler's own activity when one is set and
 * UiNavigator's activity otherwise.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Looper;
import android.os.Message;

import com.peltadex.android.horizoncalllibrary.ActivityHandler;
import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.CallState;

final class DialCallHandler extends ActivityHandler {

    DialCallHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        CallManager.setActive(false);
        UiNavigator.startCall(this.activity == null ? UiNavigator.getActivity() : this.activity,
                CallState.current.account.getPendingNumber(),
                CallState.current.account.getPendingName());
    }
}
