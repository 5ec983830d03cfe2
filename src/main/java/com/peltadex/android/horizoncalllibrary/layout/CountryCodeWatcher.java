package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.Session;

/*-default*/final class CountryCodeWatcher implements android.text.TextWatcher {

    /**
     * Shows the area-code field only while the country code parses to exactly 1: "1" or "001"
     * shows it, and "44" hides it.
     */
    final android.widget.EditText countryField;
    final android.widget.TextView prefixLabel;
    final android.widget.EditText areaField;

    /*-default*/CountryCodeWatcher(android.widget.EditText countryField, android.widget.TextView labelView,
                                   android.widget.EditText areaField) {

        this.countryField = countryField;
        this.prefixLabel = labelView;
        this.areaField = areaField;
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        long p = 0;
        try {
            p = Long.parseLong(this.countryField.getText().toString());
            if (p == 1L) {
                this.prefixLabel.setText(com.peltadex.android.horizoncalllibrary.layout.UiNavigator.countryCodeOneLabel);
                this.areaField.setVisibility(View.VISIBLE);
            } else {
                this.prefixLabel.setText(com.peltadex.android.horizoncalllibrary.layout.UiNavigator.countryCodeOtherLabel);
                this.areaField.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Empty or non-numeric text lands here and is treated like any country code other than
            // 1.
            Session.logError("Prompt for Country Code", "Country Code was not a number!", e);
            this.prefixLabel.setText(com.peltadex.android.horizoncalllibrary.layout.UiNavigator.countryCodeOtherLabel);
            this.areaField.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(java.lang.CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(java.lang.CharSequence sequence, int start, int before, int count) {
    }
}
