/*
 * Call-log row kinds, each carrying a display label separate from the enum name.
 */
package com.peltadex.android.horizoncalllibrary.support;

/**
 * Type of a Recent_Calls row; both missed types contain "Missed".
 */
public enum CallType {
    DIALLED("Dialled"),
    ANSWERED("Answered"),
    MISSED("Missed"),
    MISSED_OUTBOUND("Missed Outbound");

    private final String value;

    CallType(String value) {
        this.value = value;
    }

    /**
     * Returns the label, not the name: MISSED_OUTBOUND gives "Missed Outbound", and the hang-up
     * test reads "Dialled" from Recent_Calls.
     */
    public String value() {
        return value;
    }
}
