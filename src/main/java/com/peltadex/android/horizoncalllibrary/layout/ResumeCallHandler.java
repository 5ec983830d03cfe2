/*
 * Handler that, on any message, clears CallManager's active flag and resumes the call in the
 * handler's own activity, falling back to UiNavigator's activity when none is set.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Looper;
import android.os.Message;

import com.peltadex.android.horizoncalllibrary.ActivityHandler;
import com.peltadex.android.horizoncalllibrary.CallManager;

final class ResumeCallHandler extends ActivityHandler {

    ResumeCallHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        CallManager.setActive(false);
        UiNavigator.resumeCall(this.activity == null ? UiNavigator.getActivity() : this.activity);
    }
}
