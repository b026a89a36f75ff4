/*
 * Configures a WebView's settings and client, then loads either a URL or an HTML string. loadData
 * does not configure the view, so call initWebView before it.
 */
package com.caltezo.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewManager {
    /** JavaScript on, pages fit the width, links open inside the view. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public static void loadData(WebView webView, String html) {
        // With a null base URL, relative links and images in the HTML have no page to resolve
        // against; the string is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public static void initWebViewAndLoadUrl(WebView webView, String url) {
        initWebView(webView);
        webView.loadUrl(url);
    }
}
