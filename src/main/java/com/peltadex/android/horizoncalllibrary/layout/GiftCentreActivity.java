/*
 * Shows the session's gift balance formatted to two decimals, and clears the unseen-gifts flag
 * when the screen is created.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.support.Utils;

/**
 * Shows the gift balance; once seen, the gifts are no longer new.
 */
public class GiftCentreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_centre);
        // The balance is held in hundredths. For example, 1234 becomes "12.34" and 1200 becomes
        // "12.0" before formatDecimals receives it with 2 decimals.
        String balance = Utils.formatDecimals(String.valueOf(Session.getGiftBalance() / 100.0), 2);
        ((TextView) findViewById(R.id.textViewGiftCentreBalance)).setText(balance);
        ConfigManager.setBoolean(ConfigKey.HasUnseenGifts, false);
    }
}
