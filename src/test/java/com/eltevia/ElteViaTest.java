/*
 * Tests ElteVia's rendering of print slices from an HTML page in a WebView, under Robolectric.
 * initWebView starts WebViewActivity through an Intent, which the test picks up and builds itself.
 * generateH5Images then evaluates a render(...) call, and the page's callback answers with the
 * content height; the Observable emits a list of image byte arrays. releaseWebView finishes the
 * activity. The main looper must be idled by hand for queued work to run.
 */
package com.eltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ElteViaTest {

    @Test
    public void geraAsFatiasDeImpressaoDoModeloComOsDados() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ElteVia.setIndexPage("file:///android_asset/h5/index.html");
        ElteVia.initWebView(app, 384);
        // initWebView only starts the activity, so the test takes the started Intent and builds
        // WebViewActivity from it.
        Intent pedido = shadowOf(app).getNextStartedActivity();
        ActivityController<WebViewActivity> tela = Robolectric.buildActivity(WebViewActivity.class, pedido).setup();
        ShadowWebView webView = shadowOf(findWebView(tela.get()));
        assertEquals("file:///android_asset/h5/index.html", webView.getLastLoadedUrl());
        assertEquals(384, ElteVia.getWebViewWidth(app));

        // test() subscribes immediately, so an emission that arrives later is still captured.
        TestObserver<List<byte[]>> fatias = ElteVia.generateH5Images("bilhete", "{\"poltrona\":12}").test();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("render('bilhete', {\"poltrona\":12})", webView.getLastEvaluatedJavascript());
        // the index page answers with the height of the rendered content
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("600");
        // Polls up to 500 times with a 5 ms sleep, about 2.5 s, idling the main looper each pass,
        // until a slice list or an error arrives.
        for (int i = 0; i < 500 && fatias.valueCount() == 0 && fatias.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        fatias.assertNoErrors();
        List<byte[]> imagens = fatias.values().get(0);
        // A content height of 600 is expected to yield three non-empty slices.
        assertEquals(3, imagens.size());
        for (byte[] imagem : imagens) {
            assertTrue(imagem.length > 0);
        }

        ElteVia.releaseWebView(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tela.get().isFinishing());
    }

    /**
     * The WebView is taken as the first child of the activity's content view.
     */
    private static WebView findWebView(WebViewActivity tela) {
        return (WebView) ((android.view.ViewGroup) tela.findViewById(android.R.id.content)).getChildAt(0);
    }
}
