/*
 * Click handler for dialpad key 1. It reports key1 to UiNavigator first, then passes the character
 * '1' to the owning fragment's onKeyDialed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadDigit1ClickListener implements OnClickListener {
	DialpadDigit1ClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		UiNavigator.handleKeyPress(UiNavigator.key1);
		fragment.onKeyDialed('1');
	}
}
