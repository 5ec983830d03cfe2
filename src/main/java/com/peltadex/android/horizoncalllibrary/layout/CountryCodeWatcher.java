/*
 * Text watcher that switches the phone-prefix form between two layouts as the country code is
 * typed. After each edit it reparses the country field, picks one of two UiNavigator labels and
 * shows or hides the area-code field to match.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.Session;

final class CountryCodeWatcher implements TextWatcher {

    final EditText countryField;
    final TextView prefixLabel;
    final EditText areaField;

    CountryCodeWatcher(EditText countryField, TextView labelView, EditText areaField) {

        this.countryField = countryField;
        this.prefixLabel = labelView;
        this.areaField = areaField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        long p = 0;
        // Reads the field itself rather than the editable argument. "1" or "01" parse to 1 and
        // show the area field, "44" hides it, and text that is not a number is logged and handled
        // like a code other than 1.
        try {
            p = Long.parseLong(this.countryField.getText().toString());
            if (p == 1L) {
                this.prefixLabel.setText(UiNavigator.countryCodeOneLabel);
                this.areaField.setVisibility(View.VISIBLE);
            } else {
                this.prefixLabel.setText(UiNavigator.countryCodeOtherLabel);
                this.areaField.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Session.logError("Prompt for Country Code", "Country Code was not a number!", e);
            this.prefixLabel.setText(UiNavigator.countryCodeOtherLabel);
            this.areaField.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
