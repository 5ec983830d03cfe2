/*
 * Null-safe regex checks on number text; null always gives false.
 */
package com.peltadex.android.horizoncalllibrary;

public final class PhoneNumberUtils {

    private PhoneNumberUtils() {
    }

    /** True when the text holds at least one digit. */
    public static boolean hasDigits(String value) {
        // matches tests the whole string, hence the .* on both sides.
        return value != null && value.matches(".*[0-9].*");
    }

    /** True for three or more digits with an optional leading +. */
    public static boolean isPhoneNumber(String value) {
        // Examples: +123 is true; 12 and +1 234 are false.
        return value != null && value.matches("\\+?[0-9]{3,}");
    }
}
