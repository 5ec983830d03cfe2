/*
 * Menu button handler on the dialpad. It asks UiNavigator to show tab index 1, whichever view was
 * clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadMenuClickListener implements OnClickListener {
	DialpadMenuClickListener(DialpadFragment fragment_) {
		this.fragment = fragment_;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {

		UiNavigator.showTab(1);

	}
}
