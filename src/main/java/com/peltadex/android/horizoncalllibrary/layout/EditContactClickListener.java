/*
 * Opens the system contact editor for the contact whose id is held in the static
 * ViewContactActivity.contactId.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.Session;

class EditContactClickListener implements View.OnClickListener {
	EditContactClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {
		final long contactId;
		try {
			// A null or non-numeric id throws and is caught below, so the click only logs and does
			// nothing else.
			contactId = Long.parseLong(ViewContactActivity.contactId);
		}
		catch (final Exception e) {
			Session.logException(ViewContactActivity.TAG, "Invalid contactId", e); //$NON-NLS-1$
			return;
		}

		final Intent intent = new Intent(Intent.ACTION_EDIT);
		final Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
				contactId);
		intent.setData(contactUri);

		// The editor starts only when UiNavigator.isIntentAvailable accepts the intent. 20001 is
		// the request code the activity receives back in onActivityResult.
		if (UiNavigator.isIntentAvailable(intent)) {
			activity.startActivityForResult(intent, 20001);
		}
	}
}
