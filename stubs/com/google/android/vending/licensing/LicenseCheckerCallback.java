/*
 * Stand-in for the Google Play licensing library (its licence server can't be had here): the
 * callback that a licence check answers.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
