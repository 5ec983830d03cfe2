/*
 * Copies the Black and Red R.color ids; these are resource ids, not ARGB values.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the colours that the app uses.
 */
public final class Colors {

    private Colors() {
    }

    public static final int Black = R.color.Black;
    public static final int Red = R.color.Red;
}
