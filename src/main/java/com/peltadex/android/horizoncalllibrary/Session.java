/*
 * Static holder for process-wide state, set up by init, which must run before anything that reads
 * appContext. Contact helpers query ContactsContract.PhoneLookup, number helpers reduce text to
 * digits, and app-user data is keyed by AppConfig.numberFormatter's canonical form. Login state is
 * read from Registration.state. The maps and sets are synchronized per call, callInProgress is
 * volatile, and the other fields are plain statics.
 */
package com.peltadex.android.horizoncalllibrary;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.layout.DialpadFragment;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;
import com.peltadex.android.horizoncalllibrary.registration.Registration;
import com.peltadex.android.horizoncalllibrary.service.ServiceNumbers;
import com.peltadex.android.horizoncalllibrary.support.Storage;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide state: the app context, logging, call and login state, contacts, numbers and app
 * users.
 */
public final class Session {

    /**
     * Null until init runs. Every method that touches it, including formatAppText and the contact
     * queries, throws NullPointerException before then.
     */
    private static Context appContext;

    /**
     * Volatile, so an update from a call thread is seen at once by isInCall and isCallInProgress,
     * which both read it.
     */
    public static volatile boolean callInProgress = false;
    public static boolean dialpadResumed = false;
    public static boolean externalActivityStarted = false;
    /**
     * Fixed request code; whoever handles the activity result must compare against this same
     * value.
     */
    public static final int addContactRequestCode = 20002;
    public static String deviceId;
    public static String appPackageName;
    public static int licenceResponse;
    public static String licenceTimestamp;
    public static String appUserLabel;

    /**
     * Synchronized, so each single get or put is atomic. getDisplayName reads this map when
     * refresh is false; nothing in this class writes to it.
     */
    public static final Map<String, Long> contactIdCache = Collections.synchronizedMap(new HashMap<>());
    public static final Map<String, String> displayNameCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds canonical numbers from addAppUser. isAppUser consults it together with userStatus.
     */
    private static final Set<String> appUsers = Collections.synchronizedSet(new HashSet<>());
    /**
     * Keyed by canonical number. A status of 0 makes isAppUser false even for a number in
     * appUsers.
     */
    private static final Map<String, Integer> userStatus = Collections.synchronizedMap(new HashMap<>());
    private static final Set<String> lookedUp = Collections.synchronizedSet(new HashSet<>());
    /**
     * Starts empty rather than null. prepareDial only stores non-empty text, but
     * saveLastDialedNumber stores whatever it is given.
     */
    private static String lastDialedNumber = "";

    private Session() {
    }

    /** Called once when the process starts. */
    public static void init(Context context) {
        // The application context is kept, not the caller's, so this static never holds an
        // Activity alive.
        appContext = context.getApplicationContext();
        appPackageName = appContext.getPackageName();
        deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so the package name stands in, and deviceId is never null after
        // init.
        if (deviceId == null) {
            deviceId = appPackageName;
        }
        // Must come after appContext is set, because formatAppText reads app_name through it.
        appUserLabel = formatAppText(appContext.getString(R.string.Text_App_User));
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * logError and logException behave the same: both log at error level with the stack trace.
     */
    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static boolean isInCall() {
        return callInProgress;
    }

    public static boolean isCallInProgress() {
        return callInProgress;
    }

    /** Status 200 and -56 both mean the account is connected. */
    public static boolean isLoggedIn() {
        // Any other code, including one before the first registration, counts as logged out.
        int status = Registration.state.getStatusCode();
        return status == 200 || status == -56;
    }

    public static boolean isRegistered() {
        // Based only on a non-empty extension, independent of the status code that isLoggedIn
        // checks.
        return StringUtils.isNotEmpty(Registration.state.getExtension());
    }

    /**
     * When not logged in, this shows the not-logged-in notice itself as a side effect before
     * returning false, so callers need not show their own.
     */
    public static boolean canPlaceCall(Activity activity) {
        if (isLoggedIn()) {
            return true;
        }
        UiNavigator.showNotice(UiNavigator.notLoggedInText);
        return false;
    }

    // Contacts

    /** The id of the contact that holds the number, or -1. */
    public static long lookupContactId(String number) {
        // An empty or null number returns -1 without querying.
        if (StringUtils.isEmpty(number)) {
            return -1;
        }
        // Uri.encode keeps characters such as + and spaces inside one path segment of the filter
        // URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // try-with-resources closes the cursor. query can return null, hence the null check.
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // When several contacts share the number, the first row's id is used.
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            logError("Session", "Contact lookup failed", e);
        }
        return -1;
    }

