/*
 * Maps the provider's four-digit service codes to display names.
 */
package com.peltadex.android.horizoncalllibrary.service;

/**
 * The provider's service numbers, called from the voicemail and ring-back rows of Settings.
 */
public final class ServiceNumbers {

    public static final String RECORD_VOICEMAIL = "9991";
    public static final String LISTEN_VOICEMAIL = "9992";
    public static final String RECORD_RING_BACK_TUNE = "9993";
    public static final String LISTEN_RING_BACK_TUNE = "9994";

    /**
     * Lookup is by exact string match: "9991" matches, but " 9991" or "+9991" do not.
     */
    private static final String[][] NAMES = {
            {RECORD_VOICEMAIL, "Record voicemail greeting"},
            {LISTEN_VOICEMAIL, "Voicemail"},
            {RECORD_RING_BACK_TUNE, "Record ring-back tune"},
            {LISTEN_RING_BACK_TUNE, "Ring-back tune"},
    };

    private ServiceNumbers() {
    }

    public static boolean isServiceNumber(String number) {
        return getName(number) != null;
    }

    /** The service's name, or null when the number is no service number. */
    public static String getName(String number) {
        for (String[] entry : NAMES) {
            // equals is called on the stored code, so a null number matches no entry and yields
            // null.
            if (entry[0].equals(number)) {
                return entry[1];
            }
        }
        return null;
    }
}
