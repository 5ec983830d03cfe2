/*
 * Star key handler. It reports keyStar to UiNavigator and then passes '*' to the fragment's
 * onKeyDialed, in the same order as the digit keys.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadStarClickListener implements OnClickListener {
	DialpadStarClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		UiNavigator.handleKeyPress(UiNavigator.keyStar);
		fragment.onKeyDialed('*');
	}
}
