/*
 * Both fields are public and final, so an item is read directly and never changes after
 * construction.
 */
package com.peltadex.android.horizoncalllibrary.support;

/**
 * One entry of an options menu: its title and icon.
 */
public class OptionItem {

    public final String title;
    public final int icon;

    public OptionItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
