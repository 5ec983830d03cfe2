/*
 * Session button handler. While Session.callInProgress is false, it switches UiNavigator to tab
 * index 1. During a call, the click does nothing.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.peltadex.android.horizoncalllibrary.Session;

class DialpadSessionClickListener implements OnClickListener {
	DialpadSessionClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
    	if(Session.callInProgress == false){
    		UiNavigator.showTab(1);
    	}
	}
}
