/*
 * Confirm-button handler for the country and area code dialog: it stores both codes in
 * ConfigManager, then acts according to the mode it was built with before closing the dialog.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.peltadex.android.horizoncalllibrary.CallState;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.Session;

final class DialogConfirmClickListener implements View.OnClickListener {

    final EditText countryField;
    final EditText areaField;
    final int mode;
    final Dialog dialog;

    DialogConfirmClickListener(EditText countryField, EditText areaField, int mode, Dialog dialog) {
        this.countryField = countryField;
        this.areaField = areaField;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // Each code is stored on its own. A value that fails normalizing or parsing is saved
            // as 0, so a bad area code does not stop a valid country code from being kept.
            int code = Integer.parseInt(Session.normalizeNumber(this.countryField.getText().toString()));
            ConfigManager.setInt(ConfigKey.CountryCode, code);
        } catch (Exception e) {
            ConfigManager.setInt(ConfigKey.CountryCode, 0);
        }

        try {
            int area = Integer.parseInt(Session.normalizeNumber(this.areaField.getText().toString()));
            ConfigManager.setInt(ConfigKey.AreaCode, area);
        } catch (Exception e) {
            ConfigManager.setInt(ConfigKey.AreaCode, 0);
        }

        // Mode 1 continues a pending dial and mode 2 reopens the country code dialog in mode 2.
        // Any other mode only stores the codes and dismisses.
        switch (mode) {
            case 1:
                // When handleSpecialNumber returns false, the number goes to CallActivity with the
                // number and the account credit as extras. launchedFromPrompt is set before
                // startActivity, so it is already true when CallActivity starts.
                if (!UiNavigator.handleSpecialNumber(UiNavigator.currentActivity, null,
                        CallState.current.dialTarget.getNumber())) {
                    Intent intent = new Intent(UiNavigator.getActivity(), CallActivity.class);
                    intent.putExtra("PhoneNumber", CallState.current.dialTarget.getNumber());
                    intent.putExtra("Credit", CallState.current.account.getCredit());
                    CallActivity.launchedFromPrompt = true;
                    UiNavigator.getActivity().startActivity(intent);
                    break;
                }
                // The dialog stays open when the number was handled elsewhere
                return;
            case 2:
                // The next dialog is requested before this one is dismissed below.
                UiNavigator.showCountryCodeDialog(2);
                break;
        }
        dialog.dismiss();
    }
}
