/*
 * Keeps the typed number as the view's text, so getFilterText always reflects what is displayed.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the number typed on the dialpad. Subclasses hear of each change through onFilterChanged
 * and of a tap on the text through onHideRequested.
 */
public abstract class AbbeyContactFilter extends TextView {

    public AbbeyContactFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set in the constructor, so every instance reports taps without further
        // setup.
        setOnClickListener(v -> onHideRequested());
    }

    public String getFilterText() {
        return getText().toString();
    }

    public void setFilterText(String text) {
        setText(text);
        // Every edit goes through here, so subclasses hear appends and deletions as well.
        onFilterChanged();
    }

    public void appendDigit(char digit) {
        // Example: with "12" shown, appendDigit('5') shows "125".
        setFilterText(getFilterText() + digit);
    }

    public void deleteLastDigit() {
        String text = getFilterText();
        // An empty filter stays empty and no change is reported.
        if (text.length() > 0) {
            setFilterText(text.substring(0, text.length() - 1));
        }
    }

    /** An editable filter shows a cursor and takes focus. */
    public void setEditable(boolean editable) {
        setCursorVisible(editable);
        setFocusableInTouchMode(editable);
    }

    protected abstract void onFilterChanged();

    protected abstract void onHideRequested();
}
