package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.CallManager;

/*-default*/final class DialCallHandler extends com.peltadex.android.horizoncalllibrary.ActivityHandler {

    /*-default*/DialCallHandler(android.os.Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Clears the active flag first, then dials the account's pending number and name, using
        // UiNavigator.getActivity() when this handler has no activity.
        CallManager.setActive(false);
        UiNavigator.startCall(this.activity == null ? UiNavigator.getActivity() : this.activity,
                com.peltadex.android.horizoncalllibrary.CallState.current.account.getPendingNumber(),
                com.peltadex.android.horizoncalllibrary.CallState.current.account.getPendingName());
    }
}
