package com.peltadex.android.horizoncalllibrary.layout;

class OuterRefreshRunnable implements Runnable {
    OuterRefreshRunnable(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public void run() {
        // Calls the static refresher, and the stored navigator plays no part in the refresh.
        ScreenRefresher.refresh();
    }
}
