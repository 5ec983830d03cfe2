/*
 * Robolectric tests for SettingsActivity and the screens it opens: top-up, gift centre, dialogs,
 * pickers and advanced options. Setup resets the registration state and builds the activity.
 * sync() then presses the sync button and waits for the engine's registration, after which account
 * fields are filled in. Values land in ConfigManager, so tests check stored keys as well as views.
 * Pausing the activity through its controller triggers saving and reporting, which two tests rely
 * on.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.FakeContacts;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    /**
     * Clearing the registration state makes the status start at "Connecting...".
     * DayLastBroughtToFront is set to today's year × 1000 + day of year; day 45, for instance,
     * ends in 045. The looper is idled so work posted during setup has run before each test.
     */
    @Before
    public void start() {
        UiNavigator.currentActivity = null;
        Registration.state.reset();
        Calendar now = Calendar.getInstance();
        ConfigManager.setInt(ConfigKey.DayLastBroughtToFront, now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR));
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after each click so posted work, such as dialogs, toasts or started
     * activities, is done before the test checks it.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickAndGetStarted(int id) {
        click(id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The click starts registration away from the test thread, and awaitRegistration blocks until
     * it ends, so later reads see the synced account.
     */
    private void sync() {
        click(R.id.buttonSync);
        TestSupport.awaitRegistration();
    }

    /**
     * Writes the bytes into the app cache directory so a file URI can be handed back as a picker
     * result.
     */
    private File file(String name, byte[] data) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /**
     * After sync, the status text is empty and painted RegisteredGreen, and the extension is shown
     * with a leading "+". Counters show "0" and balances two decimals, such as "0.00".
     */
    @Test
    public void statusShowsConnectingThenTheAccountAfterSync() {
        assertEquals("Connecting...", text(R.id.textViewUserStatus));
        sync();
        assertEquals("", text(R.id.textViewUserStatus));
        assertEquals(activity.getColor(R.color.RegisteredGreen), ((TextView) activity.findViewById(R.id.textViewUserStatus)).getCurrentTextColor());
        assertEquals("+" + Registration.state.getExtension(), text(R.id.textViewUserExtension));
        assertEquals("0", text(R.id.textViewNewMessages));
        assertEquals("0.00", text(R.id.textViewCreditBalance));
        assertEquals("0.00", text(R.id.textViewGiftBalance));
        assertEquals("1.0", text(R.id.textViewVersion));
    }

    /**
     * The spinner first holds only the extension. Adding a caller ID to the object the engine's
     * register call returns for this device, then syncing again, puts that ID first. Selecting it
     * stores 447700900222 as a long under UserCID.
     */
    @Test
    public void callerIdSpinnerListsTheRegistrationsIdsAndStoresTheChoice() {
        sync();
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinnerCallerIDs);
        assertEquals(1, spinner.getCount());
        assertEquals(Registration.state.getExtension(), spinner.getItemAtPosition(0));
        CallManager.engine.register(Session.deviceId, null).callerIds.add("447700900222");
        sync();
        assertEquals("447700900222", spinner.getItemAtPosition(0));
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        assertEquals(447700900222L, ConfigManager.getLong(ConfigKey.UserCID));
    }

    /**
     * Invite and share start a chooser whose EXTRA_INTENT carries the share text, and rates opens
     * the rates_page URL. The voicemail and ring-back rows start calls to "9991" and "9994". The
     * Me row starts nothing and instead replaces the content with a WebView, read as its first
     * child, loaded with account_page.
     */
    @Test
    public void rowsOpenTheirScreensAndPages() {
        assertEquals(SelectTopUpActivity.class.getName(), clickAndGetStarted(R.id.tableRowTopUp).getComponent().getClassName());
        assertEquals(GiftCentreActivity.class.getName(), clickAndGetStarted(R.id.tableRowGiftCentre).getComponent().getClassName());
        Intent invite = clickAndGetStarted(R.id.tableRowInvite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Call me for free with Horizon Call!", invite.getStringExtra(Intent.EXTRA_TEXT));
        Intent share = clickAndGetStarted(R.id.tableRowShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I use Horizon Call for calls.", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.rates_page), clickAndGetStarted(R.id.tableRowRates).getDataString());
        assertEquals("9991", clickAndGetStarted(R.id.relativeLayoutRecordVoicemail).getStringExtra("PhoneNumber"));
        assertEquals("9994", clickAndGetStarted(R.id.relativeLayoutListenToRingBackTune).getStringExtra("PhoneNumber"));
        click(R.id.tableRowMe);
        WebView page = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.account_page), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Item 1 of the top-up list produces the Text_Top_Up_Unpaid toast.
     */
    @Test
    public void topUpIsAnsweredUnpaidByTheStore() {
        SelectTopUpActivity topUp = Robolectric.buildActivity(SelectTopUpActivity.class).setup().get();
        shadowOf(topUp.getListView()).performItemClick(1);
        assertEquals(topUp.getString(R.string.Text_Top_Up_Unpaid), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Just opening the gift centre shows the balance and clears HasUnseenGifts.
     */
    @Test
    public void giftCentreShowsTheBalanceAndClearsTheUnseenFlag() {
        ConfigManager.setBoolean(ConfigKey.HasUnseenGifts, true);
        GiftCentreActivity gifts = Robolectric.buildActivity(GiftCentreActivity.class).setup().get();
        assertEquals("0.00", ((TextView) gifts.findViewById(R.id.textViewGiftCentreBalance)).getText().toString());
        assertFalse(ConfigManager.getBoolean(ConfigKey.HasUnseenGifts));
    }

    /**
     * "Al" is rejected with the nameTooShort toast while the dialog stays open for another try.
     * "Alice" is saved under FriendlyName and shown on the screen.
     */
    @Test
    public void friendlyNameMustBeLongEnough() {
        click(R.id.relativeLayoutFriendlyName);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogInput)).setText("Al");
        dialog.findViewById(R.id.buttonDialogPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.nameTooShort, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextDialogInput)).setText("Alice");
        dialog.findViewById(R.id.buttonDialogPositive).performClick();
        assertEquals("Alice", ConfigManager.getString(ConfigKey.FriendlyName));
        assertEquals("Alice", text(R.id.textViewChosenFriendlyName));
    }

    /**
     * The ResolveInfo gives the image GET_CONTENT intent a handler, so the click starts a chooser.
     * A returned 120×80 PNG is copied to files/profile/profile_picture.png and shown as a
     * BitmapDrawable.
     */
    @Test
    public void profilePictureIsStoredAndShown() throws Exception {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, new android.content.pm.ResolveInfo());
        Intent chooser = clickAndGetStarted(R.id.imageViewProfilePicture);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File image = file("me.png", png.toByteArray());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(new File(new File(activity.getFilesDir(), "profile"), "profile_picture.png").exists());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.imageViewProfilePicture)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
    }

    /**
     * Turning options on shows the advanced block and hides the profile picture row; a second
     * click hides the block again.
     */
    @Test
    public void optionsToggleShowsAndHidesTheAdvancedOptions() {
        click(R.id.toggleButtonOptions);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.relativeLayoutOptions).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.relativeLayoutProfilePicture).getVisibility());
        click(R.id.toggleButtonOptions);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.relativeLayoutOptions).getVisibility());
    }

    /**
     * On pause, tail "1200" is kept and delay "0" is stored as 24. Through the save button, an
     * empty tail is stored as 800 and delay 40 is kept, and the activity finishes.
     */
    @Test
    public void echoSettingsAreSavedOnPauseWithTheirRules() {
        EditText tail = (EditText) activity.findViewById(R.id.editTextEchoTailLength);
        EditText delay = (EditText) activity.findViewById(R.id.editTextEchoDelayBufferSize);
        tail.setText("1200");
        delay.setText("0");
        controller.pause().resume();
        assertEquals(1200, ConfigManager.getInt(ConfigKey.EchoTailLength));
        assertEquals(24, ConfigManager.getInt(ConfigKey.EchoDelayBufferSize));
        tail.setText("");
        delay.setText("40");
        activity.SaveSettingsButtonClick(tail);
        assertEquals(800, ConfigManager.getInt(ConfigKey.EchoTailLength));
        assertEquals(40, ConfigManager.getInt(ConfigKey.EchoDelayBufferSize));
        assertTrue(activity.isFinishing());
    }

    /**
     * Both toggles are written at once, but only the first pause reports them, with one extra
     * registration. A resume and pause with nothing changed adds none.
     */
    @Test
    public void changedTogglesAreStoredAndReportedOncePerPause() {
        sync();
        int registrations = CallManager.engine.registerReasons.size();
        click(R.id.toggleButtonShowSponsors);
        click(R.id.toggleButtonVoicemailBox);
        assertTrue(ConfigManager.getBoolean(ConfigKey.ShowSponsorOffers));
        assertTrue(ConfigManager.getBoolean(ConfigKey.VoicemailBoxFeatureEnabled));
        controller.pause();
        TestSupport.awaitRegistration();
        assertEquals(registrations + 1, CallManager.engine.registerReasons.size());
        controller.resume().pause();
        TestSupport.awaitRegistration();
        assertEquals(registrations + 1, CallManager.engine.registerReasons.size());
    }

    /**
     * A .wav result leaves the toggle off and shows a dialog. An .mp3 is stored by absolute path
     * and labelled "  [ring.mp3]". Once that file is deleted, a newly built activity clears the
     * stored path and shows the toggle off.
     */
    @Test
    public void customProgressMediaTakesMp3OrSpxOnly() throws Exception {
        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggleButtonCustomProgressMedia);
        Intent pick = clickAndGetStarted(R.id.toggleButtonCustomProgressMedia);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("ring.wav", new byte[8]))));
        assertFalse(toggle.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pick = clickAndGetStarted(R.id.toggleButtonCustomProgressMedia);
        File mp3 = file("ring.mp3", new byte[8]);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        assertEquals(mp3.getAbsolutePath(), ConfigManager.getString(ConfigKey.ChosenCustomProgressMedia));
        assertEquals("  [ring.mp3]", text(R.id.textViewChosenCustomProgressMedia));

        mp3.delete();
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("", ConfigManager.getString(ConfigKey.ChosenCustomProgressMedia));
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggleButtonCustomProgressMedia)).isChecked());
    }

    /**
     * Three contacts carry four numbers; contact 3 has two. The engine marks three numbers as app
     * users, covering contacts 2 and 3, so the toast reports 2 because it counts contacts, not
     * numbers.
     */
    @Test
    public void findFriendsReportsHowManyContactsUseTheApp() {
        FakeContacts.install();
        FakeContacts.add(1, "Ann", "phone", "+44 7700 900301", 2);
        FakeContacts.add(2, "Ben", "phone", "+44 7700 900302", 2);
        FakeContacts.add(3, "Lars", "phone", "+44 7700 900303", 2);
        FakeContacts.add(3, "Lars", "phone", "+44 7700 900304", 3);
        CallManager.engine.addAppUser(447700900302L);
        CallManager.engine.addAppUser(447700900303L);
        CallManager.engine.addAppUser(447700900304L);
        click(R.id.buttonFindUsers);
        // The toast arrives later, so the loop polls for up to 5 seconds, idling the main looper
        // each pass.
        long end = System.currentTimeMillis() + 5000;
        while (!"2 of your contacts use the app".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("2 of your contacts use the app", ShadowToast.getTextOfLatestToast());
        // The app-user check accepts the spaced "+44 …" contact form even though users were added
        // as plain numbers.
        assertTrue(Session.isAppUser("+44 7700 900302"));
        assertTrue(Session.isAppUser("+44 7700 900304"));
    }
}
