/*
 * Receives the outcome of a Play licensing check and updates app state. Success sets the
 * LicenceCheckSuccessful config flag, a refusal may reset the licence and show an alert, and an
 * application error shows an error message. Both allow and dontAllow first reload the last stored
 * response and its validity time from the licensing library's preference file into Session.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.SharedPreferences;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.PreferenceObfuscator;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.support.DateFormatter;

import java.security.SecureRandom;
import java.util.Calendar;

class LicenceCheckCallback implements LicenseCheckerCallback {
    LicenceCheckCallback(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    // Reads the cached licence response and its validity timestamp into the session.
    public void refreshLicenseState() {
        // The key is created once per process when absent. Together with the package name and
        // device id, it sets up the AES wrapper through which the stored licence values are read.
        if (UiNavigator.licenceKey == null) {
            SecureRandom random = new SecureRandom();
            UiNavigator.licenceKey = new byte[20];
            random.nextBytes(UiNavigator.licenceKey);
        }

        String deviceId = Session.deviceId;
        AESObfuscator obfuscator = new AESObfuscator(
                UiNavigator.licenceKey, verifyService.getPackageName(), deviceId);
        SharedPreferences sharedPreferences = verifyService
                .getSharedPreferences("com.android.vending.licensing.ServerManagedPolicy", 0);
        PreferenceObfuscator preferences = new PreferenceObfuscator(
                sharedPreferences, obfuscator);
        // When nothing is stored, the response defaults to 291 and the timestamp to 0, which
        // formats as the start of the epoch.
        int result = Integer.parseInt(preferences.getString("lastResponse",
                Integer.toString(291)));
        long ts = Long.parseLong(preferences.getString(
                "validityTimestamp", "0"));

        // The timestamp is taken as milliseconds since the epoch and formatted by DateFormatter
        // before it is stored in Session and logged.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);

        final String rdate = DateFormatter.format(c);

        Session.licenceResponse = result;
        Session.licenceTimestamp = rdate;
        Session.logDebug(UiNavigator.logTag, "Timestamp: " + rdate);
    }

    @Override
    public void allow(int response) {
        ConfigManager.setBoolean(ConfigKey.LicenceCheckSuccessful, true);
        this.refreshLicenseState();
    }

    @Override
    public void dontAllow(int response) {
        this.refreshLicenseState();
        // Nothing is shown once the activity is finishing. A response of 291 also skips the reset
        // and alert, while any other refusal clears the licence and shows the alert on the current
        // activity.
        if (!verifyService.isFinishing()) {
            if (response != 291) {
                UiNavigator.resetLicence();
                UiNavigator.showLicenceAlert(UiNavigator.currentActivity);
            }
        }
    }

    @Override
    public void applicationError(int response) {
        // Application errors show the licence error without reloading the stored state.
        UiNavigator.showLicenceError(UiNavigator.currentActivity);
    }

}
