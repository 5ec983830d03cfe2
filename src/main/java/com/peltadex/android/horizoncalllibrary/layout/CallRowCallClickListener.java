/*
 * Holds one row's position and on click passes the view, that position and the entry's number to
 * the adapter's openContactDetails; the position is fixed at construction and the item is cast to
 * PhoneNumberEntry.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

/**
 * Call button on a row: calls the entry at that position.
 */
class CallRowCallClickListener implements View.OnClickListener {
  final ContactNumberAdapter adapter;
  final int position;

  CallRowCallClickListener(ContactNumberAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view) {
    adapter.openContactDetails(view, position, ((PhoneNumberEntry) adapter.items.get(position)).getNumber());
  }
}
