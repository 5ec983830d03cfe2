/*
 * Once the service is bound it calls the static SettingsActivity.refreshScreen, ignoring the
 * binder.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The settings screen's link to CallManager; the screen is refreshed once it is bound.
 */
class CallServiceConnection implements ServiceConnection {

	CallServiceConnection(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		SettingsActivity.refreshScreen();
	}

	/**
	 * Nothing is undone on disconnect; the screen keeps its last refresh.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
