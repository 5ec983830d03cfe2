/*
 * Copies the Text_Back, Text_Call and ad_url R.string ids; resolve them with Context.getString to
 * get the text.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the texts that the app uses.
 */
public final class Strings {

    private Strings() {
    }

    public static final int Text_Back = R.string.Text_Back;
    public static final int Text_Call = R.string.Text_Call;
    public static final int ad_url = R.string.ad_url;
}
