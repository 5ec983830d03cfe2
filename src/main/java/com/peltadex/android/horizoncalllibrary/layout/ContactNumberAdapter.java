/*
 * Builds the rows of the contact history screen's list of phone numbers and email addresses and
 * reacts to clicks on them. getView inflates each row, keeps its child views in the shared fields,
 * attaches listeners that capture the row position, and styles the row by whether its entry is
 * selected, an email, an app user or the activity's current number. Selection lives on the
 * PhoneNumberEntry items themselves, so hasSelection and getSelectedNumber scan the list.
 * configureRow shows or hides the activity's shared options menu buttons to match one entry.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.DrawableIds;
import com.peltadex.android.horizoncalllibrary.LayoutIds;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.ViewIds;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactNumberAdapter extends ArrayAdapter {
  /**
   * Used for layout inflation, currentNumber, numberFlags, emailLabel and screen callbacks, while
   * context is handed to UiNavigator calls.
   */
  final ContactHistoryActivity activity;
  protected int selectedIndex = -1;
  protected ContactHistoryActivity context;
  /**
   * The same list given to ArrayAdapter, so edits to it are the adapter's data; every element is
   * cast to PhoneNumberEntry.
   */
  protected ArrayList items;
  /**
   * These view fields hold only the children of the most recently built row; each getView call
   * overwrites them, so configureRow and refreshCheckState act on that row.
   */
  protected LinearLayout rowHolder;
  protected TextView typeView;
  protected TextView numberView;
  protected CheckBox useNumberCheckBox;
  protected Button callButton;
  protected LinearLayout dividerLayout;
  protected Button messageButton;
  protected ImageView contactImage;
  protected ImageView userImage;

  public ContactNumberAdapter(ContactHistoryActivity activity, ContactHistoryActivity context, int resource, ArrayList objects) {
    super(context, resource, objects);
    this.activity = activity;  
    this.context = context;
    setNotifyOnChange(true);
    this.items = objects;
  }
 
  /**
   * Email rows hide the six phone-only menu buttons with GONE. The call button is made
   * INVISIBLE so that it keeps its space in the row.
   */
  final void configureRow(PhoneNumberEntry item) {
    if (ContactHistoryActivity.isEmail(item.getNumber())) {  
      ContactHistoryActivity.optionsMenu.getCallButton().setVisibility(View.GONE);
      ContactHistoryActivity.optionsMenu.getSmsButton().setVisibility(View.GONE);
      ContactHistoryActivity.optionsMenu.getVoicemailButton().setVisibility(View.GONE);
      ContactHistoryActivity.optionsMenu.getPictureButton().setVisibility(View.GONE);
      ContactHistoryActivity.optionsMenu.getVideoButton().setVisibility(View.GONE);
      ContactHistoryActivity.optionsMenu.getLocationButton().setVisibility(View.GONE); 
      messageButton.setBackgroundResource(DrawableIds.button_contact_details_email);
      callButton.setVisibility(View.INVISIBLE);
      dividerLayout.setVisibility(View.GONE);
    } else {  
      ContactHistoryActivity.optionsMenu.getCallButton().setVisibility(View.VISIBLE);
      ContactHistoryActivity.optionsMenu.getSmsButton().setVisibility(View.VISIBLE);
      ContactHistoryActivity.optionsMenu.getVoicemailButton().setVisibility(View.VISIBLE);
      ContactHistoryActivity.optionsMenu.getPictureButton().setVisibility(View.VISIBLE);
      ContactHistoryActivity.optionsMenu.getVideoButton().setVisibility(View.VISIBLE);
      ContactHistoryActivity.optionsMenu.getLocationButton().setVisibility(View.VISIBLE); 
      messageButton.setBackgroundResource(DrawableIds.button_contact_details_message);
      callButton.setVisibility(View.VISIBLE);
      dividerLayout.setVisibility(View.GONE);
    } 
  }

  protected String getPhoneTypeLabel(String type, String phoneNumber) { 
    String phoneType = ""; 
    try {
      // A null or non-numeric type makes parseInt throw; the exception is logged and the empty
      // label is returned.
      int typeid = Integer.parseInt(type); 
      phoneType = (String)ContactsContract.CommonDataKinds.Phone.getTypeLabel(getContext().getResources(), typeid, ""); 
    } catch (Exception e) {
      Session.logError("PhoneNumberEntry", "Exception parsing type string.", e);
    }  
    return phoneType;
  }

  protected void onRowClicked(View view, int position) {
    PhoneNumberEntry item = (PhoneNumberEntry)items.get(position); 

    // The list is asked to redraw before the activity reacts to the click.
    refreshList();
    String number = item.getNumber(); 
    // Phone numbers go back to the activity, split by whether Session knows them as app users;
    // email addresses start a message and close the screen; anything else only triggers the
    // refresh.
    if (ContactHistoryActivity.isPhoneNumber(number)) {
      if (Session.isAppUser(item.getNumber()))
        activity.onAppUserSelected(number);
      else
        activity.onOtherNumberSelected(number);
    } else if (ContactHistoryActivity.isEmail(number)) { 
      UiNavigator.startAction(number, ActionType.MESSAGE, null, null); 
      activity.finish();
    }
  } 

  /**
   * Tries handleSpecialNumber first, then tryOpenNumber; a call is placed only when both return false.
   */
  protected void openContactDetails(View view, int position, String number) { 
    boolean newTask = false;
    if (!UiNavigator.handleSpecialNumber(context, null, number)) { 
      if (!UiNavigator.tryOpenNumber(context, number, 1)) { 
        // The flag passed to placeCall is the negation of numberFlags[position]. It is false when
        // numberFlags is null, and position must be within the bounds of numberFlags.
        if (activity.numberFlags != null) {
          if (activity.numberFlags[position])
            newTask = false;
          else
            newTask = true;
        }
        else
          newTask = false;
        UiNavigator.placeCall(context, number, newTask);
      }
    }
  }

  protected void refreshCheckState(PhoneNumberEntry item) { 
    // Acts only while no entry is selected, so the first app-user row built becomes the selection.
    // Example: for entries A, B, C with B and C app users, A is marked unselected, B selected, and
    // C untouched because hasSelection is now true.
    if (!hasSelection()) { 
      if (Session.isAppUser(item.getNumber())) { 
        item.setSelected(true);
        useNumberCheckBox.setChecked(true);
        rowHolder.setBackgroundColor(ContactHistoryActivity.colorSelected);
      } else { 
        item.setSelected(false);
        useNumberCheckBox.setChecked(false);
        rowHolder.setBackgroundColor(ContactHistoryActivity.colorUnselected);
        // Only this branch hides the user icon; getView sets the icon again afterwards from
        // Session.isAppUser.
        userImage.setVisibility(View.INVISIBLE);
      }
    }
  }

  public boolean hasSelection() { 
    // Linear scan; an empty list gives false.
    Iterator iterator = items.iterator();
    while (iterator.hasNext()) {
      PhoneNumberEntry item = (PhoneNumberEntry)iterator.next(); 
      if (item.isSelected())
        return true;
    }
    return false;
  }

  public String getSelectedNumber() { 
    // Returns the first selected entry's number in list order, or null when none is selected or
    // the list is empty.
    Iterator iterator = items.iterator();
    while (iterator.hasNext()) {
      PhoneNumberEntry item = (PhoneNumberEntry)iterator.next(); 
      if (item.isSelected())
        return item.getNumber(); 
    }
    return null;
  }

  protected void refreshList() { 
    // Notifies the adapter held in the static ContactHistoryActivity.numberAdapter field rather
    // than this instance, and does nothing while that field is null.
    if (ContactHistoryActivity.numberAdapter != null)
      ContactHistoryActivity.numberAdapter.notifyDataSetChanged();
  }

  public View getView(int position, View convertView, ViewGroup parent) { 
    LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Each call inflates a new row and does not reuse convertView; attachToRoot is false so the
    // list view attaches the row itself.
    View rowView = inflater.inflate(LayoutIds.viewcontact_listitem, parent, false);
    rowHolder = rowView.findViewById(ViewIds.linearLayoutListRowHolder);
    typeView = rowView.findViewById(ViewIds.textViewType);
    numberView = rowView.findViewById(ViewIds.textViewNumber);
    useNumberCheckBox = rowView.findViewById(ViewIds.checkBoxUseNumber);
    callButton = rowView.findViewById(ViewIds.buttonCall);
    dividerLayout = rowView.findViewById(ViewIds.linearLayoutDivider);
    messageButton = rowView.findViewById(ViewIds.buttonMessage);
    contactImage = rowView.findViewById(ViewIds.imageViewContact);
    userImage = rowView.findViewById(ViewIds.imageViewUser);

    useNumberCheckBox.setOnTouchListener(new UseNumberTouchListener(this));
   
    // The checked-change listener is attached before the setChecked calls below, so those calls
    // can fire it.
    useNumberCheckBox.setOnCheckedChangeListener(new UseNumberCheckedListener(this, position));
 
    callButton.setOnClickListener(new CallRowCallClickListener(this, position));

    messageButton.setOnClickListener(new CallRowMessageClickListener(this, position));
 
    PhoneNumberEntry item = (PhoneNumberEntry)items.get(position);
 
    // The checkbox state set here is then replaced by the rules below, while the selection flag
    // and background it sets stay.
    refreshCheckState(item);

    numberView.setText(item.getNumber());

    // A single-entry list always shows its checkbox checked even if the entry is not marked
    // selected; otherwise the checkbox mirrors isSelected.
    if (items.size() == 1)
      useNumberCheckBox.setChecked(true);
    else if (item.isSelected())
      useNumberCheckBox.setChecked(true);
    else {
      useNumberCheckBox.setChecked(false);
    }
 
    String label = getPhoneTypeLabel(item.getType(), item.getNumber());
    typeView.setText(label);
 
    rowView.setOnClickListener(new ContactRowClickListener(this,position));
  
    // Email rows keep the call button's space but hide it, and fall back to activity.emailLabel
    // when no phone type label was found.
    if (ContactHistoryActivity.isEmail(item.getNumber())) { 
      callButton.setVisibility(View.INVISIBLE);
      dividerLayout.setVisibility(View.GONE);
      messageButton.setBackgroundResource(DrawableIds.button_contact_details_email);
      if (label.equalsIgnoreCase(""))
        typeView.setText(activity.emailLabel);
    } else { 
      callButton.setVisibility(View.VISIBLE);
      dividerLayout.setVisibility(View.GONE);
      messageButton.setBackgroundResource(DrawableIds.button_contact_details_message);
    }
  
    // App-user status overrides any type or email label set above.
    if (Session.isAppUser(item.getNumber())) { 
      typeView.setTextColor(ContactHistoryActivity.colorUserText);
      typeView.setText(Session.appUserLabel);
      userImage.setVisibility(View.VISIBLE);
    } else {
      typeView.setTextColor(ContactHistoryActivity.colorText);
      userImage.setVisibility(View.INVISIBLE);
    }
 
    // Comes last so the current-number colour wins over the colour from refreshCheckState; the
    // match ignores case, and a null currentNumber never matches.
    if (item.getNumber().equalsIgnoreCase(activity.currentNumber))
      rowHolder.setBackgroundColor(ContactHistoryActivity.colorCurrent);
 
    return rowView;
  }
}
