/*
 * A Robolectric content provider that answers ContactsContract queries from a static list of rows
 * filled by the tests. install clears the list and registers the provider under the contacts
 * authority, so it has to run before add and before the code under test queries contacts. query
 * walks the rows in the order they were added and builds a cursor with only the requested columns,
 * matching phone lookups by digits and all other URIs by kind and contact id.
 */
package com.peltadex.android.horizoncalllibrary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's contacts in the tests: serves the phone-number lookup and the
 * numbers and e-mail addresses of the contacts that a test adds.
 */
public class FakeContacts extends ContentProvider {

    /**
     * Each row is {id, name, kind, value, type} as text; the list is static, so it lasts across
     * tests until install clears it.
     */
    private static final List<String[]> rows = new ArrayList<>();

    /** Serves the contacts to this test run, with none in it yet. */
    public static void install() {
        rows.clear();
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
    }

    /** kind is "phone" or "email"; type is the ContactsContract type number. */
    public static void add(long id, String name, String kind, String value, int type) {
        rows.add(new String[]{String.valueOf(id), name, kind, value, String.valueOf(type)});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String path = uri.getPath();
        for (String[] row : rows) {
            boolean match;
            if (path.startsWith("/phone_lookup/")) {
                // As on a phone, numbers match when one ends with the other's digits.
                String a = digits(row[3]);
                // Example: a stored "+44 20 7946 0001" gives "442079460001", and a lookup of
                // "2079460001" matches it; a lookup with no digits gives "" and matches every
                // phone row.
                String b = digits(uri.getLastPathSegment());
                match = row[2].equals("phone") && (a.endsWith(b) || b.endsWith(a));
            } else {
                // Any path that does not end in /emails is treated as a phone query.
                String kind = path.endsWith("/emails") ? "email" : "phone";
                // The selection text is ignored; only args[0] is compared with the contact id, and
                // null args return every row of that kind.
                match = row[2].equals(kind) && (args == null || args[0].equals(row[0]));
            }
            if (match) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = column(row, projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /**
     * Maps a requested column name to a row field; the id serves both _id and contact_id, and
     * unknown columns come back as null.
     */
    private static Object column(String[] row, String name) {
        switch (name) {
            case "_id":
            case "contact_id":
                return row[0];
            case "display_name":
                return row[1];
            case "data1":
            case "number":
                return row[3];
            case "data2":
                return row[4];
            default:
                return null;
        }
    }

    private static String digits(String value) {
        return value.replaceAll("[^0-9]", "");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
