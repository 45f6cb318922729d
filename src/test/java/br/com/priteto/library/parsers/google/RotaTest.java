/*
 * Reads routes two ways: KML coordinate text into a polyline with its midpoint and extremes, and a
 * directions JSON fetched from a local server, decoding each step's encoded polyline in order.
 */
package br.com.priteto.library.parsers.google;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RotaTest {

    @Test
    public void leOsPontosDoKmlECalculaMeioEExtremos() {
        PolylineOptions linha = PolylineUtils.parseKML(
                "<kml><coordinates>-46.0,-23.0 -47.0,-22.0 -45.0,-24.0</coordinates></kml>");

        // KML gives longitude first, so "-46.0,-23.0" becomes LatLng(-23.0, -46.0).
        assertEquals(List.of(new LatLng(-23.0, -46.0), new LatLng(-22.0, -47.0), new LatLng(-24.0, -45.0)), linha.getPoints());
        // (-23, -46) is halfway between the extremes checked below: (-24 + -22) / 2 and (-47 +
        // -45) / 2.
        assertEquals(new LatLng(-23.0, -46.0), PolylineUtils.calculateMidPoint(linha));
        LatLng[] extremos = PolylineUtils.calculateExtremePoints(linha);
        // Each extreme takes latitude and longitude separately: minimum latitude -24 with minimum
        // longitude -47, a point not in the input.
        assertEquals(new LatLng(-24.0, -47.0), extremos[0]);
        assertEquals(new LatLng(-22.0, -45.0), extremos[1]);
    }

    @Test
    public void leOsPontosDoKmlComAltitude() {
        // The third value, the altitude, is ignored.
        PolylineOptions linha = PolylineUtils.parseKML(
                "<kml><coordinates>-46.0,-23.0,760.0 -47.0,-22.0,540.0</coordinates></kml>");

        assertEquals(List.of(new LatLng(-23.0, -46.0), new LatLng(-22.0, -47.0)), linha.getPoints());
    }

    @Test
    public void leARotaDasDirecoes() throws Exception {
        byte[] resposta = ("{\"routes\":[{\"legs\":[{\"steps\":["
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
                + "{\"polyline\":{\"points\":\"_flwFn`faV_mqNvxq`@\"}}]}]}]}").getBytes(StandardCharsets.UTF_8);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/directions", troca -> {
            troca.sendResponseHeaders(200, resposta.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(resposta);
            }
        });
        servidor.start();
        try {
            Route rota = new GoogleParser("http://127.0.0.1:" + servidor.getAddress().getPort() + "/directions").parse();

            // The first step's last point and the second step's first point are both kept, so
            // 40.7, -120.95 appears twice.
            assertEquals(List.of(new LatLng(38.5, -120.2), new LatLng(40.7, -120.95),
                    new LatLng(40.7, -120.95), new LatLng(43.252, -126.453)), rota.getPoints());
        } finally {
            servidor.stop(0);
        }
    }
}
