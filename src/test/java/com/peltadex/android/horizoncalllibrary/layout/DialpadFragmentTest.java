/*
 * Robolectric tests of the dialpad in UiNavigator: key entry, the call button and its side paths,
 * returning to a live call, call logging on hang-up, the keypad and settings toggles, adding a
 * contact and the ads. Static state on DialpadFragment and Session outlives each test, so setup
 * resets the filter and in-call flag before building the activity, waits for the start-up
 * registration to settle and then sets country code 44. Results are read from the dialpad's filter
 * text, from the intents the activity starts and from the Recent_Calls table.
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
import android.widget.EditText;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.TestSupport;
import com.peltadex.android.horizoncalllibrary.registration.Registration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    private ActivityController<UiNavigator> controller;
    private UiNavigator activity;

    @Before
    public void start() {
        DialpadFragment.callTypeFilter = "";
        Session.callInProgress = false;
        controller = Robolectric.buildActivity(UiNavigator.class).setup();
        activity = controller.get();
        TestSupport.awaitRegistration();
        ConfigManager.setInt(ConfigKey.CountryCode, 44);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click has run; longClick below does not
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void longClick(int id) {
        activity.findViewById(id).performLongClick();
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            // * and # map to their own buttons and a digit maps to the button at index c - '0';
            // any other character falls outside the array and throws.
            click(c == '*' ? R.id.buttonAsterisk : c == '#' ? R.id.buttonHash
                    : new int[]{R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                    R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9}[c - '0']);
        }
    }

    private String filter() {
        return DialpadFragment.contactFilter.getFilterText();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void keysEditTheNumber() {
        type("12*#");
        // # is dropped because the filter is not empty.
        assertEquals("# only on an empty filter", "12*", filter());
        // Long-pressing * adds another *, and long-pressing 0 adds +, giving "12**+", and the
        // conversation button is visible at that point.
        longClick(R.id.buttonAsterisk);
        longClick(R.id.button0);
        assertEquals("12**+", filter());
        assertEquals(View.VISIBLE, DialpadFragment.startConversationButton.getVisibility());
        // Each delete removes one character from the end; back at "12*" the conversation button is
        // hidden again.
        click(R.id.tabDialpadDelete);
        click(R.id.tabDialpadDelete);
        assertEquals("12*", filter());
        assertEquals(View.INVISIBLE, DialpadFragment.startConversationButton.getVisibility());
        // A long press on delete clears the whole filter.
        longClick(R.id.tabDialpadDelete);
        assertEquals("", filter());
        // On an empty filter # is accepted, and so is a second one.
        type("##");
        assertEquals("##", filter());
        longClick(R.id.tabDialpadDelete);
        // 25 digits leave a filter of 20 characters, so input is capped at that length.
        type("1234567890123456789012345");
        assertEquals(20, filter().length());
    }

    @Test
    public void poundAsksAnUnregisteredUserToRegister() {
        // Resetting the registration state makes # open a ConfirmDialog and type nothing.
        Registration.state.reset();
        type("#");
        assertEquals("", filter());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog);
    }

    @Test
    public void callButtonDialsThreeOrMoreCharacters() {
        // Two characters start nothing; "12345" starts CallActivity with that number and records
        // it as the last dialled number.
        type("12");
        click(R.id.tabDialpadCall);
        assertNull(nextStarted());
        type("345");
        click(R.id.tabDialpadCall);
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("12345", call.getStringExtra("PhoneNumber"));
        assertEquals("12345", Session.getLastDialedNumber());
    }

    @Test
    public void missingCountryCodeIsAskedForThenThePendingCallIsPlaced() {
        // With country code 0 the call waits on a dialog; entering 1 there shows the area-code
        // field, and 44 hides it.
        ConfigManager.setInt(ConfigKey.CountryCode, 0);
        type("7700900");
        click(R.id.tabDialpadCall);
        assertNull(nextStarted());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText country = (EditText) dialog.findViewById(R.id.editTextCountryCode);
        View area = dialog.findViewById(R.id.editTextAreaCode);
        country.setText("1");
        assertEquals(View.VISIBLE, area.getVisibility());
        country.setText("44");
        assertEquals(View.GONE, area.getVisibility());
        // Confirming stores 44, places the waiting call with the number as typed and closes the
        // dialog.
        dialog.findViewById(R.id.buttonConfirmCountryCode).performClick();
        assertEquals(44, ConfigManager.getInt(ConfigKey.CountryCode));
        assertEquals("7700900", nextStarted().getStringExtra("PhoneNumber"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dtxPrefixStoresTheValueInsteadOfDialling() {
        // The typed code is not dialled: after the call button, 7 is stored as DtxSkip and is all
        // that remains in the filter.
        type("00003897");
        click(R.id.tabDialpadCall);
        assertEquals(7, ConfigManager.getInt(ConfigKey.DtxSkip));
        assertEquals("7", filter());
        assertNull(nextStarted());
    }

    @Test
    public void backFromTheCallLeavesTheDialpadSendingDtmfDigits() {
        type("12345");
        click(R.id.tabDialpadCall);
        // The dialpad is paused while CallActivity is shown, and resumed after back is pressed
        // there, leaving the call live.
        controller.pause();
        Robolectric.buildActivity(CallActivity.class, nextStarted()).setup().get().onBackPressed();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming while a call is live must not reopen the call screen on its own.
        assertNull("the call screen is not reopened", nextStarted());

        // Keys typed during the call are sent as DTMF; sent marks where this test's digits begin,
        // and # is recorded as 11.
        int sent = CallManager.engine.sentDtmf.size();
        type("70#");
        assertEquals(java.util.Arrays.asList(7, 0, 11), CallManager.engine.sentDtmf.subList(sent, sent + 3));
        // The digits also enter the filter, so the next press of the call button passes the
        // three-character check.
        assertTrue("the dialling branch is reached", filter().length() >= 3);
        // With a call live, the call button reopens CallActivity with ResumeCall true instead of
        // placing another call.
        click(R.id.tabDialpadCall);
        Intent resume = nextStarted();
        assertEquals(CallActivity.class.getName(), resume.getComponent().getClassName());
        assertTrue(resume.getBooleanExtra("ResumeCall", false));
        assertNull("no second call is placed", nextStarted());
        // Hanging up from the resumed screen ends the call and logs exactly one Recent_Calls row,
        // for the first number, and the recents list then shows one group.
        Robolectric.buildActivity(CallActivity.class, resume).setup().get().findViewById(R.id.buttonHangUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Session.isInCall());
        try (android.database.Cursor row = com.peltadex.android.horizoncalllibrary.database.CallDatabase.getInstance()
                .getReadableDatabase().rawQuery("SELECT Number FROM Recent_Calls", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("12345", row.getString(0));
            assertFalse(row.moveToNext());
        }
        assertEquals(1, DialpadFragment.recentsAdapter.getGroupCount());
    }

    @Test
    public void hangUpRecordsTheDialledCallInTheRecents() {
        type("12345");
        click(R.id.tabDialpadCall);
        // Building CallActivity from the started intent puts the session into a call.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, nextStarted()).setup().get();
        assertTrue(Session.isInCall());
        // Moves the main looper clock on by 65 seconds, which the stored Duration reflects.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65));
        call.findViewById(R.id.buttonHangUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Session.isInCall());
        assertTrue(call.isFinishing());
        try (android.database.Cursor row = com.peltadex.android.horizoncalllibrary.database.CallDatabase.getInstance()
                .getReadableDatabase().rawQuery("SELECT Type, Number, Duration FROM Recent_Calls", null)) {
            assertTrue(row.moveToFirst());
            // The Type column holds CallType.DIALLED's label.
            assertEquals("Dialled", row.getString(0));
            assertEquals("12345", row.getString(1));
            assertEquals(65, row.getInt(2));
        }
        assertEquals(1, DialpadFragment.recentsAdapter.getGroupCount());
    }

    @Test
    public void showKeypadTabAndTabZeroToggleTheKeypad() {
        // The show-keypad tab hides and shows the keypad in turn.
        click(R.id.linearLayoutTabShowKeypad);
        assertTrue(DialpadFragment.isKeypadHidden());
        click(R.id.linearLayoutTabShowKeypad);
        assertFalse(DialpadFragment.isKeypadHidden());
        View tabZero = UiNavigator.tabHost.getTabWidget().getChildTabViewAt(0);
        // A touch-up on tab 0, with down time, event time, x, y and meta state all 0, hides the
        // keypad and sets the keypad icon flag in UiNavigator.
        tabZero.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(DialpadFragment.isKeypadHidden());
        assertTrue(UiNavigator.keypadIconVisible);
    }

    @Test
    public void settingsToggleOpensAndClosesTheOptions() {
        click(R.id.toggleButtonSettings);
        assertEquals(View.VISIBLE, DialpadFragment.optionsLayout.getVisibility());
        click(R.id.toggleButtonSettings);
        // Closing only takes effect after the looper clock moves on, so one second is advanced
        // before expecting GONE.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, DialpadFragment.optionsLayout.getVisibility());
    }

    @Test
    public void addPersonOpensTheContactsInsertScreenWithTheNumber() {
        Intent insert = new Intent(Intent.ACTION_INSERT).setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE);
        // Registers a handler for the contacts insert intent; the typed number is passed as the
        // Insert.PHONE extra.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(insert, new android.content.pm.ResolveInfo());
        type("5551234");
        click(R.id.buttonAddPerson);
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals("5551234", started.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void adsLoadAndAClickRefreshesTheRegistration() {
        // Both ad views are visible once setup has finished.
        assertEquals(View.VISIBLE, DialpadFragment.bannerAd.getVisibility());
        assertEquals(View.VISIBLE, DialpadFragment.nativeAd.getVisibility());
        // The count is taken before the click, so the entry at that index is the one the click
        // added, once awaitRegistration has let it finish.
        int registrations = CallManager.engine.registerReasons.size();
        DialpadFragment.bannerAd.performClick();
        TestSupport.awaitRegistration();
        assertEquals("AdRecentsBannerClick", CallManager.engine.registerReasons.get(registrations));
    }
}
