/*
 * Names the five settings whose changes are reported.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * Settings whose change the provider must hear of.
 */
enum ChangedSetting {
	ProfilePicture, FriendlyName, ShowSponsorOffers, VoicemailBox, CustomProgressMedia
}
