/*
 * Every press flips the search mode through the static DialpadFragment.toggleSearch, and the
 * cancel button reuses this same behaviour.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadSearchClickListener implements OnClickListener {

	DialpadSearchClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		DialpadFragment.toggleSearch();
	}
}
