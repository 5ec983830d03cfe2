/*
 * Routes WebView navigation for the browser fragment. Every link goes through
 * shouldOverrideUrlLoading, which tests the URL against an ordered chain: no network, intent
 * prefix, call URL, external URL, non-web scheme, and finally plain loading inside the view.
 * onPageFinished updates the title bar and the shared static currentUrl. onReceivedError replaces
 * the page with an error message.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.peltadex.android.horizoncalllibrary.Session;

import java.util.Locale;

class BrowserViewClient extends WebViewClient {
	BrowserViewClient(final BrowserFragment browser, final Activity activity) {
		this.browser=browser;
		this.activity = activity;
	}

	final BrowserFragment browser;
	final Activity activity;

	@Override
	public void onPageFinished(final WebView view, final String url) {
		// hide animation loader
		if (browser.loaderView != null) {
			browser.loaderView.clearAnimation();		
		}	
		
		view.copyBackForwardList();
		// Despite its name, this holds the page title rather than the URL, and the title is what
		// the title bar shows.
		final String mUrl = browser.webView.getTitle();
		
		browser.titleView.setText(mUrl);
		// This is a static field, so the last finished URL outlives this client and is shared by
		// every browser fragment.
		BrowserFragment.currentUrl = url;
		
		super.onPageFinished(view, url);
	}	

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}	

	@Override
	public void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {

		// The toast shows both the code and the description, while the fragment's error view keeps
		// only the code.
		Toast.makeText(browser.getActivity().getBaseContext(),
				"Error " + errorCode + " : " + description,
				Toast.LENGTH_SHORT).show();	

		browser.showError("Error " + errorCode);
	}			

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// URL of the redirected web site
		if(!Session.isNetworkAvailable()) {		
			UiNavigator.showAlert(activity, UiNavigator.Text_CPP_Error);

			browser.showError(UiNavigator.Text_CPP_Error);
		}	

		else if (url.toLowerCase(Locale.getDefault()).startsWith(UiNavigator.intentUrlPrefix)) {
			final Uri uri = Uri.parse(url);
			
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			browser.startActivity(intent);
			
		}	

		else if(browser.isCallUrl(url)) {
			final String newUrl = browser.getCallNumber(url);
			UiNavigator.placeCall(activity, newUrl, true);
		}

		else if(browser.isExternalUrl(url)) {
			String newUrl = browser.getExternalUrl(url);
			view.getContext().startActivity(
			new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
		}

		// Other than http/https/file URLs
		else if(!url.toLowerCase(Locale.getDefault()).startsWith("http") //$NON-NLS-1$
				&& !url.toLowerCase(Locale.getDefault()).startsWith("https") //$NON-NLS-1$
				&& !url.toLowerCase(Locale.getDefault()).startsWith("file")) { //$NON-NLS-1$
			try {
				final Uri uri = Uri.parse(url);
				
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				browser.startActivity(intent);
				
			}	
			catch (final Exception e) {
				Session.logException("WebView", "Exception", e); //$NON-NLS-1$ //$NON-NLS-2$
			}	
		}	
		
		// http/https/file URLs load in the WebView
		else {	
			// This is the only path that loads content. Every branch returns true, even the
			// offline one, so the WebView never navigates on its own.
			view.loadUrl(url);
		}	
		
		// Return true to tell WebView we handled the link
		return true;
	}		
}
