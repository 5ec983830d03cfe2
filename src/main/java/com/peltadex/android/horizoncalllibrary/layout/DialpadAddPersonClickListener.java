/*
 * Passes the dialpad's filter text, read at click time, and the clicked view to the fragment's
 * addToContacts.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadAddPersonClickListener implements OnClickListener {

	DialpadAddPersonClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.addToContacts(DialpadFragment.contactFilter.getFilterText(), v);
	}
}
