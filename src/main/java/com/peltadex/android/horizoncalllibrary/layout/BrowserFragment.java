/*
 * Hosts the browser web view: onCreateView inflates the layout, caches its views, enables
 * JavaScript, attaches the chrome and view clients with this fragment and loads the home page
 * string. The helper methods let those clients spot tel: and external: links by prefix, ignoring
 * case, and strip the prefix.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;

/**
 * The browser tab: a web view that opens the home page of the browser_home_page setting.
 * tel: links place calls; links that begin with "external:" open outside the app.
 */
public class BrowserFragment extends Fragment {

    /**
     * Lowercase, so comparing it with a lowercased url matches any case.
     */
    static final String externalPrefix = "external:";
    /**
     * Static, so every instance and helper class sees the values from the latest onCreateView.
     */
    static String loadingText;
    static String currentUrl;

    WebView webView;
    View loadingView;
    TextView placeholderView;
    TextView titleView;
    ImageView loaderView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser, container, false);
        loadingText = getString(R.string.Text_Loading);
        webView = view.findViewById(R.id.webViewBrowser);
        loadingView = view.findViewById(R.id.linearLayoutLoading);
        placeholderView = view.findViewById(R.id.textViewPlaceholder);
        titleView = view.findViewById(R.id.textViewBrowserTitle);
        loaderView = view.findViewById(R.id.imageViewLoader);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new BrowserChromeClient(this, getActivity()));
        webView.setWebViewClient(new BrowserViewClient(this, getActivity()));
        currentUrl = getString(R.string.browser_home_page);
        webView.loadUrl(currentUrl);
        return view;
    }

    /** Hides the page and shows the error in its place. */
    void showError(String message) {
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        placeholderView.setText(message);
    }

    boolean isCallUrl(String url) {
        // Only the check lowercases; getCallNumber cuts by length from the original, so "TEL:123"
        // gives "123".
        return url.toLowerCase().startsWith("tel:");
    }

    String getCallNumber(String url) {
        return url.substring("tel:".length());
    }

    boolean isExternalUrl(String url) {
        return url.toLowerCase().startsWith(externalPrefix);
    }

    String getExternalUrl(String url) {
        // For example "external:page" becomes "page"; the rest keeps its case.
        return url.substring(externalPrefix.length());
    }
}
