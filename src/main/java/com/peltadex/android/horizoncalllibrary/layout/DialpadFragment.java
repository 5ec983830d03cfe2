/*
 * Drives the dialpad screen: a digit keypad feeding a contact filter, a recent-calls list read
 * from the Recent_Calls table, a search bar, a settings panel and optional ads. Nearly all view
 * references and UI state live in static fields, bound in onCreateView and rebound in onResume, so
 * the static helpers called by the listener classes and by UiNavigator act on the views of the
 * most recently resumed instance. Key presses go through onKeyDialed, which sends DTMF during a
 * call and grows the filter text. The call button goes through onDialPressed to special-number
 * handling, the country-code check and UiNavigator.placeCall. loadRecents and refreshRecentsScreen
 * dereference currentFragment, so onResume has to run before them.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.peltadex.android.horizoncalllibrary.Bools;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.Drawables;
import com.peltadex.android.horizoncalllibrary.Ids;
import com.peltadex.android.horizoncalllibrary.Layouts;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.Strings;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.CallState;
import com.peltadex.android.horizoncalllibrary.support.AbbeyContactFilter;
import com.peltadex.android.horizoncalllibrary.support.PatchedExpandableListView;
import com.peltadex.android.horizoncalllibrary.support.RecentsAdapter;
import com.peltadex.android.horizoncalllibrary.tasks.ResumeTasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Main dialpad fragment.
 */
public class DialpadFragment extends Fragment {

    private static final String logTag = DialpadFragment.class.getName();

    /**
     * Reassigned from CallDatabase.getInstance() on every loadRecents call.
     */
    private static CallDatabase callDatabase = null;

    /**
     * Cursor shown by recentsAdapter; loadRecents closes it only after detaching the list's
     * adapter, then replaces it with the result of a new query.
     */
    private static Cursor recentsCursor = null;
    /**
     * Public so other classes can reach the list; refreshRecentsScreen does nothing while this is
     * still null.
     */
    public static PatchedExpandableListView recentsList;
    static RelativeLayout noRecentsLayout;
    static ImageView noRecentsImage;

    /**
     * Shared by every instance; built from the default_avatar drawable through
     * Session.createAvatar only while it is null, so later fragments reuse the first bitmap.
     */
    public static Bitmap defaultAvatar;

    /**
     * Set when a call is placed from a recents row.
     */
    public static boolean dialFromRecents = false;

    /**
     * Rebuilt by every loadRecents call around the fresh cursor; it stays null until a load runs
     * while the fragment is attached to an activity.
     */
    static RecentsAdapter recentsAdapter;
    static AdView bannerAd;
    static NativeExpressAdView nativeAd;
    /**
     * Set to true by showSearchResults and to false by hideSearchResults.
     */
    protected static boolean searchResultsShown = false;
    /**
     * Set in onResume; the static methods reach the hosting activity through it.
     */
    private static DialpadFragment currentFragment;

    /**
     * Read once from string resources in onCreate, as is backLabel below.
     */
    protected static String callLabel;
    protected static String backLabel;

    /**
     * Re-read from ConfigManager on each onResume.
     */
    protected int callQuality;
    /**
     * Consumed by hideSearchKeyboard, which clears it and schedules exactly one ReloadRunnable per
     * set.
     */
    public static boolean keyboardResetPending = false;

    /**
     * Loaded from the ad_url string resource in onCreate.
     */
    protected static String adUrl;
    /**
     * The static view references below start as null, are filled by onCreateView and refreshed by
     * onResume; helpers that test them for null return without changes before that.
     */
    protected static ToggleButton settingsToggle;
    protected static LinearLayout optionsLayout;
    protected static TextView badgeView;
    protected static ToggleButton searchToggle;
    protected static ToggleButton missedCallsToggle;
    protected static Button deleteRecentsButton;
    protected static Button startConversationButton;

    protected static LinearLayout showKeypadTab;
    protected static ImageView showKeypadImage;
    protected static TextView showKeypadTitle;
    protected static LinearLayout dialpadTabs;
    protected static LinearLayout filterLayout;
    protected static EditText filterEdit;
    protected static Button clearSearchButton;
    protected static Button cancelSearchButton;

    protected static Button callButton;
    protected static LinearLayout keypadLayout;

    protected static LinearLayout recentsLayout;
    protected static DialpadFragmentAbbeyContactFilter contactFilter;
    /**
     * Wrapped in % signs for the Number LIKE clause of loadRecents, so an empty value matches
     * every number; an empty value is also what lets an empty result show the no-recents panel.
     */
    protected static String filterText = "";

    /**
     * onKeyDialed stops appending digits once the contact filter holds this many characters.
     */
    protected int maxFilterLength = 20;

