/*
 * Runnable that calls ScreenRefresher.refresh each time it runs; the stored navigator is not used.
 */
package com.peltadex.android.horizoncalllibrary.layout;

class OuterRefreshRunnable implements Runnable {
    OuterRefreshRunnable(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void run() {
        ScreenRefresher.refresh();
    }
}
