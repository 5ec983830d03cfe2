/*
 * Formats a Calendar as "yyyy-MM-dd HH:mm:ss" text in the calendar's own time zone.
 */
package com.peltadex.android.horizoncalllibrary.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Calendar calendar) {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads;
        // Locale.US keeps the digits Western whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Without this the device's default zone would be used, and the clock time shown could
        // shift.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
