/*
 * Starts an SMS to the selected phone number and closes the contact history screen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

class SmsClickListener2 implements View.OnClickListener {
 
  final ContactHistoryActivity activity;    
  final ContactHistoryActivity context;    
  
  SmsClickListener2(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  } 
 
  public void onClick(View view) {
    String number = activity.getSelectedNumber();
    // Empty selections and email addresses get the select-a-number prompt and the screen stays
    // open; finish only follows a started action.
    if ((StringUtils.isEmpty(number)) || (ContactHistoryActivity.isEmail(number)))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else {
      UiNavigator.startAction(number, ActionType.SMS, null, null);
      activity.finish();
    }
  }
}
