/*
 * Inherits onClick unchanged, so cancel calls DialpadFragment.toggleSearch just as the search
 * button does.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * Cancel leaves the search, as the search toggle does.
 */
class DialpadCancelSearchClickListener extends DialpadSearchClickListener {

	DialpadCancelSearchClickListener(DialpadFragment owner) {
		super(owner);
	}
}
