/*
 * Acts through the static DialpadFragment.filterEdit, so the field it clears is whichever one that
 * static currently holds.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadClearClickListener implements OnClickListener {

	DialpadClearClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		// Clears the search text; the text watcher then reloads the full list.
		DialpadFragment.filterEdit.setText("");
	}
}
