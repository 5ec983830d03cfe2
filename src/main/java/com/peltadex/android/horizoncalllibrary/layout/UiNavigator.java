/*
 * The main activity lays out five tabs whose own content views are empty placeholders. What is
 * shown lives in frameLayoutContent as a dialpad or browser fragment, or in a separate activity
 * for settings, conversations and contacts. Static fields hold the main activity, the foreground
 * activity, the TabHost and the strings and drawables loaded in onCreate, so other classes call
 * the static helpers without holding a reference. onCreate must run before helpers that use those
 * fields; helpers that touch tabHost check it for null. Registration runs on a single background
 * thread and posts its results back to the main looper, and calls, conversations and sharing are
 * started by intents.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.CallState;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.callerid.CallerIdStore;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog;
import com.peltadex.android.horizoncalllibrary.events.RefreshReason;
import com.peltadex.android.horizoncalllibrary.registration.Registration;
import com.peltadex.android.horizoncalllibrary.support.ActionType;
import com.peltadex.android.horizoncalllibrary.tasks.RefreshTrigger;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callengine.CallEngine;

/**
 * The main screen: five tabs over a content area. The dialpad and the browser show in the content
 * area; settings, conversations and contacts open their own screens.
 */
public class UiNavigator extends HorizonActivity {

    {
        // Set in an instance initializer, so the value is in place before onCreate runs.
        activityType = "M";
    }

    static final String logTag = UiNavigator.class.getName();

    /**
     * The order is the tab index used everywhere: 0 dialpad, 1 conversations, 2 contacts, 3
     * settings, 4 browser. The icons and titles in onCreate, the per-tab listeners and the index
     * checked in onResume all follow it.
     */
    static final String[] TAB_TAGS = {"RecentsFragmentTag", "ConversationsFragmentTag",
            "ContactsFragmentTag", "SettingsFragmentTag", "BrowserFragmentTag"};

    /**
     * Set only in onCreate; it is null before that, which is why getActivity and performFeedback
     * can see null.
     */
    public static UiNavigator mainActivity;
    /**
     * When this is null, getContext falls back to the application context.
     */
    public static Activity currentActivity;
    public static TabHost tabHost;
    /**
     * True while the keypad is hidden: onKeypadHidden sets it and onKeypadShown clears it.
     */
    static boolean keypadIconVisible = false;
    /**
     * Passed with the package name and the device id to the licence checker's AES wrapper in
     * onCreate.
     */
    static byte[] licenceKey;

    /**
     * The drawables and labels below are filled in by loadResources and stay null until the first
     * onCreate.
     */
    static Drawable tabIconNormal;
    static Drawable tabIconSelected;
    static Drawable showKeypadIcon;
    static Drawable hideKeypadIcon;
    static Drawable defaultImage;

    public static String okLabel;
    static String exitMessage;
    static String licenceMessage;
    static String redirectMessage;
    static String deleteLabel;
    public static String notLoggedInText;
    static String registrationMessage;
    static String startConversationTitle;
    static String startConversationMessage;
    static String countryCodeOneLabel;
    static String countryCodeOtherLabel;
    static String Text_CPP_Error;
    static String intentUrlPrefix = "intent:";
    static String showKeypadText;
    static String hideKeypadText;

    /**
     * Each dialpad key maps to a ToneGenerator tone for handleKeyPress; the clear key gets a plain
     * beep instead of a DTMF tone.
     */
    static final int key0 = ToneGenerator.TONE_DTMF_0;
    static final int key1 = ToneGenerator.TONE_DTMF_1;
    static final int key2 = ToneGenerator.TONE_DTMF_2;
    static final int key3 = ToneGenerator.TONE_DTMF_3;
    static final int key4 = ToneGenerator.TONE_DTMF_4;
    static final int key5 = ToneGenerator.TONE_DTMF_5;
    static final int key6 = ToneGenerator.TONE_DTMF_6;
    static final int key7 = ToneGenerator.TONE_DTMF_7;
    static final int key8 = ToneGenerator.TONE_DTMF_8;
    static final int key9 = ToneGenerator.TONE_DTMF_9;
    static final int keyStar = ToneGenerator.TONE_DTMF_S;
    static final int keyPound = ToneGenerator.TONE_DTMF_P;
    static final int keyClear = ToneGenerator.TONE_PROP_BEEP;
    static final int deleteFeedback = HapticFeedbackConstants.KEYBOARD_TAP;

