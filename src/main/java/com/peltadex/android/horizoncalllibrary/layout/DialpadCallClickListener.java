/*
 * Call button handler for the dialpad. It reads the current contact filter text and starts a
 * MESSAGE action for it through UiNavigator. This happens only when the text has at least three
 * characters and requireCountryCode returns false.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class DialpadCallClickListener implements OnClickListener {
	DialpadCallClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		String s = DialpadFragment.contactFilter.getFilterText();
		// A two-character entry such as "12" fails the length test, so the click does nothing.
		if ((s.length() >= 3)
				&& !fragment.requireCountryCode(v, s, 2)){
			UiNavigator.startAction(s, ActionType.MESSAGE, null, null);
		}
	}
}
