/*
 * Builds the WebView at a width taken from the intent or from ElteVia's stored width, attaches it
 * to PrintingWebView and loads the index page if one is set. An ACTION_RELEASE broadcast finishes
 * it, and on destroy it detaches the view and destroys it.
 */
package com.eltevia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Holds the WebView that renders printing content (started by ElteVia.initWebView, finished by
 * ElteVia.releaseWebView). It loads the index page at the requested width and hands the view to
 * PrintingWebView.
 */
public class WebViewActivity extends Activity {
    static final String ACTION_RELEASE = "ACTION_WEBVIEW_ACTIVITY_RELEASE";

    private WebView webView;

    private final BroadcastReceiver releaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the TEMPLATE_WIDTH extra the stored width is used; storing it back keeps it for
        // later starts.
        int width = getIntent().getIntExtra(ElteVia.TEMPLATE_WIDTH, ElteVia.getWebViewWidth(this));
        ElteVia.setWebViewWidth(this, width);

        webView = new WebView(this);
        // PrintingWebView calls the page's render function through evaluateJavascript, so
        // JavaScript must be on.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ElteVia.setWebViewHashCode(this, webView);
        // attach resets the content height, so nothing can be captured until a new render.
        PrintingWebView.getInstance().attach(webView, width);
        if (PrintingWebView.getInstance().getIndexUrl() != null) {
            webView.loadUrl(PrintingWebView.getInstance().getIndexUrl());
        }

        IntentFilter filter = new IntentFilter(ACTION_RELEASE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take the export flag; RECEIVER_NOT_EXPORTED keeps other apps
            // from sending the release action.
            registerReceiver(releaseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(releaseReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(releaseReceiver);
        // Detach runs before destroy so PrintingWebView stops using the view before it is
        // destroyed.
        PrintingWebView.getInstance().detach(webView);
        webView.destroy();
        super.onDestroy();
    }
}
