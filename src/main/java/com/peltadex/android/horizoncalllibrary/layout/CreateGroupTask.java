/*
 * Group-name input dialog that drives group creation. onConfirm passes the typed name to
 * createGroup, which checks it and turns each selected contact into a normalized numeric member
 * id. createGroup then asks the activity to create the group and clears the shared selection. On
 * success the keyboard is hidden, the dialog is closed and the hosting activity is finished.
 * onCancel only hides the keyboard before the base dialog closes.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.dialogs.InputDialog;
import com.peltadex.android.horizoncalllibrary.phone.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

class CreateGroupTask extends InputDialog {
	
	/**
	 * Reuses the InputDialog layout and relabels its confirm button with the create label held
	 * statically by CreateGroupActivity.
	 */
	public CreateGroupTask(CreateGroupActivity activity, Activity parent, String title, String message) {
		super(parent, title, message);
		this.activity = activity;
		confirmButton.setText(CreateGroupActivity.createButtonLabel);
	}
	
	final CreateGroupActivity activity;
	
	/**
	 * validates the input and requests creation of the group.
	 * @param groupName the group name to be created
	 * @return true if the request was made, false otherwise
	 */
	protected boolean createGroup(final String groupName){
		boolean success = false;
		if (StringUtils.isEmpty(groupName)) {
        	
        	//invalid group name
    		UiNavigator.showAlert((Activity) this.activityRef.get(), 
    				"Error", "Please enter a group name");

        } else {
        	if(CreateGroupActivity.selectedContacts.size() > 0){
	        	// create new group
        		List<Long> members = new ArrayList<Long>();
	        	// Each contact is normalized and then parsed as a long. Entries that fail to parse
	        	// are logged and skipped, so three contacts with one bad number send two ids.
	        	for(int i = 0; i < CreateGroupActivity.selectedContacts.size(); i++){
	        		try{
	        			members.add(Long.parseLong(PhoneUtils.formatter.normalize(
	        				CreateGroupActivity.selectedContacts.get(i))));
	        		}catch(NumberFormatException ex){
	        			Session.logError(
	        					CreateGroupActivity.TAG, "Invalid Group Member Number", ex);
	        		}
	        	}
	        	// If no entry parsed, no request is made. The selection is still cleared, and
	        	// success is still set to true below.
	        	if(members.size() > 0){
	        		activity.requestGroupCreation(groupName, members);
	        	}
        		// clear global values
        		CreateGroupActivity.selectedContacts.clear();
        		success = true;  
        	}else{
        		UiNavigator.showAlert((Activity) this.activityRef.get(), 
        				"Error", "You must select at least one group member");
        	}
        }
		return success;
	}
	
	@Override
	public void onCancel() {
    	// The input field is checked for null before its window token is used to hide the
    	// keyboard.
    	if(this.inputField != null){
    		//hide Soft Keyboard
    		InputMethodManager imm 
    			= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
    	}	
    	super.onCancel();
	}
	@Override
	public boolean onConfirm() {
    	// When createGroup returns false, the alert it raised is the only feedback: the dialog
    	// stays open and the activity keeps running. The method returns true in both cases.
    	if(this.createGroup(inputField.getText().toString())){
			UiNavigator.showToast("Create group request sent.");
			//hide Soft Keyboard
			if(this.inputField != null){
				InputMethodManager imm 
					= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    		imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
			}
			// The dialog is closed through the base class before the activity that hosts it is
			// finished.
			super.onConfirm();
			activity.finish();
    	}
    	
        return true;
	}

}
