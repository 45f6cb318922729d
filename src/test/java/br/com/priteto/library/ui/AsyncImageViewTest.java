/*
 * Serves a generated PNG from a local server, sets its http URI on the view and polls until a
 * drawable appears. It then checks the bitmap width and that the download was stored in the cache
 * directory.
 */
package br.com.priteto.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AsyncImageViewTest {

    @Test
    public void baixaAImagemParaOCacheEAMostra() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO encodes the PNG on the JVM side, since the bytes are served by the host HTTP
        // server.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/logo.png", troca -> {
            troca.sendResponseHeaders(200, png.size());
            try (OutputStream out = troca.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        servidor.start();
        try {
            AsyncImageView imagem = new AsyncImageView(RuntimeEnvironment.getApplication());
            String endereco = "127.0.0.1:" + servidor.getAddress().getPort() + "/logo.png";
            imagem.setImageURI(Uri.parse("http://" + endereco));

            // Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so a
            // result posted from the download can reach the view.
            for (int i = 0; i < 500 && imagem.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNotNull(imagem.getDrawable());
            assertEquals(20, ((BitmapDrawable) imagem.getDrawable()).getBitmap().getWidth());
            // The cache file is named by host, port and path without the scheme, under the app's
            // cache directory.
            assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), endereco).isFile());
        } finally {
            servidor.stop(0);
        }
    }
}
