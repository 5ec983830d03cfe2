/*
 * Click listener for a recents group's options arrow; it acts on the static list held by
 * DialpadFragment.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.layout.DialpadFragment;

/**
 * The options arrow expands the row to show its options, or collapses an expanded row.
 */
class ToggleOptionsClickListener implements View.OnClickListener {

	final RecentsAdapter adapter;
	/**
	 * isExpanded and position are fixed when the listener is made, so it has to be rebuilt each
	 * time the row is bound; a stale one would toggle the wrong way or the wrong group.
	 */
	final boolean isExpanded;
	final int position;

	ToggleOptionsClickListener(RecentsAdapter adapter, boolean isExpanded, int position) {
		this.adapter = adapter;
		this.isExpanded = isExpanded;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (isExpanded) {
			DialpadFragment.recentsList.collapseGroup(position);
		} else {
			DialpadFragment.recentsList.expandGroup(position);
		}
	}
}
