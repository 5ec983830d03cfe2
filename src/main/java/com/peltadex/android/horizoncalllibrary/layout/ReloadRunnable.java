/*
 * Runnable whose only work, when run, is to call UiNavigator.reload.
 */
package com.peltadex.android.horizoncalllibrary.layout;

final class ReloadRunnable implements Runnable {
	@Override
	public void run() {
		UiNavigator.reload();
	}
}
