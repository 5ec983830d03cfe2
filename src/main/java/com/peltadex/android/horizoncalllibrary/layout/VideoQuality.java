/*
 * Lists four quality levels, each carrying an int value that only code in this package can read.
 */
package com.peltadex.android.horizoncalllibrary.layout;

public enum VideoQuality {
	LOW(7), MEDIUM(10), HIGH(13), HD(60);

	private int value;

	VideoQuality(int value) {
		this.value = value;
	}

	int getValue() {
		return value;
	}
}
