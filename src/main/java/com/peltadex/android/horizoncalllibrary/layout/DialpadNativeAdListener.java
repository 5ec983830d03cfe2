/*
 * Listener for the dialpad's native ad. Once an ad loads, it shows DialpadFragment's static native
 * ad view and hides the no-recents image. A click clears the registration-refresh-completed flag,
 * records a native-ad click as the refresh reason, and then asks UiNavigator to refresh
 * registration.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.events.RefreshReason;
import com.peltadex.android.horizoncalllibrary.tasks.RefreshTrigger;

class DialpadNativeAdListener extends AdListener {
	DialpadNativeAdListener(DialpadFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		DialpadFragment.nativeAd.setVisibility(View.VISIBLE);
		// The no-recents image may be null, so it is hidden only when it exists.
		if(DialpadFragment.noRecentsImage != null){
			DialpadFragment.noRecentsImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdClicked() {
		ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);
		RefreshTrigger.setReason(RefreshReason.AdRecentsNativeClick);
		
		UiNavigator.refreshRegistration();
		
	}
}
