/*
 * Sets the static keyboardResetPending flag whenever the filter field gains focus. Losing focus
 * never clears the flag, so it stays as it was.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class DialpadFilterFocusListener implements OnFocusChangeListener {

	DialpadFilterFocusListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The list is reloaded once the keyboard that the focus brings up is hidden again.
		if (hasFocus) {
			DialpadFragment.keyboardResetPending = true;
		}
	}
}
