/*
 * Copies the ShowAds boolean resource id; its value comes from Resources.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the boolean resources that the app uses.
 */
public final class Bools {

    private Bools() {
    }

    public static final int ShowAds = R.bool.ShowAds;
}
