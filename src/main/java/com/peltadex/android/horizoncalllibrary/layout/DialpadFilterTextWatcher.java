/*
 * Reloads the recents after every edit of the filter field, including the empty text that the
 * clear button sets. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.text.Editable;
import android.text.TextWatcher;

class DialpadFilterTextWatcher implements TextWatcher {

	DialpadFilterTextWatcher(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void afterTextChanged(Editable s) {
		DialpadFragment.filterText = s.toString();
		DialpadFragment.loadRecents();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
