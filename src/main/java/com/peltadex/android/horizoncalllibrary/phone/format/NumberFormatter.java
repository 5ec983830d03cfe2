/*
 * Converts phone numbers between forms using the country code stored in the config, where 0 means
 * none is set.
 */
package com.peltadex.android.horizoncalllibrary.phone.format;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;

/**
 * Number forms: national (as dialled at home), international ("00" + country code + number)
 * and canonical (country code and number, digits only).
 */
public class NumberFormatter {

    /** "7700900123" with country code 44 gives "00447700900123"; with no country code set, the
     * number is returned as it is. */
    public String toInternational(String national) {
        int countryCode = ConfigManager.getInt(ConfigKey.CountryCode);
        if (countryCode == 0 || national == null) {
            return national;
        }
        // Only one leading zero is dropped: "0 7700-900" becomes "7700900", and with code 44 the
        // result is "00447700900".
        String digits = national.replaceAll("[^0-9]", "");
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return "00" + countryCode + digits;
    }

    /** "+44 7700", "0044 7700" and, with country code 44, "07700" all give "447700". */
    public String toCanonical(String number) {
        if (number == null) {
            return null;
        }
        String trimmed = number.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        // The plus is checked on the trimmed text before the digits are extracted, because the
        // digit filter removes it.
        if (trimmed.startsWith("+")) {
            return digits;
        }
        if (digits.startsWith("00")) {
            return digits.substring(2);
        }
        int countryCode = ConfigManager.getInt(ConfigKey.CountryCode);
        // Without a country code a national number keeps its zero: "07700" stays "07700".
        if (digits.startsWith("0") && countryCode != 0) {
            return countryCode + digits.substring(1);
        }
        return digits;
    }

    /** The display form: "+" and the canonical number. */
    public static String format(String number) {
        return "+" + new NumberFormatter().toCanonical(number);
    }
}
