/*
 * Each expansion collapses every other group. For example, with five groups and group 2 expanded,
 * groups 0, 1, 3 and 4 are collapsed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.widget.ExpandableListView.OnGroupExpandListener;

/**
 * Keeps one recents row expanded at a time.
 */
class DialpadGroupExpandListener implements OnGroupExpandListener {

	@Override
	public void onGroupExpand(int groupPosition) {
		int count = DialpadFragment.recentsAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			if (i != groupPosition) {
				DialpadFragment.recentsList.collapseGroup(i);
			}
		}
	}
}
