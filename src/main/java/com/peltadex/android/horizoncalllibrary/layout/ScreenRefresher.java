/*
 * Refreshes the dialpad's recents first and then the settings screen, and the private constructor
 * keeps the class static-only.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * Brings the screens that show registration data up to date.
 */
final class ScreenRefresher {

    private ScreenRefresher() {
    }

    static void refresh() {
        DialpadFragment.refreshRecentsScreen();
        SettingsActivity.refreshScreen();
    }
}
