/*
 * Copies R.layout ids for the dialpad and for the recents list, its footer, rows and option rows,
 * to pass to a LayoutInflater.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the layouts that the app uses.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int dialpad = R.layout.dialpad;
    public static final int recents_list_footer = R.layout.recents_list_footer;
    public static final int recents_listitem = R.layout.recents_listitem;
    public static final int recents_options_listitem = R.layout.recents_options_listitem;
}
