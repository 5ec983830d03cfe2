/*
 * Copies a recent-call row's number to the clipboard as plain text, labelled phoneNumberLabel, and
 * confirms with the Number_Copied toast.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.Texts;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

class CopyNumberLongClickListener implements View.OnLongClickListener {
	final String number;
	final RecentsAdapter adapter;

	CopyNumberLongClickListener(RecentsAdapter adapter, String number){
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public boolean onLongClick(View view) {
		// The adapter's activity supplies both the clipboard service and the toast context, so it
		// must be set.
		ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(StringIds.phoneNumberLabel, number);
		clipboard.setPrimaryClip(clip);
		UiNavigator.showToastResource(adapter.activity, Texts.Text_Number_Copied);
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

}
