/*
 * Holds one Settings object and one NumberFormatter, created when the class loads, so every caller
 * reaches the same instances through these static fields.
 */
package com.peltadex.android.horizoncalllibrary.config;

import com.peltadex.android.horizoncalllibrary.phone.format.NumberFormatter;

public final class AppConfig {

    public static final Settings settings = new Settings();
    public static final NumberFormatter numberFormatter = new NumberFormatter();

    private AppConfig() {
    }

    public static final class Settings {
        /** Whether the recents show the units a call cost. */
        public boolean showUnits = true;
    }
}
