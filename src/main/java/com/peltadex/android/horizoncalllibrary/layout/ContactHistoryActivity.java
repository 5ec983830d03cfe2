/*
 * Shows one contact's phone numbers and e-mail addresses under the recents row it was opened from.
 * onCreate fills the header from intent extras, loads the entries, wraps them in an adapter and
 * wires the option buttons, then starts a lookup task for the entries' numbers. numberEntries and
 * numberFlags run in parallel by index. Selection goes through selectEntry, which also keeps
 * currentNumber, and addUserNumbers flags entries by canonical number.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.PhoneNumberUtils;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

import java.util.ArrayList;

/**
 * A contact's numbers and e-mail addresses, opened from a recents row with the call it came
 * from. A selected number can be called, messaged or sent something.
 */
public class ContactHistoryActivity extends HorizonListActivity {

    {
        // An instance initializer, so activityType already holds "H" before the constructor body
        // and any onCreate code runs.
        activityType = "H";
    }

    static final String TAG = ContactHistoryActivity.class.getName();

    /**
     * These statics are overwritten by each onCreate, so they hold the latest instance's menu,
     * adapter, contact id and colours.
     */
    static ContactOptionsMenu optionsMenu;
    static ContactNumberAdapter numberAdapter;
    static String contactId;
    static int colorSelected;
    static int colorUnselected;
    static int colorUserText;
    static int colorText;
    static int colorCurrent;

