/*
 * Copies R.color ids into constants. They are resource ids, to be resolved through Resources or
 * ContextCompat, not colour values themselves.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the colours that the app uses.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int NewGiftHighlight = R.color.NewGiftHighlight;
    public static final int RegisteredGreen = R.color.RegisteredGreen;
    public static final int RegisteredOrange = R.color.RegisteredOrange;
    public static final int RegisteredRed = R.color.RegisteredRed;
    public static final int SettingsRow = R.color.SettingsRow;
}
