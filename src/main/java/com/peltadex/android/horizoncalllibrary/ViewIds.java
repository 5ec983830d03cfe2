/*
 * Copies R.id values into constants, kept in alphabetical order. Each right-hand side must name an
 * id declared in some layout or ids resource, or the build fails. Ids copies other values from the
 * same R.id namespace, so a name used in both classes would give the same number.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the view ids that the app uses.
 */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * Pass these to findViewById on the view or activity whose layout declares the id. When the id
     * is absent the call returns null, so a layout without it needs a null check.
     */
    public static final int buttonBack = R.id.buttonBack;
    public static final int buttonCall = R.id.buttonCall;
    public static final int buttonDelete = R.id.buttonDelete;
    public static final int buttonFindUsers = R.id.buttonFindUsers;
    public static final int buttonMessage = R.id.buttonMessage;
    public static final int buttonOptionGallery = R.id.buttonOptionGallery;
    public static final int buttonOptionSendFile = R.id.buttonOptionSendFile;
    public static final int buttonSetFriendlyName = R.id.buttonSetFriendlyName;
    public static final int buttonSync = R.id.buttonSync;
    public static final int buttonViewContact = R.id.buttonViewContact;
    /**
     * The same id may be declared in several layouts; findViewById returns the first match under
     * the view it searches, so search from the right parent.
     */
    public static final int checkBoxUseNumber = R.id.checkBoxUseNumber;
    /**
     * Named like the ConfigKey entries EchoDelayBufferSize and EchoTailLength, but nothing in this
     * class links the two.
     */
    public static final int editTextEchoDelayBufferSize = R.id.editTextEchoDelayBufferSize;
    public static final int editTextEchoTailLength = R.id.editTextEchoTailLength;
    public static final int editTextServerIp = R.id.editTextServerIp;
    /**
     * Image view ids. The profile picture and its background have separate ids, so each view is
     * found and filled on its own.
     */
    public static final int imageViewCallType = R.id.imageViewCallType;
    public static final int imageViewContact = R.id.imageViewContact;
    public static final int imageViewNewGift = R.id.imageViewNewGift;
    public static final int imageViewProfilePicture = R.id.imageViewProfilePicture;
    public static final int imageViewProfilePictureBackground = R.id.imageViewProfilePictureBackground;
    public static final int imageViewShowContact = R.id.imageViewShowContact;
    public static final int imageViewShowOptions = R.id.imageViewShowOptions;
    public static final int imageViewUser = R.id.imageViewUser;
    /**
     * Container ids for rows and dividers; like every field here they identify views, not layouts,
     * so they never go to setContentView.
     */
    public static final int linearLayoutBack = R.id.linearLayoutBack;
    public static final int linearLayoutDisplayNumber = R.id.linearLayoutDisplayNumber;
    public static final int linearLayoutDivider = R.id.linearLayoutDivider;
    public static final int linearLayoutListRowHolder = R.id.linearLayoutListRowHolder;
    /**
     * Relative-layout ids; the spelling must match the XML id exactly, including case.
     */
    public static final int relativeLayoutFriendlyName = R.id.relativeLayoutFriendlyName;
    public static final int relativeLayoutListenToRingBackTune = R.id.relativeLayoutListenToRingBackTune;
    public static final int relativeLayoutListenToVoicemail = R.id.relativeLayoutListenToVoicemail;
    public static final int relativeLayoutOptions = R.id.relativeLayoutOptions;
    public static final int relativeLayoutProfilePicture = R.id.relativeLayoutProfilePicture;
    public static final int relativeLayoutRecentRow = R.id.relativeLayoutRecentRow;
    public static final int relativeLayoutRecentsMenu = R.id.relativeLayoutRecentsMenu;
    public static final int relativeLayoutRecordRingBackTune = R.id.relativeLayoutRecordRingBackTune;
    public static final int relativeLayoutRecordVoicemail = R.id.relativeLayoutRecordVoicemail;
    /**
     * spinnerCallerIDs keeps its mixed-case spelling because it must equal the R.id name.
     */
    public static final int spinnerCallerIDs = R.id.spinnerCallerIDs;
    /**
     * Table-row ids, one per row. Adding a row means adding both the XML id and a constant here in
     * alphabetical position.
     */
    public static final int tableRowCustomProgressMedia = R.id.tableRowCustomProgressMedia;
    public static final int tableRowGiftCentre = R.id.tableRowGiftCentre;
    public static final int tableRowInvite = R.id.tableRowInvite;
    public static final int tableRowMe = R.id.tableRowMe;
    public static final int tableRowRates = R.id.tableRowRates;
    public static final int tableRowRentNumber = R.id.tableRowRentNumber;
    public static final int tableRowSettings = R.id.tableRowSettings;
    public static final int tableRowShare = R.id.tableRowShare;
    public static final int tableRowTopUp = R.id.tableRowTopUp;
    public static final int tableRowVoicemailBox = R.id.tableRowVoicemailBox;
    /**
     * Text view ids. Each holds a generated number, not text; the text shown in the view is set
     * elsewhere.
     */
    public static final int textViewChosenCustomProgressMedia = R.id.textViewChosenCustomProgressMedia;
    public static final int textViewChosenFriendlyName = R.id.textViewChosenFriendlyName;
    public static final int textViewCountryCodeLabel = R.id.textViewCountryCodeLabel;
    public static final int textViewCreditBalance = R.id.textViewCreditBalance;
    public static final int textViewDataUsed = R.id.textViewDataUsed;
    public static final int textViewDateTime = R.id.textViewDateTime;
    public static final int textViewDisplayName = R.id.textViewDisplayName;
    public static final int textViewDuration = R.id.textViewDuration;
    public static final int textViewGiftBalance = R.id.textViewGiftBalance;
    public static final int textViewId = R.id.textViewId;
    public static final int textViewLink = R.id.textViewLink;
    public static final int textViewNewMessages = R.id.textViewNewMessages;
    public static final int textViewNumber = R.id.textViewNumber;
    public static final int textViewPhoneNumber = R.id.textViewPhoneNumber;
    public static final int textViewShare = R.id.textViewShare;
    public static final int textViewType = R.id.textViewType;
    public static final int textViewUnits = R.id.textViewUnits;
    public static final int textViewUserExtension = R.id.textViewUserExtension;
    public static final int textViewUserExtensionLabel = R.id.textViewUserExtensionLabel;
    public static final int textViewUserStatus = R.id.textViewUserStatus;
    public static final int textViewVersion = R.id.textViewVersion;
    /**
     * Toggle ids; their values come from the same R.id namespace as the toggle ids in Ids.
     */
    public static final int toggleButtonCustomProgressMedia = R.id.toggleButtonCustomProgressMedia;
    public static final int toggleButtonOptions = R.id.toggleButtonOptions;
    public static final int toggleButtonShowSponsors = R.id.toggleButtonShowSponsors;
    public static final int toggleButtonVoicemailBox = R.id.toggleButtonVoicemailBox;
}
