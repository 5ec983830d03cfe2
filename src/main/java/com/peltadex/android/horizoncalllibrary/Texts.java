/*
 * Copies one R.string id, Text_Number_Copied; resolve it with getString before showing it.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the texts that the app uses.
 */
public final class Texts {

    private Texts() {
    }

    public static final int Text_Number_Copied = R.string.Text_Number_Copied;
}
