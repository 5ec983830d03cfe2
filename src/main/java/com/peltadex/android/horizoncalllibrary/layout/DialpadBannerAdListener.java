/*
 * Ad listener for the dialpad banner. Once an ad loads, it makes DialpadFragment's static banner
 * view visible. On a click, it marks the registration refresh as not completed, records a banner
 * click as the refresh reason, and then asks UiNavigator to refresh registration.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.events.RefreshReason;
import com.peltadex.android.horizoncalllibrary.tasks.RefreshTrigger;

class DialpadBannerAdListener extends AdListener {
	DialpadBannerAdListener(DialpadFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		DialpadFragment.bannerAd.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdClicked() {
		ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);		
		RefreshTrigger.setReason(RefreshReason.AdRecentsBannerClick);
		
		UiNavigator.refreshRegistration();
	}
}
