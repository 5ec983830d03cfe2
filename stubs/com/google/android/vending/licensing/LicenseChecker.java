/*
 * Stand-in for the Google Play licensing library's checker. The licence server can't be had, so
 * every check is refused: it stores lastResponse 561 (not licensed) in the
 * "com.android.vending.licensing.ServerManagedPolicy" preferences, then calls dontAllow(561) on
 * the main looper.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

    public static final int NOT_LICENSED = 561;

    private final Context context;
    private final AESObfuscator obfuscator;

    public LicenseChecker(Context context, AESObfuscator obfuscator) {
        this.context = context;
        this.obfuscator = obfuscator;
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        PreferenceObfuscator preferences = new PreferenceObfuscator(context.getSharedPreferences(
                "com.android.vending.licensing.ServerManagedPolicy", 0), obfuscator);
        preferences.putString("lastResponse", Integer.toString(NOT_LICENSED));
        preferences.commit();
        new Handler(Looper.getMainLooper()).post(() -> callback.dontAllow(NOT_LICENSED));
    }
}
