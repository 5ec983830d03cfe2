/*
 * Robolectric tests of ContactHistoryActivity, opened from a missed-call entry for the contact
 * with id 5. Each test starts with the fake provider holding that contact's two phone numbers and
 * an e-mail, a country code of 44, and the contact's mobile registered as an app user, then waits
 * for the activity's number lookup to finish. Rows are built straight from the list adapter, and
 * clicks are checked through the intents the activity starts, the toast it shows or the popup it
 * opens.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.FakeContacts;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactHistoryActivityTest {

    private ContactHistoryActivity activity;

    @Before
    public void start() {
        // The screen is opened on its own here, with no main screen of an earlier test behind it.
        UiNavigator.currentActivity = null;
        UiNavigator.mainActivity = null;
        FakeContacts.install();
        // Rows come back in this order, so row 0 is the mobile, row 1 the home number and row 2
        // the e-mail; the last argument is the ContactsContract type, 2 for mobile and 1 for home.
        FakeContacts.add(5, "Bob", "phone", "+44 7700 900001", 2);
        FakeContacts.add(5, "Bob", "phone", "+44 20 7946 0001", 1);
        FakeContacts.add(5, "Bob", "email", "bob@example.com", 0);
        ConfigManager.setInt(ConfigKey.CountryCode, 44);
        // The digits of the mobile in international form, so the lookup marks row 0 as an app
        // user.
        CallManager.engine.addAppUser(447700900001L);
        activity = open("5");
    }

    private ContactHistoryActivity open(String contactId) {
        // The extras fill the header; the history number is the home number in national form, and
        // the contact id decides which contact rows are queried.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("ARG_CONTACT_ID", contactId)
                .putExtra("ARG_CONTACT_NAME", "Bob").putExtra("ARG_HISTORY_NUMBER", "02079460001")
                .putExtra("ARG_HISTORY_TYPE", "Missed").putExtra("ARG_HISTORY_DATE", "2026-12-15 10:00:00");
        // setup runs create, start and resume, after which the lookup is awaited.
        ContactHistoryActivity opened = Robolectric.buildActivity(ContactHistoryActivity.class, intent).setup().get();
        awaitLookup(opened);
        return opened;
    }

    private static void awaitLookup(ContactHistoryActivity opened) {
        long end = System.currentTimeMillis() + 5000;
        // The refresh view animates while a lookup runs, so the loop idles the main looper until
        // the animation is cleared or five seconds pass; Thread.yield gives other threads a turn
        // between idles.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (opened.refreshView.getAnimation() != null && System.currentTimeMillis() < end);
    }

    private View row(int position) {
        ListView list = activity.getListView();
        // A null convertView makes the adapter build a fresh view on every call, so two calls for
        // the same position return different views bound to the same entry.
        return activity.getListAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click run before the started intent is read;
        // getNextStartedActivity consumes one intent per call and returns null when none was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTheHeaderAndTheContactsNumbersAndEmail() {
        assertEquals("Bob", text(activity.getWindow().getDecorView(), R.id.textViewContactName));
        assertEquals("02079460001", text(activity.getWindow().getDecorView(), R.id.textViewHistoryNumber));
        assertEquals("Missed", text(activity.getWindow().getDecorView(), R.id.textViewHistoryType));
        // Three rows: the two phones and the e-mail, with their types shown as text labels rather
        // than numbers.
        assertEquals(3, activity.getListAdapter().getCount());
        assertEquals("+44 20 7946 0001", text(row(1), R.id.textViewNumber));
        assertEquals("Home", text(row(1), R.id.textViewType));
        assertEquals("bob@example.com", text(row(2), R.id.textViewNumber));
        assertEquals("E-mail", text(row(2), R.id.textViewType));
    }

    @Test
    public void withoutAContactTheHistoryNumberIsListedAlone() {
        // No contact has id -1, so the provider returns no rows and only the history number from
        // the intent is listed.
        ContactHistoryActivity alone = open("-1");
        assertEquals(1, alone.getListAdapter().getCount());
        assertEquals("02079460001", alone.numberEntries.get(0).getNumber());
    }

    @Test
    public void lookupMarksAppUsersWithTheirLabelAndColour() {
        View user = row(0);
        // The app user's type label is replaced by Session.appUserLabel in its own colour, with a
        // user icon, while the home number keeps its type label.
        assertEquals(Session.appUserLabel, text(user, R.id.textViewType));
        assertEquals(ContactHistoryActivity.colorUserText, ((TextView) user.findViewById(R.id.textViewType)).getCurrentTextColor());
        assertEquals(View.VISIBLE, user.findViewById(R.id.imageViewUser).getVisibility());
        assertEquals("Home", text(row(1), R.id.textViewType));
    }

    @Test
    public void rowTapAndCheckboxSelectOneNumberOnly() {
        // A tap on a row makes its number both the current and the selected number.
        row(1).performClick();
        assertEquals("+44 20 7946 0001", activity.currentNumber);
        assertEquals("+44 20 7946 0001", activity.getSelectedNumber());
        ((CheckBox) row(0).findViewById(R.id.checkBoxUseNumber)).setChecked(true);
        // Checking row 0's box moves the selection there and clears row 1, so only one entry is
        // selected at a time.
        assertEquals("+44 7700 900001", activity.getSelectedNumber());
        assertFalse(activity.numberEntries.get(1).isSelected());
        assertTrue(((CheckBox) row(0).findViewById(R.id.checkBoxUseNumber)).isChecked());
    }

    @Test
    public void callWithNothingSelectedAsksForANumberAndStays() {
        // No row has been chosen, so the call button only shows a toast and starts nothing.
        assertNull(clickAndGetStarted(R.id.buttonOptionCall));
        assertEquals(activity.getString(R.string.Text_Please_Select_A_Number), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buttonsActOnTheSelectedNumber() {
        row(1).performClick();
        // Call goes to CallActivity with the PhoneNumber extra; SMS uses an smsto URI holding the
        // number as written, spaces included.
        Intent call = clickAndGetStarted(R.id.buttonOptionCall);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+44 20 7946 0001", call.getStringExtra("PhoneNumber"));

        Intent sms = clickAndGetStarted(R.id.buttonOptionSms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+44 20 7946 0001", sms.getData().toString());

        int[] buttons = {R.id.buttonOptionVoicemail, R.id.buttonOptionPicture, R.id.buttonOptionVideo,
                R.id.buttonOptionLocation, R.id.buttonOptionMessage};
        // Each button maps to an ActionType name; the message button sends no action, so that
        // extra reads null.
        String[] actions = {"VOICEMAIL", "TAKE_PICTURE", "TAKE_VIDEO", "GET_LOCATION", null};
        for (int i = 0; i < buttons.length; i++) {
            Intent started = clickAndGetStarted(buttons[i]);
            assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("+44 20 7946 0001", started.getStringExtra(MessagesActivity.EXTRA_NUMBER));
            assertEquals(actions[i], started.getStringExtra(MessagesActivity.EXTRA_ACTION));
        }
        // Checked once after every click, and each click had still started its intent.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryAndSendFileMenusStartTheChosenAction() {
        // Row 0 is selected first, so both menus act on a number.
        row(0).performClick();
        activity.findViewById(R.id.buttonOptionGallery).performClick();
        PopupWindow gallery = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) gallery.getContentView();
        // The gallery grid holds two items; the one at position 1 starts SELECT_VIDEO and
        // dismisses the popup.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("SELECT_VIDEO", shadowOf(activity).getNextStartedActivity().getStringExtra(MessagesActivity.EXTRA_ACTION));
        assertFalse(gallery.isShowing());

        activity.findViewById(R.id.buttonOptionSendFile).performClick();
        grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The send-file grid holds four items, and position 2 starts SELECT_FILE; performItemClick
        // takes a null view, the position and the id.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals("SELECT_FILE", shadowOf(activity).getNextStartedActivity().getStringExtra(MessagesActivity.EXTRA_ACTION));
    }

    @Test
    public void editContactOpensTheContactEditor() {
        // Registers a handler for the edit intent so the package manager resolves it; the started
        // intent must carry the same contact URI, with id 5.
        Intent edit = new Intent(Intent.ACTION_EDIT, android.net.Uri.parse("content://com.android.contacts/contacts/5"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(edit, new android.content.pm.ResolveInfo());
        Intent started = clickAndGetStarted(R.id.buttonOptionEdit);
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        assertEquals(edit.getData(), started.getData());
    }

    @Test
    public void refreshLooksUpAgainAndMarksNewAppUsers() {
        // A contact of its own, as app users stay known for the rest of the run.
        FakeContacts.add(6, "Cy", "phone", "+44 20 7946 0099", 1);
        // The only number of contact 6 is not yet an app user, so row 0 shows its Home label.
        activity = open("6");
        assertEquals("Home", text(row(0), R.id.textViewType));
        // Registered after opening, so only a new lookup can mark it.
        CallManager.engine.addAppUser(442079460099L);
        activity.refreshView.performClick();
        // The animation is set while the new lookup runs, and awaitLookup waits until it is
        // cleared.
        assertTrue(activity.refreshView.getAnimation() != null);
        awaitLookup(activity);
        assertEquals(Session.appUserLabel, text(row(0), R.id.textViewType));
        // numberFlags[0] turns true along with the label.
        assertTrue(activity.numberFlags[0]);
    }
}
