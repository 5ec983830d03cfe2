package com.peltadex.android.horizoncalllibrary.actions;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.layout.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds which of the contacts' numbers belong to app users, off the main thread, marks them and
 * reports how many there are.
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
        if (!quiet) {
            activity.showMessage(activity.getString(R.string.Text_Finding_Friends));
        }
        new Thread(() -> {
            int found = findFriends(extraNumbers);
            if (report) {
                activity.showMessage(activity.getString(R.string.Text_Friends_Found, found));
            }
        }).start();
    }

    int findFriends(String[] extraNumbers) {
        Set<String> numbers = new LinkedHashSet<>();
        for (String number : extraNumbers) {
            numbers.add(AppConfig.numberFormatter.toCanonical(number));
        }
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                numbers.add(AppConfig.numberFormatter.toCanonical(cursor.getString(0)));
            }
        } catch (Exception e) {
            Session.logError("FindFriendsTask", "Contacts could not be read", e);
        }
        List<Long> values = new ArrayList<>();
        for (String number : numbers) {
            if (!number.isEmpty()) {
                values.add(Long.parseLong(number));
            }
        }
        long[] query = new long[values.size()];
        for (int i = 0; i < query.length; i++) {
            query[i] = values.get(i);
        }
        int found = 0;
        for (long user : CallManager.engine.lookup(query)) {
            if (user > 0) {
                Session.addAppUser(String.valueOf(user));
                found++;
            }
        }
        return found;
    }
}
