/*
 * Handles the create-group button. When at least one contact is held in CreateGroupActivity's
 * shared static selectedContacts list, it opens the group-name dialog and raises the soft
 * keyboard. Otherwise it shows the no-members dialog. Titles, messages, the parent activity and
 * the root view are all read from CreateGroupActivity's static fields, so those must be set before
 * the first click.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class CreateGroupClickListener implements OnClickListener {
	CreateGroupClickListener(CreateGroupActivity activity) {
		this.activity = activity;
	}

	final CreateGroupActivity activity;

	@Override
	public void onClick(View v) {
		// check for selected contacts
		if(CreateGroupActivity.selectedContacts.size() > 0){
			// ask for the group name
			CreateGroupTask cgt = new CreateGroupTask(this.activity,CreateGroupActivity.activity,
					CreateGroupActivity.dialogTitle,CreateGroupActivity.dialogMessage);
			cgt.show();
			
    		//toggle Soft Keyboard
    		InputMethodManager imm 
    			= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		// The keyboard is forced up only after show() so that it appears together with the
    		// dialog. This call toggles the keyboard, so a second toggle would hide it again.
    		imm.toggleSoftInputFromWindow(CreateGroupActivity.contentView.getApplicationWindowToken(), 
    				InputMethodManager.SHOW_FORCED, 0);
		}else{
			// handle no contacts selected
			UiNavigator.showDialog(CreateGroupActivity.activity,
					CreateGroupActivity.noMembersTitle,
					CreateGroupActivity.noMembersMessage);
		}
	}
	
}
