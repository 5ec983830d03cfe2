/*
 * Static typed access to one private SharedPreferences file named settings, keyed by
 * ConfigKey.name(). Reads pass the key's boxed default, and writes use apply; there is no caching,
 * so every call reopens the preferences through Session's context.
 */
package com.peltadex.android.horizoncalllibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store, kept in SharedPreferences. A key that was never set reads as its
 * ConfigKey default.
 */
public final class ConfigManager {

    private ConfigManager() {
    }

    private static SharedPreferences preferences() {
        // Fetched through Session's app context on every call, so Session.init must have run
        // first; otherwise getAppContext returns null and this throws NullPointerException.
        return Session.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(ConfigKey key) {
        // The cast throws ClassCastException when the key's default is not a Boolean.
        // SharedPreferences also throws if the stored value has another type.
        return preferences().getBoolean(key.name(), (Boolean) key.defaultValue);
    }

    public static int getInt(ConfigKey key) {
        return preferences().getInt(key.name(), (Integer) key.defaultValue);
    }

    public static long getLong(ConfigKey key) {
        return preferences().getLong(key.name(), (Long) key.defaultValue);
    }

    public static String getString(ConfigKey key) {
        return preferences().getString(key.name(), (String) key.defaultValue);
    }

    public static void setBoolean(ConfigKey key, boolean value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after the set already sees the new value.
        preferences().edit().putBoolean(key.name(), value).apply();
    }

    public static void setInt(ConfigKey key, int value) {
        preferences().edit().putInt(key.name(), value).apply();
    }

    /**
     * The overload is picked by the argument's static type. set(UserCID, 5) takes the int version,
     * and a later getLong on that key then throws ClassCastException.
     */
    public static void set(ConfigKey key, boolean value) {
        setBoolean(key, value);
    }

    public static void set(ConfigKey key, int value) {
        setInt(key, value);
    }

    public static void set(ConfigKey key, long value) {
        preferences().edit().putLong(key.name(), value).apply();
    }

    public static void set(ConfigKey key, String value) {
        preferences().edit().putString(key.name(), value).apply();
    }
}
