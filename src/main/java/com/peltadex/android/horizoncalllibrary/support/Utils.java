/*
 * Small static helpers for decimal text and URIs.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {

    private Utils() {
    }

    /** "12.345" with 2 places gives "12.35"; text that is no number is returned as it is. */
    public static String formatDecimals(String value, int places) {
        // Only parse errors are caught.
        try {
            // HALF_UP rounds a trailing 5 away from zero, so "2.5" with 0 places gives "3";
            // toPlainString avoids exponent form, so "1E+3" with 2 places gives "1000.00".
            return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The path of a file URI, or null for any other URI. */
    public static String getFilePath(Context context, Uri uri) {
        // The context is not consulted; only the file scheme is checked, so a content URI gives
        // null.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
