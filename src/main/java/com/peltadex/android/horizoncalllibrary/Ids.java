/*
 * Copies R.id values into constants in this package, in alphabetical order. Each field is a
 * compile-time constant only if its R field is one, so whether these can serve as switch case
 * labels depends on R.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the view ids that the app uses.
 */
public final class Ids {

    private Ids() {
    }

    /**
     * The ten digit ids run button0 to button9; buttonAsterisk and buttonHash follow in
     * alphabetical order, not keypad order.
     */
    public static final int button0 = R.id.button0;
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int button3 = R.id.button3;
    public static final int button4 = R.id.button4;
    public static final int button5 = R.id.button5;
    public static final int button6 = R.id.button6;
    public static final int button7 = R.id.button7;
    public static final int button8 = R.id.button8;
    public static final int button9 = R.id.button9;
    /**
     * The remaining button, filter and list ids. Pass them to findViewById on a view whose layout
     * declares them; otherwise the call returns null.
     */
    public static final int buttonAddPerson = R.id.buttonAddPerson;
    public static final int buttonAsterisk = R.id.buttonAsterisk;
    public static final int buttonCancelSearch = R.id.buttonCancelSearch;
    public static final int buttonClearSearch = R.id.buttonClearSearch;
    public static final int buttonDeleteRecents = R.id.buttonDeleteRecents;
    public static final int buttonHash = R.id.buttonHash;
    public static final int buttonStartConversation = R.id.buttonStartConversation;
    public static final int editTextFilter = R.id.editTextFilter;
    public static final int expandableListViewRecents = R.id.expandableListViewRecents;
    public static final int imageView = R.id.imageView;
    public static final int imageViewNoRecents = R.id.imageViewNoRecents;
    /**
     * Container ids. Like the others they name views, not layouts, so they go to findViewById, not
     * to a LayoutInflater.
     */
    public static final int linearLayoutFilter = R.id.linearLayoutFilter;
    public static final int linearLayoutKeypad = R.id.linearLayoutKeypad;
    public static final int linearLayoutOptions = R.id.linearLayoutOptions;
    public static final int linearLayoutRecents = R.id.linearLayoutRecents;
    public static final int linearLayoutTabShowKeypad = R.id.linearLayoutTabShowKeypad;
    public static final int linearLayoutTabsDialpad = R.id.linearLayoutTabsDialpad;
    /**
     * Two separate ids, one for each ad view in the recents screen.
     */
    public static final int recentsBannerAd = R.id.recentsBannerAd;
    public static final int recentsNativeExpressAd = R.id.recentsNativeExpressAd;
    public static final int relativeLayoutNoRecents = R.id.relativeLayoutNoRecents;
    public static final int tabDialpadCall = R.id.tabDialpadCall;
    public static final int tabDialpadDelete = R.id.tabDialpadDelete;
    public static final int tabShowKeypadImageView = R.id.tabShowKeypadImageView;
    public static final int tabShowKeypadTextViewTitle = R.id.tabShowKeypadTextViewTitle;
    public static final int textViewBadge = R.id.textViewBadge;
    public static final int toggleButtonSearch = R.id.toggleButtonSearch;
    public static final int toggleButtonSettings = R.id.toggleButtonSettings;
    public static final int toggleButtonShowCallsMissed = R.id.toggleButtonShowCallsMissed;
    public static final int viewAbbeyContactFilter = R.id.viewAbbeyContactFilter;
}
