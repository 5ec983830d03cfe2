/*
 * Routes the delete-recents press to the static DialpadFragment.startConversation, which takes no
 * view and no state from this listener.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadDeleteRecentsClickListener implements OnClickListener {

	DialpadDeleteRecentsClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		// Asks first; the confirm dialog deletes the recent calls.
		DialpadFragment.startConversation();
	}
}
