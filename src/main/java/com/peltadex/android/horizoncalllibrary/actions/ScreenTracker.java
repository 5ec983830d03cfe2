/*
 * Keeps the latest screen passed to setCurrentScreen in a static field; each call replaces the
 * previous value.
 */
package com.peltadex.android.horizoncalllibrary.actions;

import com.peltadex.android.horizoncalllibrary.navigation.Screen;

/**
 * The screen the user is on.
 */
public final class ScreenTracker {

    private static Screen currentScreen;

    private ScreenTracker() {
    }

    public static void setCurrentScreen(Screen screen) {
        currentScreen = screen;
    }
}
