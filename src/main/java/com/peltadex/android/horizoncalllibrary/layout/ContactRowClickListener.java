/*
 * Forwards a row click to the adapter's onRowClicked with the position fixed at construction, so a
 * reused row needs a new listener.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ContactRowClickListener implements View.OnClickListener {
  final ContactNumberAdapter adapter;
  final int position;

  ContactRowClickListener(ContactNumberAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view) {
    adapter.onRowClicked(view, position);
  }
}