    /**
     * Created on the first key press and then reused; it is static, so it outlives any one
     * activity.
     */
    private static ToneGenerator toneGenerator;
    /**
     * With a single thread, registrations run one at a time in the order they were requested; a
     * second refreshRegistration waits behind the first.
     */
    private static final ExecutorService registrationExecutor = Executors.newSingleThreadExecutor();
    /**
     * Both handlers are bound to the main looper, so messages sent to them from any thread are
     * handled on the main thread.
     */
    static final Handler refreshHandler = new RefreshHandler(Looper.getMainLooper());
    static final Handler imageUpdateHandler = new ImageUpdateHandler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        currentActivity = this;
        // The labels and drawables are loaded before the layout is inflated, so views built from
        // it can already use them.
        loadResources();
        setContentView(R.layout.main);

        tabHost = findViewById(android.R.id.tabhost);
        // setup() must be called before tabs are added to a TabHost that was found by id.
        tabHost.setup();
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        int[] icons = {R.drawable.tab_recents, R.drawable.tab_conversations, R.drawable.tab_contacts,
                R.drawable.tab_settings, R.drawable.tab_browser};
        // The same index reads TAB_TAGS, titles and icons in step, so the tab_titles array needs
        // at least five entries.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                    tabHost.getTabWidget(), false);
            ((ImageView) indicator.findViewById(R.id.imageView)).setImageResource(icons[i]);
            ((TextView) indicator.findViewById(R.id.textViewTabTitle)).setText(titles[i]);
            // Each tab gets a fresh empty View as its content, because the visible content is the
            // fragment in frameLayoutContent.
            tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(indicator)
                    .setContent(tag -> new View(this)));
        }
        // The indicator views can be fetched only after every tab has been added; getChildAt(i)
        // returns tab i's indicator.
        View[] tabs = new View[TAB_TAGS.length];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = tabHost.getTabWidget().getChildAt(i);
        }
        // The listeners are wired by index, so reordering TAB_TAGS means moving these lines with
        // it.
        tabs[0].setOnTouchListener(new DialpadTabTouchListener(this));
        tabs[0].setOnLongClickListener(new TabZeroLongClickListener(this));
        tabs[1].setOnTouchListener(new ViewTouchListener(this));
        tabs[1].setOnLongClickListener(new ViewLongClickListener(this));
        tabs[2].setOnLongClickListener(new TabTwoLongClickListener(this));
        tabs[3].setOnTouchListener(new ViewTouchListenerB(this));
        tabs[3].setOnLongClickListener(new IdleLongClickListener(this));
        tabs[4].setOnTouchListener(new ViewTouchListenerC(this));
        tabs[4].setOnLongClickListener(new SilentLongClickListener(this));
        tabHost.getTabWidget().setOnLongClickListener(new DefaultLongClickListener(this));
        // onResume removes and reinstalls this listener to move tabs without triggering it.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        findViewById(R.id.frameLayoutContent).setOnTouchListener(new OuterTouchForwarder(this));

        // The dialpad is the first content, so tab 0 and the content agree from the start.
        showRecents();
        ensureServiceStarted();

        LicenceCheckCallback licenceCallback = new LicenceCheckCallback(this);
        // checkAccess answers later through licenceCallback; the stored licence state is refreshed
        // first.
        licenceCallback.refreshLicenseState();
        new LicenseChecker(this, new AESObfuscator(licenceKey, getPackageName(), Session.deviceId))
                .checkAccess(licenceCallback);

        refreshRegistration();
    }

    private void loadResources() {
        Resources res = getResources();
        okLabel = res.getString(R.string.Text_OK);
        exitMessage = res.getString(R.string.Text_Exit);
        licenceMessage = res.getString(R.string.Text_Licence_Buy);
        redirectMessage = res.getString(R.string.Text_Open_Store);
        deleteLabel = res.getString(R.string.Text_Delete);
        notLoggedInText = res.getString(R.string.Text_Not_Logged_In);
        registrationMessage = res.getString(R.string.Text_Registration_Needed);
        startConversationTitle = res.getString(R.string.Text_Delete_Recents_Title);
        startConversationMessage = res.getString(R.string.Text_Delete_Recents_Message);
        countryCodeOneLabel = res.getString(R.string.Text_Country_Area_Code);
        countryCodeOtherLabel = res.getString(R.string.Text_Country_Code);
        Text_CPP_Error = res.getString(R.string.Text_CPP_Error);
        showKeypadText = res.getString(R.string.Text_Show_Keypad);
        hideKeypadText = res.getString(R.string.Text_Hide_Keypad);
        // A null theme means the drawables are loaded without theme attributes.
        tabIconNormal = res.getDrawable(R.drawable.tab_icon_normal, null);
        tabIconSelected = res.getDrawable(R.drawable.tab_icon_selected, null);
        showKeypadIcon = res.getDrawable(R.drawable.show_keypad, null);
        hideKeypadIcon = res.getDrawable(R.drawable.minimize_dialpad, null);
        defaultImage = res.getDrawable(R.drawable.default_avatar, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen opened from here may have been the current activity, so this one takes
        // the role back on return.
        currentActivity = this;
        // The tab of a screen that was opened goes back to the content's tab, unheard by
        // TabChangeListener, so the content stays and the next tap on that tab opens it again.
        int contentTab = getFragmentManager().findFragmentById(R.id.frameLayoutContent) instanceof BrowserFragment ? 4 : 0;
        if (tabHost.getCurrentTab() != contentTab) {
            // Without removing the listener, the switch would reach TabChangeListener and replace
            // the content or open the screen again; a new listener is installed afterwards.
            tabHost.setOnTabChangedListener(null);
            showTab(contentTab);
            tabHost.setOnTabChangedListener(new TabChangeListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it asks first through the exit dialog.
        new ExitConfirmDialog(this, getString(R.string.app_name), getString(R.string.Text_Exit_Question)).show();
    }

    // Tabs

    void showRecents() {
        // A new DialpadFragment is made each time, and the replace drops the previous instance.
        showInContent(new DialpadFragment());
    }

    void showBrowser() {
        showInContent(new BrowserFragment());
    }

    private void showInContent(Fragment fragment) {
        // commit is applied on a later pass of the main loop; a commit after the activity has
        // saved its state throws IllegalStateException.
        getFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, fragment).commit();
    }

    void showSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void showConversations() {
        startActivity(new Intent(this, MessagesActivity.class));
    }

    void showContacts() {
        Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        // Without a matching app, startActivity would throw ActivityNotFoundException; here
        // nothing happens.
        if (canHandle(intent)) {
            startActivity(intent);
        }
    }

    static void showTab(int index) {
        // When the index differs from the current tab, the installed OnTabChangedListener is told
        // of the change.
        tabHost.setCurrentTab(index);
    }

    static void showTabBar() {
        if (tabHost != null) {
            tabHost.getTabWidget().setVisibility(View.VISIBLE);
        }
    }

    static void hideTabBar() {
        if (tabHost != null) {
            tabHost.getTabWidget().setVisibility(View.GONE);
        }
    }

    private static void setTabZeroIcon(Drawable icon) {
        if (tabHost != null) {
            // The background of tab 0's icon view is set rather than its image, so the icon stays
            // and its background marks the keypad state.
            tabHost.getTabWidget().getChildAt(0).findViewById(R.id.imageView).setBackground(icon);
        }
    }

    static void onKeypadShown() {
        keypadIconVisible = false;
        setTabZeroIcon(tabIconNormal);
    }

    static void onKeypadHidden() {
        keypadIconVisible = true;
        setTabZeroIcon(tabIconSelected);
    }

    static void showKeypad() {
        DialpadFragment.showKeypad();
    }

    static void hideKeypad() {
        DialpadFragment.hideKeypad();
    }

    /** The conversations tab shows how many new messages there are. */
    static void onRecentsRefresh() {
        if (tabHost != null) {
            // The count is read on the calling thread, then the badge for tab 1 is updated on the
            // main looper, so this can be called from a background thread.
            new Handler(Looper.getMainLooper()).post(
                    new TabBadgeUpdateRunnable(1, Registration.state.getNewMessageCount()));
        }
    }

    /** A touch on the content area outside the search field closes the soft keyboard. */
    void onOuterTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, so one gesture closes the keyboard once and not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DialpadFragment.hideSearchKeyboard();
        }
    }

    /** A touched tab gives key feedback. */
    void handleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The method returns nothing, so it gives feedback without deciding whether the touch
            // is consumed.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    static void showPanel(ToggleButton toggle, LinearLayout layout, TextView textView) {
        toggle.setChecked(true);
        layout.setVisibility(View.VISIBLE);
        // The text view is optional; with null only the toggle and the layout change.
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /** Fades the panel out; it is hidden when the fade ends. */
    static void hidePanel(ToggleButton toggle, LinearLayout layout, TextView textView) {
        // The toggle flips at once, while the layout fades over 200 ms before
        // HideLayoutAnimationListener hides it.
        toggle.setChecked(false);
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        fade.setAnimationListener(new HideLayoutAnimationListener(layout, textView));
        layout.startAnimation(fade);
    }

    // Context

    static Activity getActivity() {
        return mainActivity;
    }

    public static Context getContext() {
        // Callers that start activities with this context need FLAG_ACTIVITY_NEW_TASK when it is
        // not an activity, as placeCall and startAction add.
        return currentActivity != null ? currentActivity : Session.getAppContext();
    }

    static void setImage(ImageView view, Drawable image) {
        view.setImageDrawable(image);
    }

    /** The image view gets the default image on the main looper. */
    public static void showDefaultImage(ImageView view) {
        // The message has what 0 and the view as its object, so this can be called from any
        // thread.
        imageUpdateHandler.sendMessage(imageUpdateHandler.obtainMessage(0, view));
    }

    static boolean canHandle(Intent intent) {
        // resolveActivity returns null when no activity matches the intent, so false means
        // starting it would fail.
        return getContext().getPackageManager().resolveActivity(intent, 0) != null;
    }

    static void performFeedback(int feedback) {
        if (mainActivity != null) {
            // The decor view is used so feedback needs no particular view; before onCreate this
            // does nothing.
            mainActivity.getWindow().getDecorView().performHapticFeedback(feedback);
        }
    }

    /** Plays the key's tone. */
    static void handleKeyPress(int key) {
        try {
            if (toneGenerator == null) {
                // Volume 80 on the 0 to 100 scale, on the DTMF stream.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
            }
            // Each tone lasts 150 ms.
            toneGenerator.startTone(key, 150);
        } catch (RuntimeException e) {
            // If the generator cannot be made, the field stays null, so the next press tries again
            // and this one is silent.
            Session.logError(logTag, "No tone", e);
        }
    }

    // Messages and dialogs

    public static void showNotice(String text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    static void showMessage(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResource(Activity activity, int textId) {
        showMessage(activity, textId);
    }

    static void showAlert(Activity activity, String message) {
        // runOnUiThread lets this be called from a background thread, such as a licence check
        // answer.
        activity.runOnUiThread(new DialogShowRunnable(activity, activity.getString(R.string.app_name), message));
    }

    /** Asks an unregistered user to register; confirming refreshes the registration. */
    static void promptRegistration(Fragment fragment, String title, String message) {
        new ConfirmDialog(fragment.getActivity(), title, message) {
            @Override
            public boolean onPositive() {
                // The registration is queued before the dialog's own handling runs, and the base
                // result is returned unchanged.
                refreshRegistration();
                return super.onPositive();
            }
        }.show();
    }

    static void resetLicence() {
        ConfigManager.setBoolean(ConfigKey.LicenceCheckSuccessful, false);
    }

    static void showLicenceAlert(Activity activity) {
        Dialog alert = new LicenceAlertDialog(activity, activity.getString(R.string.app_name),
                activity.getString(R.string.Text_Licence_Failed));
        // Only its two buttons close it: not the back key, nor a touch outside.
        alert.setCancelable(false);
        alert.show();
    }

    static void showLicenceError(Activity activity) {
        showAlert(activity, activity.getString(R.string.Text_Licence_Error));
    }

    /** Ends the session: the engine stops, the registration is dropped and the app closes. */
    static void clearSession() {
        // Registration.state goes back to status -99 and RegisterRefreshCompleted to false, so a
        // later start registers again. The service is stopped and the activity finished only once
        // mainActivity exists.
        CallManager.engine.setRunning(false);
        Registration.state.reset();
        ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);
        if (mainActivity != null) {
            mainActivity.stopService(new Intent(mainActivity, CallManager.class));
            mainActivity.finish();
        }
    }

    // Registration and service

    static void ensureServiceStarted() {
        Context context = Session.getAppContext();
        // The application context is used, so the service can be started without any activity;
        // starting a running service only delivers another start request.
        context.startService(new Intent(context, CallManager.class));
    }

    /** Registers with the provider off the main thread, then refreshes the screens. */
    public static void refreshRegistration() {
        registrationExecutor.execute(() -> {
            // The reason's name, or null when there is none, goes with the device id to register,
            // which runs on the executor thread.
            RefreshReason reason = RefreshTrigger.takeReason();
            CallEngine.Account account = CallManager.engine.register(Session.deviceId,
                    reason == null ? null : reason.name());
            Registration.state.update(account);
            CallerIdStore.setCallerIds(account.callerIds);
            // The extension string is stored as a long.
            ConfigManager.set(ConfigKey.UserExt, Long.parseLong(account.extension));
            // If any earlier step throws, the task ends here first and the flag stays false.
            ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, true);
            // mainActivity is read when the runnable is made, at the end of the registration, not
            // when it was requested.
            new Handler(Looper.getMainLooper()).post(new OuterRefreshRunnable(mainActivity));
        });
    }

    static void reload() {
        // An empty message with what 0, handled on the main thread.
        refreshHandler.sendEmptyMessage(0);
    }

    static void refreshRecents() {
        DialpadFragment.refreshRecentsScreen();
    }

    // Calls

    /** Emergency-type numbers go to the phone's own dialer; true when the number was handled. */
    static boolean handleSpecialNumber(Activity activity, Fragment fragment, String number) {
        // The number is reduced to digits before the match, so a number typed with spaces or
        // dashes still matches its digit form.
        if (!Arrays.asList(Session.getAppContext().getResources().getStringArray(R.array.emergency_numbers))
                .contains(Session.stripNonDigits(number))) {
            return false;
        }
        // The original number is passed; ACTION_DIAL only opens the phone's dialer with it and
        // places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK is needed because getContext may be the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        return true;
    }

    /** Starts the call screen; newTask is needed when the context is no activity. */
    static void placeCall(Context context, String number, boolean newTask) {
        // The special-number check comes first, so such numbers never reach CallActivity.
        if (handleSpecialNumber(null, null, number)) {
            return;
        }
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("PhoneNumber", number);
        // Example: a service context with newTask false still gets the flag, because it is not an
        // activity.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void startCall(Activity activity, String number, String name) {
        // An activity is always passed with newTask false, so no new task is started.
        placeCall(activity, number, false);
    }

    static void resumeCall(Activity activity) {
        Intent intent = new Intent(activity, CallActivity.class);
        // The ResumeCall extra stands in for a number, and no flag is added, so an activity is
        // required.
        intent.putExtra("ResumeCall", true);
        activity.startActivity(intent);
    }

    /** True when no country code is set: the code is asked for and the number kept. */
    static boolean tryOpenNumber(Context context, String number, int mode) {
        // 0 means no country code is set. The number is kept in dialTarget for use once the code
        // is entered; true returns at once while the dialog is still open.
        if (ConfigManager.getInt(ConfigKey.CountryCode) == 0) {
            promptCountryCode(context, mode);
            CallState.current.dialTarget.setNumber(number);
            return true;
        }
        return false;
    }

    static void promptCountryCode(Context context, int mode) {
        // A Dialog needs an activity's window, so a non-activity context falls back to
        // currentActivity.
        Activity activity = context instanceof Activity ? (Activity) context : currentActivity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.country_code_dialog);
        EditText countryField = dialog.findViewById(R.id.editTextCountryCode);
        EditText areaField = dialog.findViewById(R.id.editTextAreaCode);
        TextView label = dialog.findViewById(R.id.textViewCountryCodeLabel);
        countryField.addTextChangedListener(new CountryCodeWatcher(countryField, label, areaField));
        dialog.findViewById(R.id.buttonConfirmCountryCode)
                .setOnClickListener(new DialogConfirmClickListener(countryField, areaField, mode, dialog));
        dialog.show();
    }

    static void showCountryCodeDialog(int mode) {
        promptCountryCode(currentActivity, mode);
    }

    // Conversations

    /** MESSAGE opens the number's conversation and SMS the phone's SMS app; the other actions
     * open the conversation, which starts them. */
    public static void startAction(String number, ActionType type, String name, String data) {
        Context context = getContext();
        Intent intent;
        // SMS goes to the phone's SMS app through an smsto: URI; every other type opens this app's
        // conversation.
        if (type == ActionType.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        } else {
            intent = MessagesActivity.conversationIntent(context, number);
            // Example: MESSAGE opens the conversation with no extra; any other non-SMS type adds
            // its enum name as EXTRA_ACTION.
            if (type != ActionType.MESSAGE) {
                intent.putExtra(MessagesActivity.EXTRA_ACTION, type.name());
            }
        }
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the conversation with the number when one exists. */
    public static boolean openExistingChat(Activity activity, String number, int source) {
        // false when the number has no messages, so the caller can fall back to another action.
        if (!CallDatabase.getInstance().hasMessages(number)) {
            return false;
        }
        MessagesActivity.openConversation(number, activity);
        return true;
    }

    // Other screens

    void CreditTopUp() {
        // Opens the top-up screen from the main activity.
        startActivity(new Intent(this, SelectTopUpActivity.class));
    }

    static void openScreen(Activity activity) {
        Intent intent = new Intent(activity, UiNavigator.class);
        // REORDER_TO_FRONT brings the running main screen forward instead of creating a new one,
        // so its tabs and content are kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /** As openScreen, on the dialpad tab. */
    static void openScreenLong(Activity activity) {
        openScreen(activity);
        // tabHost belongs to the running main screen, so the tab switch applies to it as it comes
        // to the front.
        if (tabHost != null) {
            showTab(0);
        }
    }

    static void showInviteScreen(Activity activity) {
        share(activity, R.string.Text_Invite_Message);
    }

    static void showShareScreen(Activity activity) {
        share(activity, R.string.Text_Share_Message);
    }

    private static void share(Activity activity, int textId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message text goes through Session.formatAppText before it is shared.
        intent.putExtra(Intent.EXTRA_TEXT, Session.formatAppText(activity.getString(textId)));
        // Wrapping the intent in a chooser titled with the app name makes the app picker appear
        // every time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    static void showRatesScreen(Activity activity) {
        // The page address is taken from a string resource and opened with ACTION_VIEW.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rates_page))));
    }

    static void showHelpScreen(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.help_page))));
    }
}
