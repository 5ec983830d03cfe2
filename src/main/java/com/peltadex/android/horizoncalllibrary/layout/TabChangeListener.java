/*
 * Tab-change listener that maps the selected tab's tag to the matching navigator screen, then
 * makes sure the keypad is showing.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.widget.TabHost;

import com.peltadex.android.horizoncalllibrary.Session;

class TabChangeListener implements TabHost.OnTabChangeListener {

    TabChangeListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onTabChanged(String tag) {
        // Tags are matched ignoring case. An unknown tag switches no screen but still reaches the
        // keypad check below.
        if (tag.equalsIgnoreCase("RecentsFragmentTag"))
            navigator.showRecents();
        else if (tag.equalsIgnoreCase("ConversationsFragmentTag"))
            navigator.showConversations();
        else if (tag.equalsIgnoreCase("ContactsFragmentTag"))
            navigator.showContacts();
        else if (tag.equalsIgnoreCase("SettingsFragmentTag"))
            navigator.showSettings();
        else if (tag.equalsIgnoreCase("BrowserFragmentTag"))
            navigator.showBrowser();

        // Runs after every tab change, whichever branch above was taken.
        if (!Session.isKeypadVisible()) {
            UiNavigator.showKeypad();
        }
    }
}
