package com.peltadex.android.horizoncalllibrary.layout;

import android.widget.TabHost;

import com.peltadex.android.horizoncalllibrary.Session;

class TabChangeListener implements TabHost.OnTabChangeListener {

    TabChangeListener(UiNavigator services) {
        this.verifyService = services;
    }

    final UiNavigator verifyService;

    @Override
    public void onTabChanged(String tag) {
        // Tags compare case-insensitively, and an unrecognised tag switches nothing but still
        // reaches the keypad check below.
        if (tag.equalsIgnoreCase("RecentsFragmentTag"))
            verifyService.showRecents();
        else if (tag.equalsIgnoreCase("ConversationsFragmentTag"))
            verifyService.showConversations();
        else if (tag.equalsIgnoreCase("ContactsFragmentTag"))
            verifyService.showContacts();
        else if (tag.equalsIgnoreCase("SettingsFragmentTag"))
            verifyService.showSettings();
        else if (tag.equalsIgnoreCase("BrowserFragmentTag"))
            verifyService.showBrowser();

        // After any tab change the keypad is shown again if it was hidden.
        if (!Session.isKeypadVisible()) {
            UiNavigator.showKeypad();
        }
    }
}
