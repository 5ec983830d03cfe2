/*
 * An enum with the single value More.
 */
package com.peltadex.android.horizoncalllibrary.navigation;

public enum Screen {
    More
}
