/*
 * Mirrors WebView load progress in the browser fragment. While loading it shows the spinner and
 * the loading title, and at completion it either reveals the page or shows the connection error.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peltadex.android.horizoncalllibrary.Session;

class BrowserChromeClient extends WebChromeClient {
	BrowserChromeClient(final BrowserFragment browser, final Activity activity) {
		this.browser=browser;
		this.activity = activity;
	}
	
	final BrowserFragment browser;
	final Activity activity;

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		// Activity progress runs from 0 to 10000, so WebView's 0 to 100 is scaled by 100; for
		// example, 45 becomes 4500.
		activity.setProgress(progress * 100);
		if (progress == 100) {
			// The network is checked only once loading reaches 100, so an offline load ends on the
			// error view rather than on the page.
			if(!Session.isNetworkAvailable()) {	
				UiNavigator.showAlert(activity, UiNavigator.Text_CPP_Error);

				browser.showError(UiNavigator.Text_CPP_Error);
			}
			else {	
				browser.webView.setVisibility(View.VISIBLE);
				browser.loadingView.setVisibility(View.GONE);
				browser.placeholderView.setVisibility(View.GONE);	
			}	
		}
		else {	
			browser.loadingView.setVisibility(View.VISIBLE);
			browser.titleView.setText(BrowserFragment.loadingText); 
		}	
	}	
}