    /** The contact's name for the number, or the number itself. */
    public static String getDisplayName(String number, boolean refresh) {
        // When refresh is true the cache is skipped and the query always runs. Example: "+4477"
        // with no cache entry and no contact gives "+4477".
        if (!refresh && displayNameCache.containsKey(number)) {
            return displayNameCache.get(number);
        }
        // The name found is returned but not stored in displayNameCache.
        String name = queryPhoneLookup(number, ContactsContract.PhoneLookup.DISPLAY_NAME);
        return name == null ? number : name;
    }

    /** The contact's photo id for the number, or "". */
    public static String getPhotoId(String number) {
        // PHOTO_ID is read as a string. A missing contact, a contact without a photo, or a failed
        // query all give "".
        String id = queryPhoneLookup(number, ContactsContract.PhoneLookup.PHOTO_ID);
        return id == null ? "" : id;
    }

    /**
     * Shared by getDisplayName and getPhotoId. It returns the first row's column, or null for an
     * empty number, no match or an exception.
     */
    private static String queryPhoneLookup(String number, String column) {
        if (StringUtils.isEmpty(number)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            logError("Session", "Contact lookup failed", e);
        }
        return null;
    }

    public static boolean isKnownContact(Context context, String number) {
        // Runs a full lookupContactId query each time; contactIdCache is not consulted.
        return lookupContactId(number) > -1;
    }

