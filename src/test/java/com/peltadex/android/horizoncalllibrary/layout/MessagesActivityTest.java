/*
 * Robolectric tests for the messaging screens and the browser tab. Each test builds a
 * MessagesActivity or UiNavigator in the simulated Android runtime and drives it through view
 * clicks or shadow calls. It then checks the intents started, the rows in the list adapter, or
 * what reached CallManager.engine and CallDatabase. Static fields on UiNavigator, Session and
 * DialpadFragment survive from one test to the next, so start() resets them before each test. The
 * helpers open, rows and send cover the shared steps: build a screen from an intent, flatten its
 * adapter into one string, and type then press send.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.TestSupport;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    /**
     * Resets static fields that outlive any one activity; without this, the current activity, call
     * flag or call type filter left by an earlier test could change what the next test sees.
     */
    @Before
    public void start() {
        UiNavigator.currentActivity = null;
        Session.callInProgress = false;
        DialpadFragment.callTypeFilter = "";
    }

    /**
     * Builds the intent through conversationIntent, as the app does; a null number gives the
     * conversation list, which the tests below open with open(null, null). setup() runs the
     * activity through create, start and resume, so its views and list are ready on return.
     */
    private MessagesActivity open(String number, String action) {
        Intent intent = MessagesActivity.conversationIntent(Session.getAppContext(), number);
        if (action != null) {
            intent.putExtra(MessagesActivity.EXTRA_ACTION, action);
        }
        return Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
    }

    /**
     * Joins each item's string form with '|' and puts no separator before the first. For example,
     * items "Hello" and "Are you there?" give "Hello|Are you there?", and an empty adapter gives
     * "".
     */
    private static String rows(ListAdapter adapter) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(i > 0 ? "|" : "").append(adapter.getItem(i));
        }
        return rows.toString();
    }

    /**
     * Goes through the compose field and the send button's click handler, as a user would, so the
     * activity's own handling of blank text is exercised.
     */
    private static void send(MessagesActivity conversation, String text) {
        ((EditText) conversation.findViewById(R.id.editTextMessage)).setText(text);
        conversation.findViewById(R.id.buttonSend).performClick();
    }

    /**
     * The whitespace-only "  " must be dropped, so only two rows appear and the engine's count
     * grows by two, not three.
     */
    @Test
    public void sentMessagesAreStoredHandedOnAndShownAndEmptyOnesAreNot() {
        MessagesActivity conversation = open("111", null);
        // Read before sending because the engine's sentMessages list is shared and may already
        // hold entries from earlier tests; get(sent) is then the first message of this test, whose
        // element 0 is the number.
        int sent = CallManager.engine.sentMessages.size();
        send(conversation, "Hello");
        send(conversation, "  ");
        send(conversation, "Are you there?");
        assertEquals("Hello|Are you there?", rows(conversation.getListAdapter()));
        assertEquals(sent + 2, CallManager.engine.sentMessages.size());
        assertEquals("111", CallManager.engine.sentMessages.get(sent)[0]);
        assertEquals("", ((EditText) conversation.findViewById(R.id.editTextMessage)).getText().toString());
        assertTrue(CallDatabase.getInstance().hasMessages("111"));
    }

    /**
     * Three sends over two numbers give two rows, one per number, each shown as "number: last
     * text". 111 comes first because its latest message, "three", was sent last. Item 1 is
     * therefore 222, and clicking it starts that conversation.
     */
    @Test
    public void conversationListHasOneRowPerNumberNewestFirstAndOpensThem() {
        send(open("111", null), "one");
        send(open("222", null), "two");
        send(open("111", null), "three");
        MessagesActivity list = open(null, null);
        assertEquals(View.GONE, list.findViewById(R.id.linearLayoutCompose).getVisibility());
        assertEquals("111: three|222: two", rows(list.getListAdapter()));
        shadowOf(list.getListView()).performItemClick(1);
        assertEquals("222", shadowOf(list).getNextStartedActivity().getStringExtra(MessagesActivity.EXTRA_NUMBER));
    }

    /**
     * openExistingChat returns true and starts the conversation only when CallDatabase has
     * messages for the number; 444 never had any, so it returns false and starts nothing.
     */
    @Test
    public void openExistingChatOnlyForANumberWithMessages() {
        send(open("333", null), "hi");
        Activity any = open(null, null);
        assertTrue(UiNavigator.openExistingChat(any, "333", 2));
        assertEquals("333", shadowOf(any).getNextStartedActivity().getStringExtra(MessagesActivity.EXTRA_NUMBER));
        assertFalse(UiNavigator.openExistingChat(any, "444", 2));
    }

    /**
     * Keys 5, 5, 5 and 1 type "5551", and the start-conversation button passes exactly that text
     * even with country code 44 set. The registration started by the main activity is awaited
     * before the country code is written.
     */
    @Test
    public void startConversationButtonOpensTheTypedNumbersConversation() {
        UiNavigator main = Robolectric.buildActivity(UiNavigator.class).setup().get();
        TestSupport.awaitRegistration();
        ConfigManager.setInt(ConfigKey.CountryCode, 44);
        for (int id : new int[]{R.id.button5, R.id.button5, R.id.button5, R.id.button1}) {
            main.findViewById(id).performClick();
        }
        main.findViewById(R.id.buttonStartConversation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5551", started.getStringExtra(MessagesActivity.EXTRA_NUMBER));
    }

    /**
     * A recent call stored as "0044777" is shown under country code 44 as "+44777". With no
     * matching contact, the show-contact icon opens a conversation for it. refreshRecentsScreen
     * must run after the insert so the adapter holds row 0.
     */
    @Test
    public void recentsRowOfANumberWithNoContactOpensItsConversation() {
        UiNavigator main = Robolectric.buildActivity(UiNavigator.class).setup().get();
        TestSupport.awaitRegistration();
        ConfigManager.setInt(ConfigKey.CountryCode, 44);
        CallDatabase.getInstance().addRecentCall("Dialled", "0044777", 30);
        DialpadFragment.refreshRecentsScreen();
        DialpadFragment.recentsAdapter.getGroupView(0, false, null, DialpadFragment.recentsList)
                .findViewById(R.id.imageViewShowContact).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("+44777", started.getStringExtra(MessagesActivity.EXTRA_NUMBER));
    }

    /**
     * startAction is static and passes no activity. The SENDTO intent with "smsto:555" is read
     * back through a freshly opened list screen's shadow.
     */
    @Test
    public void smsActionOpensThePhonesSmsApp() {
        UiNavigator.startAction("555", com.peltadex.android.horizoncalllibrary.support.ActionType.SMS, null, null);
        Intent sms = shadowOf(open(null, null)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555", sms.getDataString());
    }

    @Test
    public void actionsStartTheirIntentAndAddWhatComesBack() {
        String[][] cases = {{"TAKE_PICTURE", MediaStore.ACTION_IMAGE_CAPTURE}, {"TAKE_VIDEO", MediaStore.ACTION_VIDEO_CAPTURE},
                {"VOICEMAIL", MediaStore.Audio.Media.RECORD_SOUND_ACTION}, {"SELECT_PICTURE", Intent.ACTION_GET_CONTENT},
                {"SELECT_VIDEO", Intent.ACTION_GET_CONTENT}, {"SELECT_FILE", Intent.ACTION_GET_CONTENT}};
        for (String[] c : cases) {
            MessagesActivity conversation = open("666", c[0]);
            Intent started = shadowOf(conversation).getNextStartedActivity();
            assertEquals(c[0], c[1], started.getAction());
            shadowOf(conversation).receiveResult(started, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/" + c[0])));
            String rows = rows(conversation.getListAdapter());
            assertTrue(rows, rows.endsWith("content://media/" + c[0]));
        }
        assertEquals("image/*", shadowOf(open("666", "SELECT_PICTURE")).getNextStartedActivity().getType());
    }

    /**
     * The fix must be planted before open, because the GET_LOCATION action runs during setup and
     * starts no intent. Latitude 51.5 and longitude -0.12 become the single row "geo:51.5,-0.12".
     */
    @Test
    public void locationActionAddsTheLastKnownPosition() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.12);
        LocationManager manager = (LocationManager) Session.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MessagesActivity conversation = open("777", "GET_LOCATION");
        assertEquals("geo:51.5,-0.12", rows(conversation.getListAdapter()));
    }

    @Test
    public void browserTabLoadsItsHomePageAndHandlesLinks() {
        UiNavigator main = Robolectric.buildActivity(UiNavigator.class).setup().get();
        UiNavigator.showTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        BrowserFragment browser = (BrowserFragment) main.getFragmentManager().findFragmentById(R.id.frameLayoutContent);
        WebView web = browser.webView;
        assertEquals(main.getString(R.string.browser_home_page), shadowOf(web).getLastLoadedUrl());
        BrowserViewClient client = (BrowserViewClient) shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "tel:5550100");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("5550100", call.getStringExtra("PhoneNumber"));

        client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;end");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        client.onReceivedError(web, -2, "host lookup", "http://localhost/");
        assertEquals(View.VISIBLE, browser.placeholderView.getVisibility());
        assertEquals("Error -2", browser.placeholderView.getText().toString());
    }

    /**
     * The active network is cleared only after the fragment has loaded its home page, so the check
     * runs at the next navigation: the WebView is hidden and the placeholder shows Text_CPP_Error.
     */
    @Test
    public void browserWithoutNetworkShowsTheConnectionError() {
        UiNavigator main = Robolectric.buildActivity(UiNavigator.class).setup().get();
        UiNavigator.showTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        BrowserFragment browser = (BrowserFragment) main.getFragmentManager().findFragmentById(R.id.frameLayoutContent);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "http://localhost/next");
        assertEquals(main.getString(R.string.Text_CPP_Error), browser.placeholderView.getText().toString());
        assertEquals(View.GONE, browser.webView.getVisibility());
    }
}
