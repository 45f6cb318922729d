package br.com.priteto.library.parsers.google;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a route, in order from origin to destination.
 */
public class Route {
    private final List<LatLng> points = new ArrayList<>();

    public void addPoints(List<LatLng> points) {
        this.points.addAll(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