    /**
     * Wrapped in % signs for the Type LIKE clause: an empty value matches every call type, while
     * "Missed" (set by showMissedCalls) keeps only rows whose Type contains that text.
     */
    protected static String callTypeFilter = "";

    /**
     * Bound to the main looper, so a message posted by requestUiUpdate from any thread is handled
     * by DialpadUiHandler on the UI thread.
     */
    static final Handler uiHandler = new DialpadUiHandler(Looper.getMainLooper());

    /**
     * Refresh the data in the recent call list
     */
    public static void refreshRecentsAdapter() {
        // Redraws the list from the cursor it already holds without running the query again; use
        // refreshRecentsScreen when the table contents or filters have changed.
        if (recentsAdapter != null
                && currentFragment.getActivity() != null) {

            recentsAdapter.notifyDataSetChanged();
            if (currentFragment != null) {
                recentsLayout.invalidate();
            }
        }
    }

    /**
     * Show/hide the recent calls
     *
     * @param visible
     */
    protected static void setRecentsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden recents area takes no layout space and the
        // panels around it can fill it.
        if (visible) {
            recentsLayout.setVisibility(View.VISIBLE);
        } else {
            recentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show settings options
     */
    protected static void showOptions() {
        // The missed-calls toggle is shown and hidden together with the options panel.
        UiNavigator.showPanel(settingsToggle, optionsLayout, null);
        missedCallsToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Hide settings options
     */
    protected static void hideOptions() {
        UiNavigator.hidePanel(settingsToggle, optionsLayout, null);
        missedCallsToggle.setVisibility(View.GONE);
    }

    /**
     * Toggle settings options view state
     */
    protected static void toggleOptions() {
        // Does nothing before the views are bound. Only VISIBLE counts as open: an INVISIBLE
        // panel, as left by the contact filter while text is entered, is treated as closed and
        // gets shown.
        if (optionsLayout != null) {
            if (optionsLayout.getVisibility() == View.VISIBLE) {
                hideOptions();
            } else {
                showOptions();
            }
        }
    }

    /**
     * Toggle keypad view state
     */
    public static int toggleKeypad() {
        // Returns the keypad visibility after the switch so callers can match their own state: a
        // visible keypad is hidden and View.GONE comes back, and an unbound layout also gives
        // View.GONE.
        if (keypadLayout == null) {
            return View.GONE;
        }
        if (isKeypadHidden()) {
            showKeypad();
        } else {
            hideKeypad();
        }
        return keypadLayout.getVisibility();
    }

    /**
     * @return true if the dialpad is hidden
     */
    public static boolean isKeypadHidden() {
        // An unbound layout and an INVISIBLE one both count as hidden, so toggleKeypad would show
        // the keypad in either case.
        return keypadLayout == null
                || keypadLayout.getVisibility() != View.VISIBLE;
    }

    /**
     * Hide dialpad display
     */
    public static void hideKeypad() {
        // The tab icon and title are switched to the show variants so the tab offers the opposite
        // action; the soft keyboard is hidden even when the keypad layout is not bound.
        if (keypadLayout != null) {
            keypadLayout.setVisibility(View.GONE);
            UiNavigator.onKeypadHidden();
            UiNavigator.setImage(showKeypadImage,
                    UiNavigator.showKeypadIcon);
            showKeypadTitle.setText(UiNavigator.showKeypadText);
        }
        hideSearchKeyboard();
    }

    /**
     * Show dialpad display
     */
    public static void showKeypad() {
        // Mirror of hideKeypad: the tab switches to its hide icon and text, and the soft keyboard
        // is dismissed.
        if (keypadLayout != null) {
            keypadLayout.setVisibility(View.VISIBLE);
            UiNavigator.onKeypadShown();
            UiNavigator.setImage(showKeypadImage,
                    UiNavigator.hideKeypadIcon);
            showKeypadTitle.setText(UiNavigator.hideKeypadText);
        }
        hideSearchKeyboard();
    }

    /**
     * Set view state to display only missed calls
     */
    public static void showMissedCalls() {
        // The Type clause becomes "%Missed%", and refreshRecentsScreen runs the query again with
        // it.
        callTypeFilter = "Missed";
        refreshRecentsScreen();
    }

    /**
     * Set view state to display all calls
     */
    public static void showAllCalls() {
        callTypeFilter = "";
        refreshRecentsScreen();
    }

    /**
     * Show search keyboard
     */
    protected static void showSearchKeyboard() {
        // The tab bar is hidden to make room, and the input type is set to numbers so the forced
        // soft keyboard shows digits rather than the capital-letters mode set in onCreateView.
        if (filterEdit != null) {
            UiNavigator.hideTabBar();
            filterEdit
                    .setInputType(InputType.TYPE_CLASS_NUMBER);
            InputMethodManager imm = (InputMethodManager) UiNavigator
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(filterEdit.getApplicationWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Hide search keyboard
     */
    protected static void hideSearchKeyboard() {
        if (filterEdit != null) {
            // The flag is cleared before scheduling, so each pending reset schedules exactly one
            // ReloadRunnable. It runs about 500 ms later on a new background thread, not on the UI
            // thread; the executor is shut down, so that thread ends once the reload has run.
            if (DialpadFragment.keyboardResetPending) {
                DialpadFragment.keyboardResetPending = false;
                ScheduledExecutorService resetExecutor = Executors.newSingleThreadScheduledExecutor();
                resetExecutor.schedule(
                        new ReloadRunnable(), 500,
                        TimeUnit.MILLISECONDS);
                resetExecutor.shutdown();
            }

            // The soft keyboard is dismissed whether or not a reset was pending.
            InputMethodManager imm = (InputMethodManager) UiNavigator
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(filterEdit.getWindowToken(), 0);
        }
    }

    /**
     * Toggle recents screen search
     */
    public static void toggleSearch() {
        // Opening hides the options, settings and missed-calls controls and the keypad, then shows
        // and focuses the filter field before asking for the keyboard so the keyboard attaches to
        // that field. Closing reverses this, and clearing the text notifies the
        // DialpadFilterTextWatcher added in onCreateView.
        if (!isSearchVisible()) {
            optionsLayout.setVisibility(View.GONE);
            settingsToggle.setVisibility(View.GONE);
            missedCallsToggle.setVisibility(View.GONE);
            hideKeypad();
            filterLayout.setVisibility(View.VISIBLE);
            filterEdit.requestFocus();
            hideSearchResults();
            showSearchKeyboard();
        } else {
            hideSearchKeyboard();
            settingsToggle.setVisibility(View.VISIBLE);
            missedCallsToggle.setVisibility(View.VISIBLE);
            showKeypad();
            // The tab bar is restored only while the dialpad tabs are not showing, since
            // showSearchResults shows those tabs in place of the tab bar.
            if (dialpadTabs.getVisibility() != View.VISIBLE) {
                UiNavigator.showTabBar();
            }
            filterLayout.setVisibility(View.GONE);
            filterEdit.setText("");
        }
    }

    /**
     * @return true if search view is visible
     */
    public static boolean isSearchVisible() {
        // An INVISIBLE filter bar still counts as visible; only GONE or an unbound layout counts
        // as closed.
        return !(filterLayout == null || filterLayout.getVisibility() == View.GONE);
    }

    /**
     * Show start conversation dialog
     */
    public static void startConversation() {
        // Shown on the main activity using the title and message strings held by UiNavigator.
        new DialpadConfirmDialog(UiNavigator.mainActivity,
                UiNavigator.startConversationTitle,
                UiNavigator.startConversationMessage).show();
    }

    /**
     * Delete recent call call history
     */
    protected static void deleteRecentCalls() {
        // A null where clause deletes every row of the table. loadRecents then shows the empty
        // state, showAllCalls clears the type filter and queries again, and the toggle is
        // unchecked to match the cleared filter.
        CallDatabase.getInstance().getWritableDatabase()
                .delete("Recent_Calls", null, null);
        loadRecents();
        showAllCalls();
        missedCallsToggle.setChecked(false);
    }

    /**
     * Refresh the recent call list data
     */
    public static void refreshRecentsScreen() {
        // Exceptions are logged, not thrown, so a refresh started from elsewhere cannot crash the
        // caller.
        try {
            if (recentsList != null) {
                UiNavigator.onRecentsRefresh();
                loadRecents();
                if (recentsAdapter != null
                        && currentFragment.getActivity() != null) {
                    recentsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Session.logError(logTag, "Exception updating screen", e);
        }
    }

    /**
     * Put the number stored by Session.prepareDial into the contact filter, with the search
     * results and the keypad shown
     */
    public static void showDialpad() {
        // Search results are shown before the keypad, so the keypad is visible whatever state the
        // search panel was in.
        contactFilter.setFilterText(Session.getLastDialedNumber());
        showSearchResults();
        showKeypad();
    }

    /**
     * Notify the UI manager that the UI needs an update
     */
    public static void requestUiUpdate() {
        // The message is empty; DialpadUiHandler does the update. Nothing is posted before
        // onCreateView has bound callButton.
        if (callButton != null) {
            try {
                Message m = new Message();
                uiHandler.sendMessage(m);
            } catch (Exception e) {
                Session
                        .logError("KeypadActivity",
                                "Exception updating screen.",
                                e);
            }
        }
    }

    /**
     * Update the button displays depending on whether or not there is an
     * ongoing call.
     */
    protected static void updateCallButton() {
        // The in-call background marks the button as a way back to the ongoing call, which matches
        // the in-call branch of onDialPressed.
        if (Session.isInCall()) {
            callButton.setBackgroundResource(Drawables.dialpad_incall);
        } else {
            callButton
                    .setBackgroundResource(Drawables.tab_dialpad_call);
        }
    }

    /**
     * Load and display the most recent call data
     */
    protected static void loadRecents() {
        try {
            // The adapter is detached before the old cursor is closed, so the list cannot read
            // from a closed cursor in between.
            recentsList.setAdapter((BaseExpandableListAdapter) null);
            // strftime('%s', Date) gives epoch seconds; dividing by 3600 and multiplying back
            // rounds down to the hour, so calls of one type to one number within the same hour
            // merge into a single row, with COUNT(*) as how many were merged. For example, calls
            // at 10:05 and 10:50 form one row with count 2, and a call at 11:02 forms its own. At
            // most 100 rows, newest first.
            String query = "SELECT _id, Type, Number, Date, Duration, Units, Data_Used, COUNT(*),  datetime((strftime('%s',Date) / 3600) * 3600, 'unixepoch') interval  FROM Recent_Calls WHERE Type LIKE ? AND Number LIKE ? GROUP BY Number, Type, interval ORDER BY Date DESC LIMIT 100";

            // With callTypeFilter "Missed" and filterText "55" the arguments are "%Missed%" and
            // "%55%": missed calls whose number contains 55 anywhere.
            String filter = "%" + callTypeFilter + "%";
            String numberFilter = "%" + filterText + "%";
            callDatabase = CallDatabase.getInstance();
            // The detached list no longer reads the previous cursor, so it is closed here.
            if (recentsCursor != null) {
                recentsCursor.close();
            }
            recentsCursor = callDatabase.getReadableDatabase()
                    .rawQuery(query,
                            new String[]{filter, numberFilter});
            // The no-recents panel appears only when no search text is set; an empty result while
            // searching leaves the views as they are.
            if (recentsCursor.getCount() == 0) {
                if (StringUtils.isEmpty(filterText)) {
                    noRecentsLayout.setVisibility(View.VISIBLE);
                    keypadLayout.setVisibility(View.VISIBLE);
                    setRecentsVisible(false);
                }
            } else {
                noRecentsLayout.setVisibility(View.GONE);
                setRecentsVisible(true);
                // While the filter bar is open, hideSearchResults brings back the list and removes
                // the dialpad tabs; otherwise only the keypad is made visible.
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideSearchResults();
                } else {
                    keypadLayout.setVisibility(View.VISIBLE);
                }
            }
            // Without an attached activity no adapter is built and the list keeps its null adapter
            // until the next load. The expand listener is attached again on every load.
            if (currentFragment.getActivity() != null) {
                recentsAdapter = new RecentsAdapter(currentFragment.getActivity(),
                        currentFragment.getActivity(), recentsCursor);
                recentsList.setAdapter(recentsAdapter);
                recentsList.setOnGroupExpandListener(new DialpadGroupExpandListener());
            }
        } catch (Exception e) {
            Session.logError(logTag,
                    "Error contacting Db", e);
        }
    }

    /**
     * Show search controls
     */
    protected static void showSearchResults() {
        // The recents list is hidden and the keypad, dialpad tabs and contact filter are shown in
        // its place, with the tab bar hidden. When the list has at most one child view, the
        // no-recents panel is hidden too so it does not sit under the results.
        searchResultsShown = true;
        setRecentsVisible(false);
        keypadLayout.setVisibility(View.VISIBLE);
        if (recentsList.getChildCount() <= 1) {
            noRecentsLayout.setVisibility(View.GONE);
        }
        dialpadTabs.setVisibility(View.VISIBLE);
        contactFilter.setVisibility(View.VISIBLE);
        UiNavigator.hideTabBar();
    }

    /**
     * Hide search controls
     */
    protected static void hideSearchResults() {
        // The keypad visibility is left as it is; only the list, dialpad tabs, contact filter and
        // tab bar are switched back.
        searchResultsShown = false;
        setRecentsVisible(true);
        dialpadTabs.setVisibility(View.GONE);
        contactFilter.setVisibility(View.GONE);
        UiNavigator.showTabBar();
    }

    /**
     * Send a DTMF digit
     *
     * @param c
     */
    protected void sendDtmfDigit(char c) {
        // '*' maps to 10 and '#' to 11; other characters use their offset from '0', so '7' gives
        // 7. The tone is sent only during a call; outside a call the key only types into the
        // filter.
        int digit;
        if (c == '*') {
            digit = 10;
        } else if (c == '#') {
            digit = 11;
        } else {
            digit = c - '0';
        }
        if (Session.isInCall()) {
            CallActivity.sendDtmf(digit);
        }
    }

    /**
     * Place an outgoing call to the given number
     *
     * @param number
     */
    public void dialNumber(String number) {
        // The number is passed on only when neither the special-number handler nor the
        // country-code check takes it; the call uses UiNavigator's context, not this fragment's
        // activity.
        if (!UiNavigator.handleSpecialNumber(
                null, this, number)) {
            if (!handleMissingCountryCode(number)) {
                UiNavigator.placeCall(UiNavigator.getContext(),
                        number, true);
            }
        }
    }

    /**
     * @param number
     * @return true if the current country code is missing
     */
    private static boolean handleMissingCountryCode(String number) {
        // A stored country code of 0 means unset. The prompt is opened with source 1 and the
        // number is kept on CallState.current.dialTarget; the method returns true, so the caller
        // places no call.
        if (ConfigManager.getInt(ConfigKey.CountryCode) == 0) {
            UiNavigator.promptCountryCode(UiNavigator.getContext(), 1);
            CallState.current.dialTarget.setNumber(number);
            return true;
        }
        return false;
    }

    /**
     * Call the entered number
     *
     * @param number
     * @param v
     */
    protected void onDialPressed(String number, View v) {

        // Returns at once when Session reports that no call can be placed from this activity.
        if (!Session.canPlaceCall(getActivity())) {
            return;
        }

        // During a call the button only goes back to the ongoing call; no other call is placed.
        if (Session.isInCall()) {
            Intent intent = new Intent(v.getContext(), CallActivity.class);
            intent.putExtra("ResumeCall", true);
            startActivity(intent);
            return;
        }
        // Fewer than three characters in the filter do nothing. The length test is on the filter
        // text, while the number dialed is the argument.
        if (contactFilter.getFilterText().length() >= 3) {
            // For a number with this prefix, the digits after it are parsed and stored under
            // DtxSkip and shown in the filter: a remainder of "12" stores 12. An empty or
            // non-numeric remainder, including one too large for an int, shows the stored value
            // instead; no call is placed on this branch.
            if (number.startsWith("0000389")) {
                String extension = number.replace("0000389", "");
                if (!StringUtils.isEmpty(extension)) {
                    try {
                        int extensionValue = Integer.parseInt(extension);
                        ConfigManager.setInt(ConfigKey.DtxSkip, extensionValue);
                        contactFilter.setFilterText(extension);
                    } catch (NumberFormatException nex) {
                        contactFilter.setFilterText(""
                                + ConfigManager.getInt(ConfigKey.DtxSkip));
                    }
                } else {
                    contactFilter.setFilterText(""
                            + ConfigManager.getInt(ConfigKey.DtxSkip));
                }
            } else if (!UiNavigator.handleSpecialNumber(null, this,
                    number)) {
                // After the call is placed, the filter text is stored through
                // Session.saveLastDialedNumber; no call is placed when the country code is
                // missing.
                if (!requireCountryCode(v, number, 1)) {
                    UiNavigator.placeCall(getActivity(),
                            number, true);
                    Session.saveLastDialedNumber(contactFilter.getFilterText());
                }
            }
        }
    }

    /**
     * Check for missing country code. Prompt user to enter a country code in
     * the event that it is not set
     *
     * @param v
     * @param number
     * @param source
     * @return true if the country code is missing
     */
    protected boolean requireCountryCode(View v, String number, int source) {
        // Same check as handleMissingCountryCode, but the prompt uses this fragment's activity and
        // the caller's source value.
        if (ConfigManager.getInt(ConfigKey.CountryCode) == 0) {
            UiNavigator.promptCountryCode(getActivity(), source);
            CallState.current.dialTarget.setNumber(number);
            return true;
        }
        return false;
    }

    /**
     * Handle a click on a standard dialpad key
     *
     * @param c
     */
    protected void onKeyDialed(char c) {
        // The tone is sent before the length check, so a full filter still sends DTMF during a
        // call. With 20 characters already entered nothing is appended and the panels stay as they
        // are.
        sendDtmfDigit(c);
        contactFilter.setVisibility(View.VISIBLE);
        if (contactFilter.getFilterText().length() < maxFilterLength) {
            contactFilter.appendDigit(c);
            if (StringUtils
                    .isEmpty(contactFilter.getFilterText())) {
                hideSearchResults();
            } else {
                showSearchResults();
            }
        }
    }

    /**
     * Add the entered number to the contacts
     *
     * @param number
     * @param v
     */
    protected void addToContacts(String number, View v) {

        // Nothing happens during a call. The externalActivityStarted flag is set before the insert
        // intent is checked and launched; the result comes back under
        // Session.addContactRequestCode.
        if (!Session.isInCall()) {
            Session.externalActivityStarted = true;
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
            if (UiNavigator
                    .canHandle(intent)) {
                this.startActivityForResult(intent, Session.addContactRequestCode);
            }
        }
    }

    /**
     * Check and reset the UI depending on the number entered
     */
    protected void refreshFilter() {
        // Deletion feedback plays first, then one digit is removed; removing the last digit hides
        // the search results and brings back the recents list.
        UiNavigator.performFeedback(UiNavigator.deleteFeedback);
        contactFilter.deleteLastDigit();
        if (StringUtils.isEmpty(contactFilter.getFilterText())) {
            hideSearchResults();
        } else {
            showSearchResults();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both labels and the ad URL are read once per creation. Of the two volume-stream calls,
        // the later STREAM_MUSIC call is the one left in effect.
        long timeToLoad = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        adUrl = getResources().getString(
                Strings.ad_url);
        callLabel = getResources().getString(
                Strings.Text_Call);
        backLabel = getResources().getString(
                Strings.Text_Back);
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Log.d("onCreate()", (System.currentTimeMillis() - timeToLoad) + "ms");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every control found here is stored in a static field and given a listener built with
        // this instance; onResume looks the same views up again.
        long timeToLoad = System.currentTimeMillis();

        // Inflate the view from the layout resource
        View view = inflater.inflate(
                Layouts.dialpad, container,
                false);

        Button digit1 = view
                .findViewById(Ids.button1);
        Button digit2 = view
                .findViewById(Ids.button2);
        Button digit3 = view
                .findViewById(Ids.button3);
        Button digit4 = view
                .findViewById(Ids.button4);
        Button digit5 = view
                .findViewById(Ids.button5);
        Button digit6 = view
                .findViewById(Ids.button6);
        Button digit7 = view
                .findViewById(Ids.button7);
        Button digit8 = view
                .findViewById(Ids.button8);
        Button digit9 = view
                .findViewById(Ids.button9);
        Button digitStar = view
                .findViewById(Ids.buttonAsterisk);
        Button digit0 = view
                .findViewById(Ids.button0);
        Button digitPound = view
                .findViewById(Ids.buttonHash);
        Button addPersonButton = view.findViewById(Ids.buttonAddPerson);

        showKeypadTab = view
                .findViewById(Ids.linearLayoutTabShowKeypad);
        showKeypadImage = view
                .findViewById(Ids.tabShowKeypadImageView);
        showKeypadTitle = view
                .findViewById(Ids.tabShowKeypadTextViewTitle);
        dialpadTabs = view
                .findViewById(Ids.linearLayoutTabsDialpad);
        callButton = view
                .findViewById(Ids.tabDialpadCall);
        final Button deleteButton = view
                .findViewById(Ids.tabDialpadDelete);

        keypadLayout = view
                .findViewById(Ids.linearLayoutKeypad);

        recentsLayout = view
                .findViewById(Ids.linearLayoutRecents);

        contactFilter = view
                .findViewById(Ids.viewAbbeyContactFilter);
        contactFilter.setEditable(false);
        // The avatar is built only when no earlier instance has made it.
        if (defaultAvatar == null) {
            defaultAvatar = Session
                    .createAvatar(BitmapFactory.decodeResource(getResources(),
                            Drawables.default_avatar));
        }

        filterLayout = view
                .findViewById(Ids.linearLayoutFilter);

        filterEdit = view
                .findViewById(Ids.editTextFilter);

        clearSearchButton = view
                .findViewById(Ids.buttonClearSearch);

        cancelSearchButton = view
                .findViewById(Ids.buttonCancelSearch);

        noRecentsLayout = view
                .findViewById(Ids.relativeLayoutNoRecents);

        recentsList = view
                .findViewById(Ids.expandableListViewRecents);

        recentsList.setVerticalScrollBarEnabled(false);
        recentsList.setHorizontalScrollBarEnabled(false);
        noRecentsLayout.setOnClickListener(new DialpadSessionClickListener(this));

        // The footer is inflated without a parent and added here, before loadRecents first sets an
        // adapter during onResume.
        View listFooterView = inflater.inflate(Layouts.recents_list_footer, null);
        listFooterView.setOnClickListener(new DialpadMenuClickListener(this));
        recentsList.addFooterView(listFooterView);

        deleteRecentsButton = view
                .findViewById(Ids.buttonDeleteRecents);

        startConversationButton = view
                .findViewById(Ids.buttonStartConversation);

        searchToggle = view
                .findViewById(Ids.toggleButtonSearch);

        missedCallsToggle = view
                .findViewById(Ids.toggleButtonShowCallsMissed);

        settingsToggle = view
                .findViewById(Ids.toggleButtonSettings);

        optionsLayout = view
                .findViewById(Ids.linearLayoutOptions);

        filterLayout = view
                .findViewById(Ids.linearLayoutFilter);
        filterLayout
                .setOnFocusChangeListener(new DialpadFilterFocusListener(this));

        filterEdit = view
                .findViewById(Ids.editTextFilter);

        // Capital-letter text input is the starting mode; showSearchKeyboard switches the field to
        // numbers when search opens.
        filterEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        filterEdit.addTextChangedListener(new DialpadFilterTextWatcher(this));

        clearSearchButton = view
                .findViewById(Ids.buttonClearSearch);

        clearSearchButton.setOnClickListener(new DialpadClearClickListener(this));

        cancelSearchButton
                .setOnClickListener(new DialpadCancelSearchClickListener(this));

        settingsToggle.setOnClickListener(new DialpadSettingsClickListener(this));

        showKeypadTab.setOnClickListener(new DialpadTabShowKeypadClickListener(this));

        searchToggle.setOnClickListener(new DialpadSearchClickListener(this));

        deleteRecentsButton.setOnClickListener(new DialpadDeleteRecentsClickListener(this));

        startConversationButton.setOnClickListener(new DialpadCallClickListener(this));

        missedCallsToggle.setOnClickListener(new DialpadMissedCallsClickListener(this));

        digit1.setOnClickListener(new DialpadDigit1ClickListener(this));

        digit2.setOnClickListener(new DialpadDigit2ClickListener(this));

        digit3.setOnClickListener(new DialpadDigit3ClickListener(this));

        digit4.setOnClickListener(new DialpadDigit4ClickListener(this));

        digit5.setOnClickListener(new DialpadDigit5ClickListener(this));

        digit6.setOnClickListener(new DialpadDigit6ClickListener(this));

        digit7.setOnClickListener(new DialpadDigit7ClickListener(this));

        digit8.setOnClickListener(new DialpadDigit8ClickListener(this));

        digit9.setOnClickListener(new DialpadDigit9ClickListener(this));

        digitStar.setOnClickListener(new DialpadStarClickListener(this));

        digitStar.setOnLongClickListener(new DialpadStarLongClickListener(this));

        digit0.setOnClickListener(new DialpadDigit0ClickListener(this));

        digitPound.setOnClickListener(new DialpadPoundClickListener(this));

        addPersonButton.setOnClickListener(new DialpadAddPersonClickListener(this));

        callButton.setOnClickListener(new DialpadCallButtonClickListener(this));

        deleteButton.setOnClickListener(new DialpadDeleteClickListener(this));

        // Long presses are handled separately from taps on the 0 and delete keys.
        digit0.setOnLongClickListener(new DialpadZeroLongClickListener(this));
        deleteButton.setOnLongClickListener(new DialpadClearLongClickListener(this));
        view.setOnClickListener(new DialpadRootClickListener(this));

        // Ads load only when both the ShowAds resource flag and the ShowGoogleAds config value are
        // true; otherwise bannerAd and nativeAd keep whatever values they held.
        boolean adFlag = getResources().getBoolean(
                Bools.ShowAds);
        boolean showAds = ConfigManager
                .getBoolean(ConfigKey.ShowGoogleAds);
        if (adFlag && showAds) {

            // Look up the AdView as a resource and load a request.
            bannerAd = view.findViewById(Ids.recentsBannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new DialpadBannerAdListener(this));


            // Look up the AdView as a resource and load a request.
            nativeAd = view.findViewById(Ids.recentsNativeExpressAd);
            AdRequest nativeAdRequest = new AdRequest.Builder().build();
            nativeAd.loadAd(nativeAdRequest);
            nativeAd.setAdListener(new DialpadNativeAdListener(this));
        }

        long endTime = System.currentTimeMillis();
        Log.d(logTag, "onCreateView() total execution time: " + (endTime - timeToLoad) + "ms");

        return view;
    }

    @Override
    public void onPause() {
        // Hiding the keyboard here also runs any pending keyboard reset before the fragment leaves
        // the screen.
        hideSearchKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        long timeToLoad = System.currentTimeMillis();
        super.onResume();

        // Set before loadRecents below, which needs it to reach the activity.
        currentFragment = this;

        // Views are looked up again from this instance's own view, so the static fields point at
        // the resumed fragment even if another instance bound them meanwhile.
        showKeypadTab = getView().findViewById(
                Ids.linearLayoutTabShowKeypad);
        showKeypadImage = getView().findViewById(
                Ids.tabShowKeypadImageView);
        showKeypadTitle = getView().findViewById(
                Ids.tabShowKeypadTextViewTitle);
        dialpadTabs = getView().findViewById(
                Ids.linearLayoutTabsDialpad);
        callButton = getView().findViewById(
                Ids.tabDialpadCall);
        final Button deleteButton = getView().findViewById(
                Ids.tabDialpadDelete);

        keypadLayout = getView().findViewById(
                Ids.linearLayoutKeypad);

        recentsLayout = getView().findViewById(
                Ids.linearLayoutRecents);

        contactFilter = getView().findViewById(
                Ids.viewAbbeyContactFilter);
        contactFilter.setEditable(false);
        if (defaultAvatar == null) {
            defaultAvatar = Session
                    .createAvatar(BitmapFactory.decodeResource(getResources(),
                            Drawables.default_avatar));
        }

        filterLayout = getView().findViewById(
                Ids.linearLayoutFilter);

        filterEdit = getView().findViewById(
                Ids.editTextFilter);

        clearSearchButton = getView().findViewById(
                Ids.buttonClearSearch);

        cancelSearchButton = getView().findViewById(
                Ids.buttonCancelSearch);

        noRecentsLayout = getView().findViewById(
                Ids.relativeLayoutNoRecents);

        noRecentsImage = getView().findViewById(
                Ids.imageViewNoRecents);

        recentsList = getView().findViewById(
                Ids.expandableListViewRecents);

        recentsList.setVerticalScrollBarEnabled(false);
        recentsList.setHorizontalScrollBarEnabled(false);

        recentsList.setOnScrollListener(new DialpadScrollListener(this));

        // The badge view is bound only here, not in onCreateView.
        badgeView = getView().findViewById(
                Ids.textViewBadge);

        ResumeTasks.run();
        // Both the search field and the contact filter start empty on each resume.
        if (filterEdit != null) {
            filterEdit.setText("");
        }

        if (contactFilter != null) {
            contactFilter.setFilterText("");
        }

        // This sequence leaves a known state: keypad and recents list visible, dialpad tabs and
        // contact filter gone, tab bar shown, searchResultsShown false.
        showKeypad();
        showSearchResults();
        hideSearchResults();
        optionsLayout.setVisibility(View.GONE);

        startConversationButton.setVisibility(View.GONE);

        missedCallsToggle.setVisibility(View.VISIBLE);
        // Runs after the panels are reset so the empty-list state from the query decides whether
        // the list or the no-recents panel shows.
        loadRecents();
        Session.dialpadResumed = true;
        // Refreshes the call button background in case a call started or ended while paused.
        updateCallButton();
        callQuality = ConfigManager.getInt(ConfigKey.CallQuality);
        Log.d("onResume()", (System.currentTimeMillis() - timeToLoad) + "ms");
    }

    /**
     * Contact filter above the dialpad; updates the dialpad controls when the
     * entered number changes
     */
    public static class DialpadFragmentAbbeyContactFilter extends AbbeyContactFilter {

        /**
         * @param context The context
         * @param attrs Attribute set
         */
        public DialpadFragmentAbbeyContactFilter(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Any text makes the missed-calls toggle, options panel and settings toggle INVISIBLE,
         * keeping their space. Clearing the text brings back both toggles but not the options
         * panel, shows the no-recents panel if the adapter is empty, and resets the first tab
         * icon. More than three characters show the start-conversation button: "1234" shows it and
         * "123" hides it.
         */
        @Override
        protected void onFilterChanged() {
            if (getFilterText()
                    .length() > 0) {
                DialpadFragment.missedCallsToggle.setVisibility(View.INVISIBLE);
                DialpadFragment.optionsLayout.setVisibility(View.INVISIBLE);
                DialpadFragment.settingsToggle.setVisibility(View.INVISIBLE);
            } else {
                DialpadFragment.missedCallsToggle.setVisibility(View.VISIBLE);
                DialpadFragment.settingsToggle.setVisibility(View.VISIBLE);
                if (DialpadFragment.recentsAdapter != null
                        && DialpadFragment.recentsAdapter
                        .isEmpty()) {
                    DialpadFragment.noRecentsLayout
                            .setVisibility(View.VISIBLE);
                    DialpadFragment.setRecentsVisible(false);
                }
                UiNavigator.tabHost
                        .getTabWidget()
                        .getChildAt(0)
                        .findViewById(
                                Ids.imageView)
                        .setBackground(
                                getResources()
                                        .getDrawable(
                                                Drawables.minimize_dialpad));
            }
            if (getFilterText().length() > 3) {
                DialpadFragment.startConversationButton
                        .setVisibility(View.VISIBLE);
            } else {
                DialpadFragment.startConversationButton
                        .setVisibility(View.INVISIBLE);
            }
        }

        /**
         * A hide request from the filter hides the keypad and dismisses the soft keyboard.
         */
        @Override
        protected void onHideRequested() {
            DialpadFragment.hideKeypad();
        }

    }
}
