package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.CallManager;

/*-default*/final class ResumeCallHandler extends com.peltadex.android.horizoncalllibrary.ActivityHandler {

    /*-default*/ResumeCallHandler(android.os.Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Clears the active flag first, then resumes using this handler's activity, or
        // UiNavigator.getActivity() when none is set.
        CallManager.setActive(false);
        UiNavigator.resumeCall(this.activity == null ? UiNavigator.getActivity() : this.activity);
    }
}
