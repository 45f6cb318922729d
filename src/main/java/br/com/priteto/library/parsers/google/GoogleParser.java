package br.com.priteto.library.parsers.google;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a directions answer (JSON) from the URL and turns the encoded polyline of each step of the
 * first route into points.
 */
public class GoogleParser {
    private final String url;

    public GoogleParser(String url) {
        this.url = url;
    }

    /**
     * Returns an empty route when the answer cannot be read or has no route.
     */
    public Route parse() {
        Route route = new Route();
        try {
            JSONObject json = new JSONObject(read());
            JSONArray routes = json.getJSONArray("routes");
            if (routes.length() == 0) {
                return route;
            }
            JSONArray steps = routes.getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
            for (int i = 0; i < steps.length(); i++) {
                route.addPoints(decodePolyline(steps.getJSONObject(i).getJSONObject("polyline").getString("points")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return route;
    }

    private String read() throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Encoded polyline: each coordinate is the difference from the previous one, in 1e-5 degrees,
     * zig-zag signed, in 5-bit chunks offset by 63.
     */
    static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
