/*
 * Opens a message to the selected number or address and closes the contact history screen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

class MessageClickListener2 implements View.OnClickListener {
 
  final ContactHistoryActivity activity;    
  final ContactHistoryActivity context;    
  
  MessageClickListener2(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  } 
 
  public void onClick(View view) { 
    String number = activity.getSelectedNumber();
    // Only an empty selection is refused; unlike the SMS, call and media buttons, an email address
    // passes through, matching the row message button that also serves email entries.
    if (StringUtils.isEmpty(number))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else {
      UiNavigator.startAction(number, ActionType.MESSAGE, null, null);
      activity.finish();
    }
  }
}
