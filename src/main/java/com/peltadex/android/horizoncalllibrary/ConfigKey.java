/*
 * Enum of settings keys. Each constant's name is the SharedPreferences key ConfigManager uses, so
 * renaming a constant loses values already saved under the old name.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Keys of the settings store, each with its default value. The type of the default is the type
 * the key is stored as.
 */
public enum ConfigKey {
    AllowCustomProgressMedia(true),
    AllowInAppPurchases(true),
    AllowVoicemailBoxFeature(true),
    AllowVoucherTopUp(false),
    AreaCode(0),
    CallQuality(0),
    ChosenCustomProgressMedia(""),
    CountryCode(0),
    DayLastBroughtToFront(0),
    DtxSkip(0),
    EchoDelayBufferSize(24),
    EchoTailLength(800),
    FriendlyName(""),
    GatherStatistics(true),
    HasUnseenGifts(false),
    LicenceCheckSuccessful(false),
    RegisterRefreshCompleted(false),
    ShowGoogleAds(true),
    ShowSponsorOffers(false),
    UserCID(0L),
    UserExt(0L),
    UsesGlobalPhoneCredit(false),
    VoicemailBoxFeatureEnabled(false);

    /**
     * The boxed type must match the ConfigManager getter used. UserCID holds 0L, so getLong works,
     * while getInt throws ClassCastException when it casts the default.
     */
    final Object defaultValue;

    ConfigKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
