/*
 * Holds one labelled number of a contact together with a selection flag. The flag starts false and
 * changes only through setSelected, while the label and number are fixed at construction.
 */
package com.peltadex.android.horizoncalllibrary.layout;

class ContactItem {
	public ContactItem(final ViewContactActivity caller, final String theLabel, final String num) {
		activity = caller;
		label = theLabel;
		number = num;
		selected = false;
	}

	final ViewContactActivity activity;
	private final String label;
	private final String number;
	private boolean selected;

	public String getLabel() {
		return label;
	}

	public void setSelected(final boolean value) {
		selected = value;
	}

	public String getNumber() {
		return number;
	}

	public boolean isSelected() {
		return selected;
	}
}