    /**
     * The adapter gets this same list, so selection changes show after notifyDataSetChanged.
     */
    final ArrayList<PhoneNumberEntry> numberEntries = new ArrayList<>();
    /**
     * numberFlags[i] belongs to numberEntries.get(i); it starts from Session.isAppUser, and
     * addUserNumbers turns flags on, never off.
     */
    boolean[] numberFlags;
    /**
     * The last selected entry that is a phone number; selecting an e-mail leaves it unchanged.
     */
    String currentNumber;
    String emailLabel;
    ImageView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_history);
        Resources res = getResources();
        colorSelected = res.getColor(R.color.ContactSelected, null);
        colorUnselected = res.getColor(R.color.ContactUnselected, null);
        colorUserText = res.getColor(R.color.AppUserText, null);
        colorText = res.getColor(R.color.Black, null);
        colorCurrent = res.getColor(R.color.ContactCurrent, null);
        emailLabel = res.getString(R.string.Text_Email);

        Bundle extras = getIntent().getExtras();
        contactId = extras.getString("ARG_CONTACT_ID");
        String number = extras.getString("ARG_HISTORY_NUMBER");
        ((TextView) findViewById(R.id.textViewContactName)).setText(extras.getString("ARG_CONTACT_NAME"));
        ((TextView) findViewById(R.id.textViewHistoryNumber)).setText(number);
        ((TextView) findViewById(R.id.textViewHistoryType)).setText(extras.getString("ARG_HISTORY_TYPE"));
        ((TextView) findViewById(R.id.textViewHistoryDate)).setText(extras.getString("ARG_HISTORY_DATE"));

        // Entries are loaded before the adapter is built, so it starts with the full list and
        // numberFlags is already sized.
        loadEntries(number);
        numberAdapter = new ContactNumberAdapter(this, this, R.layout.viewcontact_listitem, numberEntries);
        setListAdapter(numberAdapter);

        optionsMenu = new ContactOptionsMenu(this);
        optionsMenu.getCallButton().setOnClickListener(new CallClickListener2(this, this));
        optionsMenu.getSmsButton().setOnClickListener(new SmsClickListener2(this, this));
        optionsMenu.getVoicemailButton().setOnClickListener(new VoicemailClickListener2(this, this));
        optionsMenu.getPictureButton().setOnClickListener(new TakePictureClickListener2(this, this));
        optionsMenu.getVideoButton().setOnClickListener(new TakeVideoClickListener2(this, this));
        optionsMenu.getLocationButton().setOnClickListener(new LocationClickListener2(this));
        findViewById(R.id.buttonOptionMessage).setOnClickListener(new MessageClickListener2(this, this));
        findViewById(R.id.buttonOptionGallery).setOnClickListener(new GalleryClickListener(this, this));
        findViewById(R.id.buttonOptionSendFile).setOnClickListener(new SendFileClickListener(this, this));
        findViewById(R.id.buttonOptionEdit).setOnClickListener(new EditContactClickListener2(this));
        findViewById(R.id.buttonSelectNumber).setOnClickListener(new SelectNumberClickListener(this, this));
        findViewById(R.id.buttonNumberAction).setOnClickListener(new ActionClickListener(this, this));

        refreshView = findViewById(R.id.imageViewRefresh);
        refreshView.setOnClickListener(v -> lookupNumbers());
        // A lookup runs on every open; the refresh image repeats it.
        lookupNumbers();
    }

    /** The contact's numbers and e-mail addresses, or the history number alone without a
     * contact. */
    private void loadEntries(String historyNumber) {
        // A null or "-1" contact id means there is no contact to query, so only the history number
        // can be listed.
        if (contactId != null && !contactId.equals("-1")) {
            query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            // Phone type labels don't name e-mail types, so e-mails are listed with no type and
            // show the e-mail label.
            query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS,
                    null, ContactsContract.CommonDataKinds.Email.CONTACT_ID);
        }
        // The history number is the fallback only when the contact gave no entries, for example
        // when both queries failed.
        if (numberEntries.isEmpty() && historyNumber != null) {
            numberEntries.add(new PhoneNumberEntry(historyNumber, null));
        }
        numberFlags = new boolean[numberEntries.size()];
        for (int i = 0; i < numberFlags.length; i++) {
            numberFlags[i] = Session.isAppUser(numberEntries.get(i).getNumber());
        }
    }

    private void query(Uri uri, String valueColumn, String typeColumn, String idColumn) {
        // With no type column the cursor has one column, so the entry's type stays null.
        String[] columns = typeColumn == null ? new String[]{valueColumn} : new String[]{valueColumn, typeColumn};
        try (Cursor cursor = getContentResolver().query(uri, columns, idColumn + " = ?", new String[]{contactId}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                numberEntries.add(new PhoneNumberEntry(cursor.getString(0), typeColumn == null ? null : cursor.getString(1)));
            }
        } catch (Exception e) {
            // A failed query is logged; entries added before the failure stay.
            Session.logError(TAG, "Contact query failed", e);
        }
    }

    /** Looks up which of the phone numbers are app users. */
    void lookupNumbers() {
        ArrayList<Long> numbers = new ArrayList<>();
        for (PhoneNumberEntry entry : numberEntries) {
            String canonical = AppConfig.numberFormatter.toCanonical(entry.getNumber());
            // One value per entry, in entry order: an e-mail or a number with an empty canonical
            // form goes in as 0, so every entry keeps its slot and parseLong never sees an empty
            // string.
            numbers.add(isPhoneNumber(entry.getNumber()) && !canonical.isEmpty() ? Long.parseLong(canonical) : 0L);
        }
        ((TextView) findViewById(R.id.textViewLookupResult)).setText(R.string.Text_Looking_Up);
        new ContactRefreshTask(this, numbers.toArray(new Long[0])).execute();
    }

    static boolean isEmail(String value) {
        // Any value with an @ counts; nothing else is checked.
        return value != null && value.contains("@");
    }

    static boolean isPhoneNumber(String value) {
        // Spaces, parentheses and hyphens are stripped first, so "(555) 123-4567" is checked as
        // "5551234567".
        return value != null && PhoneNumberUtils.isPhoneNumber(value.replaceAll("[\\s()-]", ""));
    }

    String getSelectedNumber() {
        return numberAdapter.getSelectedNumber();
    }

    /** Selects the entry at the position and no other; a phone number becomes the current one. */
    void selectEntry(int position) {
        // Clears every other entry in the same pass, so exactly one stays selected.
        for (int i = 0; i < numberEntries.size(); i++) {
            numberEntries.get(i).setSelected(i == position);
        }
        String number = numberEntries.get(position).getNumber();
        if (isPhoneNumber(number)) {
            currentNumber = number;
        }
        numberAdapter.notifyDataSetChanged();
    }

    private void selectNumber(String number) {
        // Matches the exact string, not the canonical form; when several entries match, each is
        // selected in turn and the last one stays selected.
        for (int i = 0; i < numberEntries.size(); i++) {
            if (numberEntries.get(i).getNumber().equals(number)) {
                selectEntry(i);
            }
        }
    }

    /**
     * Both selection callbacks select by number alike; app users get no other handling here.
     */
    void onAppUserSelected(String number) {
        selectNumber(number);
    }

    void onOtherNumberSelected(String number) {
        selectNumber(number);
    }

    /** Calls the number, unless the country code must be asked for first. */
    void startCall(String number) {
        // tryOpenNumber gets the first chance with this number; only when it returns false is the
        // call placed directly.
        if (!UiNavigator.tryOpenNumber(this, number, 1)) {
            UiNavigator.placeCall(this, number, false);
        }
    }

    /** App users are messaged, other numbers called. */
    void performNumberAction(String number) {
        // Decides by Session.isAppUser, not by numberFlags.
        if (Session.isAppUser(number)) {
            UiNavigator.startAction(number, ActionType.MESSAGE, null, null);
        } else {
            startCall(number);
        }
    }

    /**
     * Clears the status line that lookupNumbers set.
     */
    void onLookupDone() {
        ((TextView) findViewById(R.id.textViewLookupResult)).setText("");
    }

    /** Tells whether the lookup found any app user. */
    void onLookupResult(boolean foundUsers) {
        ((TextView) findViewById(R.id.textViewLookupResult)).setText(
                foundUsers ? R.string.Text_App_Users_Found : R.string.Text_No_App_Users);
    }

    /** Marks the entries with these numbers as app users. */
    void addUserNumbers(String[] numbers) {
        // Both sides are compared in canonical form, so formatting differences don't stop a match;
        // every matching entry is flagged and unmatched numbers are ignored. Only flags change;
        // the list isn't redrawn here.
        for (String number : numbers) {
            String canonical = AppConfig.numberFormatter.toCanonical(number);
            for (int i = 0; i < numberEntries.size(); i++) {
                if (canonical.equals(AppConfig.numberFormatter.toCanonical(numberEntries.get(i).getNumber()))) {
                    numberFlags[i] = true;
                }
            }
        }
    }
}
