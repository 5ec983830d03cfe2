/*
 * Click handler for dialpad key 3. It reports key3 to UiNavigator first, then passes the character
 * '3' to the owning fragment's onKeyDialed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadDigit3ClickListener implements OnClickListener {
	DialpadDigit3ClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		UiNavigator.handleKeyPress(UiNavigator.key3);
		fragment.onKeyDialed('3');
	}
}
