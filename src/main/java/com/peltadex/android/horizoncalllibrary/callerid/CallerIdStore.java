/*
 * Holds one shared list of caller IDs; both methods are synchronized and copy the list, so a
 * caller's edits never reach the stored list and the reverse.
 */
package com.peltadex.android.horizoncalllibrary.callerid;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller IDs that the last registration gave the account.
 */
public final class CallerIdStore {

    private static List<String> callerIds = new ArrayList<>();

    private CallerIdStore() {
    }

    public static synchronized List getCallerIds() {
        return new ArrayList<>(callerIds);
    }

    public static synchronized void setCallerIds(List<String> ids) {
        callerIds = new ArrayList<>(ids);
    }
}
