/*
 * Checks the RegisterRefreshCompleted flag on each resume and starts a registration refresh
 * through UiNavigator while the flag is false, so every resume retries until a refresh has
 * completed.
 */
package com.peltadex.android.horizoncalllibrary.tasks;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

/**
 * Work done when a screen resumes.
 */
public final class ResumeTasks {

    private ResumeTasks() {
    }

    /** Refreshes the registration unless the last refresh completed. */
    public static void run() {
        if (!ConfigManager.getBoolean(ConfigKey.RegisterRefreshCompleted)) {
            UiNavigator.refreshRegistration();
        }
    }
}
