/*
 * Returning true consumes the long press, so the ordinary click that would type 0 does not also
 * fire.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnLongClickListener;

class DialpadZeroLongClickListener implements OnLongClickListener {

	DialpadZeroLongClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public boolean onLongClick(View v) {
		// Long press on 0 enters the international prefix instead of the digit.
		fragment.onKeyDialed('+');
		return true;
	}
}
