/*
 * Robolectric tests of the UiNavigator start screen and its lifecycle: the tab layout, which tab
 * is selected again after the Chats tab opens MessagesActivity, the daily registration refresh on
 * resume, each screen's activityType code, and the alert for a refused licence. They read the
 * statics UiNavigator.tabHost and UiNavigator.mainActivity, and CallManager.engine, whose
 * registerReasons list records every registration in order. Registration runs off the test thread,
 * so the tests wait on TestSupport.awaitRegistration, or hold the engine's lock, before they read
 * its results.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.TestSupport;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UiNavigatorTest {

    /**
     * Tab 1 never becomes the content. After it opens MessagesActivity and that activity closes,
     * the previously selected tab is current again, whether that was tab 0 or tab 4, and tab 4
     * keeps its fragment instance.
     */
    @Test
    public void startShowsFiveTabsWithTheDialpadInTabZero() {
        ActivityController<UiNavigator> controller = Robolectric.buildActivity(UiNavigator.class).setup();
        UiNavigator activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, UiNavigator.tabHost.getTabWidget().getTabCount());
        assertEquals(0, UiNavigator.tabHost.getCurrentTab());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frameLayoutContent) instanceof DialpadFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutKeypad).getVisibility());

        // Two rounds show that the return works again after a first return, not just once.
        for (int tap = 1; tap <= 2; tap++) {
            openChatsAndComeBack(controller);
            assertEquals("content tab selected again after tap " + tap, 0, UiNavigator.tabHost.getCurrentTab());
        }
        // Clicking the tab view takes the normal tab-change path, and executePendingTransactions
        // commits the fragment swap so that the content frame can be read at once.
        UiNavigator.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // Kept so that equality below proves coming back reuses this same fragment rather than a
        // new one.
        Object browser = activity.getFragmentManager().findFragmentById(R.id.frameLayoutContent);
        openChatsAndComeBack(controller);
        assertEquals(4, UiNavigator.tabHost.getCurrentTab());
        assertEquals(browser, activity.getFragmentManager().findFragmentById(R.id.frameLayoutContent));
    }

    /** Taps the Chats tab, which must open the conversations, then closes them. */
    private static void openChatsAndComeBack(ActivityController<UiNavigator> controller) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // start caused by this tap.
        UiNavigator.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        android.content.Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
        // Pausing, building and finishing the started activity, then resuming, mirrors leaving for
        // that screen and returning; the idle lets work posted on resume run before the caller
        // asserts.
        controller.pause();
        Robolectric.buildActivity(MessagesActivity.class, started).setup().get().finish();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewDayClearsTheRefreshFlagAndRecordsTheDayOnce() {
        ActivityController<UiNavigator> controller = Robolectric.buildActivity(UiNavigator.class).setup();
        TestSupport.awaitRegistration();
        Calendar now = Calendar.getInstance();
        // Same day key the app stores under DayLastBroughtToFront: the year times 1000 plus the
        // day of the year, so day 45 gives a value ending in 045.
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        // Counted before any resume, so that index registrations below points at the first
        // registration a resume triggers.
        int registrations = CallManager.engine.registerReasons.size();

        // A resume on the same day must not register again: the flag stays true and no reason is
        // added.
        controller.pause().resume();
        assertTrue("same day: no refresh", ConfigManager.getBoolean(ConfigKey.RegisterRefreshCompleted));
        assertEquals(registrations, CallManager.engine.registerReasons.size());

        // Picks a value that can never equal today, so the next resume sees a new day.
        ConfigManager.setInt(ConfigKey.DayLastBroughtToFront, today == 1 ? 2 : 1);
        // Holding the engine keeps the refresh from completing until the flag has been read.
        synchronized (CallManager.engine) {
            controller.pause().resume();
            // On a new day, the resume must clear the flag and store today's key before its
            // registration can run.
            assertFalse(ConfigManager.getBoolean(ConfigKey.RegisterRefreshCompleted));
            assertEquals(today, ConfigManager.getInt(ConfigKey.DayLastBroughtToFront));
        }
        TestSupport.awaitRegistration();
        // The first registration after the counted ones must carry the reason "BroughtToFront".
        assertEquals("BroughtToFront", CallManager.engine.registerReasons.get(registrations));
    }

    /**
     * Each screen sets its own activityType code, checked after setup.
     */
    @Test
    public void eachScreenKeepsItsOwnStatisticsType() {
        UiNavigator main = Robolectric.buildActivity(UiNavigator.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        // The contact id is passed as a string extra.
        ContactHistoryActivity history = Robolectric.buildActivity(ContactHistoryActivity.class,
                new android.content.Intent().putExtra("ARG_CONTACT_ID", "-1")).setup().get();
        assertEquals("M", main.activityType);
        assertEquals("N", settings.activityType);
        assertEquals("G", messages.activityType);
        assertEquals("H", history.activityType);
    }

    @Test
    public void refusedLicenceLeavesCheckUnsuccessfulAndShowsAlert() {
        // The licence checker here always refuses with 561 through the main looper, so idling
        // delivers dontAllow to the app.
        Robolectric.buildActivity(UiNavigator.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ConfigManager.getBoolean(ConfigKey.LicenceCheckSuccessful));
        assertEquals(561, Session.licenceResponse);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LicenceAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back must neither dismiss the alert nor finish the main activity.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue("back leaves the alert showing", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UiNavigator.mainActivity.isFinishing());
    }
}
