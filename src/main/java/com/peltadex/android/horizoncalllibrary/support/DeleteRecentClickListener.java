/*
 * Click listener for a recents row's delete action, holding that row's database id and removing
 * the row through CallDatabase.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.layout.DialpadFragment;

/**
 * Deletes the row's call and reloads the list.
 */
class DeleteRecentClickListener implements View.OnClickListener {

	final RecentsAdapter adapter;
	final String id;

	DeleteRecentClickListener(RecentsAdapter adapter, String id) {
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onClick(View view) {
		// The row is deleted before the static refresh runs, so the reloaded list no longer
		// contains it.
		CallDatabase.getInstance().deleteRecentCall(id);
		DialpadFragment.refreshRecentsScreen();
	}
}
