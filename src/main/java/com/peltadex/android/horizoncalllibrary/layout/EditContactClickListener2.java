/*
 * Opens the system contact editor for the contact whose id is held in
 * ContactHistoryActivity.contactId.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.Session;

class EditContactClickListener2 implements View.OnClickListener {
  final ContactHistoryActivity activity;

  EditContactClickListener2(ContactHistoryActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    long contactId = -1L;
    try {
      // A null or non-numeric id throws NumberFormatException; it is logged and the click does
      // nothing.
      contactId = Long.parseLong(ContactHistoryActivity.contactId);
    } catch (Exception e) {
      Session.logError(ContactHistoryActivity.TAG, "Invalid contactId", e);
      return;
    }
    Intent editContactIntent = new Intent("android.intent.action.EDIT");

    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
    editContactIntent.setData(contactUri);
    // The editor starts only when some activity can handle the intent, using request code 20001 so
    // the result comes back to this activity.
    if (UiNavigator.canHandle(editContactIntent))
      activity.startActivityForResult(editContactIntent, 20001);
  }
}
