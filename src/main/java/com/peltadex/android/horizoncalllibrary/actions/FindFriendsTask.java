/*
 * Works out how many contacts, plus any extra numbers passed in, belong to app users. start may
 * show a notice, then runs findFriends on a new thread and may show the count. findFriends maps
 * each canonical number to its owner and sends the numbers to the engine as longs, in the same
 * order. It records each positive answer with Session.addAppUser and counts distinct owners.
 */
package com.peltadex.android.horizoncalllibrary.actions;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.layout.SettingsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds which of the contacts' numbers belong to app users, off the main thread, marks them and
 * reports how many contacts have one.
 */
public class FindFriendsTask {

    private final SettingsActivity activity;
    private final boolean quiet;
    private final boolean report;

    /** quiet: no "searching" notice first; report: the count is shown when done. */
    public FindFriendsTask(SettingsActivity activity, boolean quiet, boolean report) {
        this.activity = activity;
        this.quiet = quiet;
        this.report = report;
    }

    /** Looks up the contacts' numbers and the extra numbers given. */
    public void start(String[] extraNumbers) {
        // The notice is shown on the calling thread before the worker starts, so it always comes
        // before any result.
        if (!quiet) {
            activity.showMessage(activity.getString(R.string.Text_Finding_Friends));
        }
        // The lookup runs on its own thread, so start returns at once; the count message is sent
        // from that thread after findFriends finishes.
        new Thread(() -> {
            int found = findFriends(extraNumbers);
            if (report) {
                activity.showMessage(activity.getString(R.string.Text_Friends_Found, found));
            }
        }).start();
    }

    int findFriends(String[] extraNumbers) {
        // Each number with its owner: the contact, or the number itself for an extra number.
        Map<String, String> numbers = new LinkedHashMap<>();
        // Extra numbers go in first, with the number itself as owner; a contact number with the
        // same canonical form later replaces that owner but keeps the key's first position.
        for (String number : extraNumbers) {
            numbers.put(AppConfig.numberFormatter.toCanonical(number), number);
        }
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null)) {
            // A null cursor reads as no contacts; if the contacts can't be read, the error is
            // logged and the lookup goes on with the extra numbers alone.
            while (cursor != null && cursor.moveToNext()) {
                numbers.put(AppConfig.numberFormatter.toCanonical(cursor.getString(0)), "contact " + cursor.getString(1));
            }
        } catch (Exception e) {
            Session.logError("FindFriendsTask", "Contacts could not be read", e);
        }
        List<Long> values = new ArrayList<>();
        List<String> owners = new ArrayList<>();
        for (Map.Entry<String, String> number : numbers.entrySet()) {
            // An empty canonical form is skipped, since Long.parseLong would throw on it; values
            // and owners grow together, so index i names the same number in both.
            if (!number.getKey().isEmpty()) {
                values.add(Long.parseLong(number.getKey()));
                owners.add(number.getValue());
            }
        }
        long[] query = new long[values.size()];
        for (int i = 0; i < query.length; i++) {
            query[i] = values.get(i);
        }
        Set<String> found = new HashSet<>();
        long[] users = CallManager.engine.lookup(query);
        // users[i] is read as the answer for query[i]. found holds owners, so a contact with two
        // user numbers counts once: that contact plus one user extra number gives 2.
        for (int i = 0; i < users.length; i++) {
            if (users[i] > 0) {
                Session.addAppUser(String.valueOf(users[i]));
                found.add(owners.get(i));
            }
        }
        return found.size();
    }
}
