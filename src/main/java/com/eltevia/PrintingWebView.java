package com.eltevia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The WebView that renders printing content, shared by the whole app. WebViewActivity owns the
 * view and attaches it here. The index page (setIndexUrl) holds the templates and must define the
 * JavaScript function render(templateName, data): it shows the template filled with data and
 * returns the height of the content in pixels (CSS pixels times devicePixelRatio).
 */
public class PrintingWebView {
    private static final PrintingWebView INSTANCE = new PrintingWebView();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String indexUrl;
    private WebView webView;
    private int width;
    private int contentHeight;

    private PrintingWebView() {
    }

    public static PrintingWebView getInstance() {
        return INSTANCE;
    }

    public void setIndexUrl(String url) {
        this.indexUrl = url;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    /**
     * Called by WebViewActivity once its WebView exists; the view renders at the given width.
     */
    void attach(WebView webView, int width) {
        this.webView = webView;
        this.width = width;
        this.contentHeight = 0;
    }

    /**
     * Called by WebViewActivity when it is destroyed; later requests fail until it starts again.
     */
    void detach(WebView webView) {
        if (this.webView == webView) {
            this.webView = null;
        }
    }

    /**
     * Renders the template with the JSON data on the index page; completes when the page answers
     * with the content height.
     */
    public Completable loadPrintingContent(String templateName, String jsonObjectString) {
        return Completable.create(emitter -> mainHandler.post(() -> {
            if (webView == null) {
                emitter.onError(new PageNotLoadedException("WebView not initialised: call ElteVia.initWebView first"));
                return;
            }
            String script = "render(" + quote(templateName) + ", " + jsonObjectString + ")";
            webView.evaluateJavascript(script, value -> {
                try {
                    contentHeight = (int) Math.ceil(Double.parseDouble(value));
                } catch (NumberFormatException | NullPointerException e) {
                    contentHeight = 0;
                }
                if (contentHeight > 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new PageNotLoadedException("Template " + templateName + " rendered no content: " + value));
                }
            });
        }));
    }

    /**
     * Draws the rendered content, full width and full height, on a white bitmap.
     */
    public Single<Bitmap> captureWebView() {
        return Single.create(emitter -> mainHandler.post(() -> {
            if (webView == null || contentHeight <= 0) {
                emitter.onError(new PageNotLoadedException("Nothing rendered to capture"));
                return;
            }
            webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY));
            webView.layout(0, 0, width, contentHeight);
            Bitmap bitmap = Bitmap.createBitmap(width, contentHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            webView.draw(canvas);
            emitter.onSuccess(bitmap);
        }));
    }

    private static String quote(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
