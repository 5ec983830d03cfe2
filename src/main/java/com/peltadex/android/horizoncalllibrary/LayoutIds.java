/*
 * Copies the settings and viewcontact_listitem R.layout ids, for passing to setContentView or a
 * LayoutInflater.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the layouts that the app uses.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int settings = R.layout.settings;
    public static final int viewcontact_listitem = R.layout.viewcontact_listitem;
}
