/*
 * Robolectric tests for the recents list in DialpadFragment. Setup writes four call rows straight
 * into the Recent_Calls table and refreshes the screen. Tests then read rows through the static
 * recentsAdapter and recentsList and click the views these build. Three dialled calls to 111 and
 * one missed call to 222 collapse into three groups, the baseline most counts start from. Country
 * code 44 makes rows display as "+44…".
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.FakeContacts;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.TestSupport;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {

    private UiNavigator activity;

    /**
     * Clears the name and contact-id caches and installs FakeContacts before the activity is
     * built, so names resolve from the fake contacts alone. The registration is awaited before the
     * country code is set, and the refresh runs last so the adapter sees all four inserts.
     */
    @Before
    public void start() {
        DialpadFragment.callTypeFilter = "";
        Session.callInProgress = false;
        Session.displayNameCache.clear();
        Session.contactIdCache.clear();
        FakeContacts.install();
        activity = Robolectric.buildActivity(UiNavigator.class).setup().get();
        TestSupport.awaitRegistration();
        ConfigManager.setInt(ConfigKey.CountryCode, 44);
        addCall("Dialled", "111", "2026-12-15 10:05:00");
        addCall("Dialled", "111", "2026-12-15 10:40:00");
        addCall("Dialled", "111", "2026-12-15 12:00:00");
        addCall("Missed", "222", "2026-12-15 11:00:00");
        DialpadFragment.refreshRecentsScreen();
    }

    /**
     * Inserts through SQL rather than addRecentCall so the Date column can be fixed. The two 10:xx
     * calls to 111 then share an hour and group, while the 12:00 call does not.
     */
    private static void addCall(String type, String number, String date) {
        ContentValues values = new ContentValues();
        values.put("Type", type);
        values.put("Number", number);
        values.put("Date", date);
        CallDatabase.getInstance().getWritableDatabase().insert("Recent_Calls", null, values);
    }

    /**
     * Passes no convertView, so a new row view is built from the adapter's current state on each
     * call.
     */
    private View group(int position) {
        return DialpadFragment.recentsAdapter.getGroupView(position, false, null, DialpadFragment.recentsList);
    }

    private String name(int position) {
        return ((TextView) group(position).findViewById(R.id.textViewDisplayName)).getText().toString();
    }

    /** The group whose name starts with the text. */
    private int find(String name) {
        // A prefix match lets a display form with its count, such as "+44111 (2)", or a contact
        // name select a row. A missing row fails the test instead of returning an index.
        for (int i = 0; i < DialpadFragment.recentsAdapter.getGroupCount(); i++) {
            if (name(i).startsWith(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicks the options icon, checks that the group expanded, and returns child 0, the view
     * holding the call, message, delete and view-contact buttons.
     */
    private View options(String name) {
        int position = find(name);
        group(position).findViewById(R.id.imageViewShowOptions).performClick();
        assertTrue(DialpadFragment.recentsList.isGroupExpanded(position));
        return DialpadFragment.recentsAdapter.getChildView(position, 0, true, null, DialpadFragment.recentsList);
    }

    /**
     * Idles the main looper first, in case a click handler posted its activity start rather than
     * starting at once.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * 111 at 10:05 and 10:40 form one group, with the count shown as "(2)". 111 at 12:00 and
     * missed 222 make the other two groups.
     */
    @Test
    public void callsAreGroupedByNumberTypeAndHourWithACount() {
        assertEquals(3, DialpadFragment.recentsAdapter.getGroupCount());
        find("+44111 (2)");
    }

    /**
     * "22" matches only 222's number, leaving a single group.
     */
    @Test
    public void searchFieldFiltersByNumber() {
        DialpadFragment.filterEdit.setText("22");
        assertEquals(1, DialpadFragment.recentsAdapter.getGroupCount());
        assertEquals("+44222", name(0));
    }

    /**
     * The toggle keeps only the missed 222 group; a second click restores all three groups.
     */
    @Test
    public void missedCallsToggleShowsOnlyMissedCalls() {
        activity.findViewById(R.id.toggleButtonShowCallsMissed).performClick();
        assertEquals(1, DialpadFragment.recentsAdapter.getGroupCount());
        activity.findViewById(R.id.toggleButtonShowCallsMissed).performClick();
        assertEquals(3, DialpadFragment.recentsAdapter.getGroupCount());
    }

    /**
     * The list stays at three groups while the confirm dialog is open; only the positive button
     * empties it and shows the no-recents layout.
     */
    @Test
    public void deleteRecentsAsksThenEmptiesTheList() {
        activity.findViewById(R.id.buttonDeleteRecents).performClick();
        DialpadConfirmDialog dialog = (DialpadConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, DialpadFragment.recentsAdapter.getGroupCount());
        dialog.findViewById(R.id.buttonDialogPositive).performClick();
        assertTrue(DialpadFragment.recentsAdapter.isEmpty());
        assertEquals(View.VISIBLE, DialpadFragment.noRecentsLayout.getVisibility());
    }

    /**
     * Tapping the row sends the displayed form "+44222" to the dialpad filter and makes the keypad
     * visible.
     */
    @Test
    public void rowTapPutsItsNumberIntoTheDialpad() {
        group(find("+44222")).performClick();
        assertEquals("+44222", DialpadFragment.contactFilter.getFilterText());
        assertEquals(View.VISIBLE, DialpadFragment.keypadLayout.getVisibility());
    }

    /**
     * Call and message pass the stored number "222", not the "+44222" display form. Options are
     * reopened before each button, and deleting the 222 group leaves two groups.
     */
    @Test
    public void rowOptionsCallMessageAndDelete() {
        options("+44222").findViewById(R.id.buttonCall).performClick();
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("222", call.getStringExtra("PhoneNumber"));

        options("+44222").findViewById(R.id.buttonMessage).performClick();
        Intent message = nextStarted();
        assertEquals(MessagesActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("222", message.getStringExtra(MessagesActivity.EXTRA_NUMBER));

        options("+44222").findViewById(R.id.buttonDelete).performClick();
        assertEquals(2, DialpadFragment.recentsAdapter.getGroupCount());
    }

    /**
     * Contact 7 with number "+44 222" makes the 222 row show the contact's name, so it can be
     * found by name. View-contact then passes the id as the string "7", the name and the stored
     * number.
     */
    @Test
    public void viewContactOpensTheContactHistory() {
        FakeContacts.add(7, "Ann", "phone", "+44 222", 2);
        options("Ann").findViewById(R.id.buttonViewContact).performClick();
        Intent history = nextStarted();
        assertEquals(ContactHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("7", history.getStringExtra("ARG_CONTACT_ID"));
        assertEquals("Ann", history.getStringExtra("ARG_CONTACT_NAME"));
        assertEquals("222", history.getStringExtra("ARG_HISTORY_NUMBER"));
    }

    /**
     * Long press copies the displayed form, with the country code, not the stored "222".
     */
    @Test
    public void longPressCopiesTheNumber() {
        group(find("+44222")).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+44222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
