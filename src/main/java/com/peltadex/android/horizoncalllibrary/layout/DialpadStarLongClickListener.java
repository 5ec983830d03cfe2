/*
 * Long press on the star key does the same as a click: it reports keyStar and dials '*'. It
 * returns true to consume the press, so the click handler does not also fire.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnLongClickListener;

class DialpadStarLongClickListener implements OnLongClickListener {
	DialpadStarLongClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public boolean onLongClick(View v) {
		UiNavigator.handleKeyPress(UiNavigator.keyStar);
		fragment.onKeyDialed('*');
		return true;
	}
}
