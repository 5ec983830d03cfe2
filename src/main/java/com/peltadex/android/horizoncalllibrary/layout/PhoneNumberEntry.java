/*
 * Holds one contact number or address with its type label. Both are fixed at construction, while
 * the selected flag starts false and is the only state that can change.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * One number or e-mail address of a contact, with its type and whether it is selected.
 */
class PhoneNumberEntry {

    private final String number;
    private final String type;
    private boolean selected;

    PhoneNumberEntry(String number, String type) {
        this.number = number;
        this.type = type;
    }

    String getNumber() {
        return number;
    }

    String getType() {
        return type;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
