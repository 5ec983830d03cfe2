package com.peltadex.android.horizoncalllibrary.layout;

/*-default*/final class RefreshHandler extends android.os.Handler {

    /*-default*/RefreshHandler(android.os.Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(android.os.Message message) {
        // Message contents are ignored, and every message refreshes recents on the looper given at
        // construction.
        UiNavigator.refreshRecents();
    }
}
