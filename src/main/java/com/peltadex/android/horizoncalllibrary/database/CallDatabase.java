/*
 * Owns the SQLite file with two tables, recent calls and messages. getInstance hands out one
 * helper per application context. The add methods stamp each row with now(), and the readers order
 * by _id, which grows with each insert, so oldest-first and newest-first follow insert order.
 */
package com.peltadex.android.horizoncalllibrary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltadex.android.horizoncalllibrary.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's database: the recent calls and the messages. Dates are stored as
 * 'yyyy-MM-dd HH:mm:ss' in UTC.
 */
public class CallDatabase extends SQLiteOpenHelper {

    private static CallDatabase instance;
    private final Context context;

    private CallDatabase(Context context) {
        super(context, "calls.db", null, 1);
        this.context = context;
    }

    /** The one helper of the running app. */
    public static synchronized CallDatabase getInstance() {
        // A new helper is made when the app context differs from the one the stored helper was
        // built with, so it never keeps using an old context.
        if (instance == null || instance.context != Session.getAppContext()) {
            instance = new CallDatabase(Session.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Units and Data_Used fall back to 0, since addRecentCall never sets them.
        db.execSQL("CREATE TABLE Recent_Calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, Type TEXT,"
                + " Number TEXT, Date TEXT, Duration INTEGER DEFAULT 0, Units INTEGER DEFAULT 0,"
                + " Data_Used INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE Messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, Number TEXT,"
                + " Body TEXT, Date TEXT, Outgoing INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String now() {
        // A new formatter per call, since SimpleDateFormat objects are not thread-safe; Locale.US
        // keeps the digits ASCII, and the fixed zero-padded width makes the text sort in time
        // order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Adds a call of the given type, lasting duration seconds, dated now. */
    public long addRecentCall(String type, String number, int duration) {
        ContentValues values = new ContentValues();
        values.put("Type", type);
        values.put("Number", number);
        values.put("Date", now());
        values.put("Duration", duration);
        // Returns the new row's _id, or -1 when the insert fails.
        return getWritableDatabase().insert("Recent_Calls", null, values);
    }

    public void addMessage(String number, String body, boolean outgoing) {
        ContentValues values = new ContentValues();
        values.put("Number", number);
        values.put("Body", body);
        values.put("Date", now());
        values.put("Outgoing", outgoing ? 1 : 0);
        getWritableDatabase().insert("Messages", null, values);
    }

    public boolean hasMessages(String number) {
        // True when at least one row has exactly this number; no canonical form is applied, so
        // differently written numbers count as different conversations.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "Messages", "Number = ?", new String[]{number}) > 0;
    }

    /** The bodies of the number's messages, oldest first. */
    public List<String> getMessages(String number) {
        List<String> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT Body FROM Messages WHERE Number = ? ORDER BY _id", new String[]{number})) {
            while (cursor.moveToNext()) {
                messages.add(cursor.getString(0));
            }
        }
        return messages;
    }

    /** One row per conversation, newest first: its number and its last message. */
    public List<String[]> getConversations() {
        List<String[]> conversations = new ArrayList<>();
        // The subquery picks each number's highest _id, its newest message since AUTOINCREMENT ids
        // only grow; rows 1 (A), 2 (B), 3 (A) give ids 3 and 2, so A comes first, then B.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT Number, Body FROM Messages WHERE _id IN"
                + " (SELECT MAX(_id) FROM Messages GROUP BY Number) ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                conversations.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return conversations;
    }

    public void deleteRecentCall(String id) {
        getWritableDatabase().delete("Recent_Calls", "_id = ?", new String[]{id});
    }
}
