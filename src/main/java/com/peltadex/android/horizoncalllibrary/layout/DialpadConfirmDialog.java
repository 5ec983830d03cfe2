/*
 * Confirmation dialog whose confirm button carries UiNavigator's delete label. Confirming deletes
 * recent calls through DialpadFragment before the base dialog handles the confirmation. Cancelling
 * only defers to the base dialog.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;

import com.peltadex.android.horizoncalllibrary.dialogs.ConfirmDialog;

public class DialpadConfirmDialog extends ConfirmDialog {
	
	public DialpadConfirmDialog(Activity parent, String title, String message) {
		super(parent, title, message);
		confirmButton.setText(UiNavigator.deleteLabel);
	}

	@Override
	public void onCancel() {
    	super.onCancel();	
    	
	}
	@Override
	public boolean onConfirm() {
		DialpadFragment.deleteRecentCalls();
		return super.onConfirm();
	}

}