    /** The contact's photo; -200 is the user's own profile picture. Null when there is none. */
    public static Bitmap getContactPicture(Context context, long contactId) {
        try {
            // -200 selects the profile_picture.png file in Storage's profile directory; a missing
            // file gives null.
            if (contactId == -200L) {
                File file = new File(Storage.getProfileDirectory(), "profile_picture.png");
                return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            }
            // Other negative ids, such as the -1 from lookupContactId, give null without a query.
            if (contactId < 0) {
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
            // A null stream means the contact has no photo; try-with-resources closes the stream.
            try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any failure while opening or decoding gives null, so callers must handle a null
            // bitmap.
            logError("Session", "Contact picture failed", e);
            return null;
        }
    }

    /**
     * Returns null for an unknown number; unboxing that Long into a long throws
     * NullPointerException.
     */
    public static Long getCachedContactId(String number) {
        return contactIdCache.get(number);
    }

    public static String getCachedDisplayName(String number) {
        return displayNameCache.get(number);
    }

    // Numbers

    public static String stripNonDigits(String number) {
        // Null gives "". Example: "+44 (77)" gives "4477".
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** A leading + becomes 00, then everything but digits is dropped. */
    public static String normalizeNumber(String number) {
        // number must not be null, because trim runs first. Examples: " +44 7700 " gives
        // "00447700", and "(020) 1" gives "0201".
        String trimmed = number.trim();
        return (trimmed.startsWith("+") ? "00" : "") + stripNonDigits(trimmed);
    }

    /** Drops the international prefix and the own country code: "+44 7700" with code 44 gives
     * "7700". Other numbers keep their digits. */
    public static String toNationalNumber(String number) {
        String normalized = normalizeNumber(number);
        // The prefix is built from the stored CountryCode; the default of 0 gives the prefix
        // "000".
        String prefix = "00" + ConfigManager.getInt(ConfigKey.CountryCode);
        if (normalized.startsWith(prefix)) {
            // Only the first occurrence, at the start, is removed. Example: code 44 and "+44 7700"
            // normalise to "00447700", which becomes "7700".
            return normalized.substring(prefix.length());
        }
        return normalized;
    }

    public static String toPhoneNumber(long number) {
        // Example: 447700 gives "+447700".
        return "+" + number;
    }

    // App users

    public static void addAppUser(String number) {
        // Stored in canonical form, so lookups through isAppUser, which canonicalise the same way,
        // find it.
        appUsers.add(AppConfig.numberFormatter.toCanonical(number));
    }

    /** A known app user whose status a later lookup set to 0 no longer counts. */
    public static boolean isAppUser(String number) {
        // Null returns false before any canonicalisation.
        if (number == null) {
            return false;
        }
        String key = AppConfig.numberFormatter.toCanonical(number);
        Integer status = userStatus.get(key);
        // Examples: an added number with no status gives true, with status 5 gives true, and with
        // status 0 gives false. A number never added gives false whatever its status.
        return appUsers.contains(key) && (status == null || status != 0);
    }

    public static void setUserStatus(String number, int status) {
        // A status can be stored for a number never added; it only takes effect once addAppUser
        // adds that number.
        userStatus.put(AppConfig.numberFormatter.toCanonical(number), status);
    }

    public static void markLookedUp(String number) {
        // Records the canonical form of the number.
        lookedUp.add(AppConfig.numberFormatter.toCanonical(number));
    }

    // Dialling

    /** Stores the number for the dialpad; false for an empty number. */
    public static boolean prepareDial(String number) {
        // For null or "", nothing is stored and the previous last number stays.
        if (StringUtils.isEmpty(number)) {
            return false;
        }
        saveLastDialedNumber(number);
        return true;
    }

    public static void saveLastDialedNumber(String text) {
        // No check here, unlike prepareDial: null or empty text replaces the stored value.
        lastDialedNumber = text;
    }

    public static String getLastDialedNumber() {
        return lastDialedNumber;
    }

    // Images

    /** A round copy of the picture. */
    public static Bitmap createAvatar(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output is a square whose side is the shorter edge. The source is drawn at 0,0
        // without scaling, so a 200x100 source yields a 100x100 circle cut from its left half.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first as the mask. SRC_IN then keeps source pixels only where the
        // circle is opaque, so reversing these steps would show the full square.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    /** A darkened copy of the picture to lie behind it. */
    public static Bitmap createBackgroundBitmap(Context context, Bitmap source) {
        // The mutable copy is needed for the Canvas and leaves source untouched. A null source
        // throws NullPointerException.
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        // Alpha 128 of 255 gives black at about half strength, blended over the copy.
        new Canvas(output).drawColor(Color.argb(128, 0, 0, 0));
        return output;
    }

    public static String getServiceName(String number) {
        return ServiceNumbers.getName(number);
    }

    /** Puts the app's name where the text says [APP]. */
    public static String formatAppText(String text) {
        // Replaces every occurrence of [APP] with the app_name resource, so appContext must
        // already be set.
        return text.replace("[APP]", appContext.getString(R.string.app_name));
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isKeypadVisible() {
        // The inverse of DialpadFragment's hidden flag.
        return !DialpadFragment.isKeypadHidden();
    }

    public static boolean isAdvancedSettingsLocked() {
        // Read from a boolean resource on every call, so it is fixed per build and device
        // configuration.
        return appContext.getResources().getBoolean(R.bool.Lock_Advanced_Settings);
    }

    public static int getGiftBalance() {
        return Registration.state.getGiftBalance();
    }

    /** The provider must hear of changed settings: the registration is marked stale and
     * refreshed. */
    public static void onSettingsChanged() {
        // The flag is cleared before the refresh is requested, so a read during the refresh sees
        // it as not completed.
        ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);
        UiNavigator.refreshRegistration();
    }

    /** The file path behind a content URI, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        // Only content: URIs are queried; file: and other schemes give null even when they carry a
        // path.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // A failed query logs the URI and falls through to null.
            logError("Session", "No path for " + uri, e);
        }
        return null;
    }
}
