/*
 * Pound key handler. An unregistered session gets a registration prompt instead of a key press.
 * During a call, '#' is reported and dialed on every press. Outside a call, it is reported and
 * dialed only when the current filter text allows it.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.StringUtils;

class DialpadPoundClickListener implements OnClickListener {
	DialpadPoundClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(android.view.View v) {
		if (!Session.isRegistered()) {
			UiNavigator.promptRegistration(fragment,
					"", UiNavigator.registrationMessage);
		} else {

			if (Session.isInCall()) {
				UiNavigator.handleKeyPress(UiNavigator.keyPound);
				fragment.onKeyDialed('#');
			} else {
				String s = DialpadFragment.contactFilter.getFilterText();
				// The press is accepted when the filter text is empty or is exactly "#". With "12"
				// in the filter, the press is ignored.
				if (!StringUtils
						.isNotEmpty(s)
						|| (s.equalsIgnoreCase("#"))) {
					UiNavigator.handleKeyPress(UiNavigator.keyPound);
					fragment.onKeyDialed('#');
				}
			}

		}
	}
}
