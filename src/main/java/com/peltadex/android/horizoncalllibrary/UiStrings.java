/*
 * Fixed English menu titles. As compile-time constants they are inlined into callers, so changing
 * one needs those callers recompiled.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Titles of the contact screen's option menus.
 */
public final class UiStrings {

    private UiStrings() {
    }

    public static final String menuPicture = "Picture";
    public static final String menuVideo = "Video";
    public static final String menuFile = "File";
    public static final String menuLocation = "Location";
}
