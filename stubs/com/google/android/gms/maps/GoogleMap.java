// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap), not served here: a map that
// takes the lines drawn on it and keeps none.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public void addPolyline(PolylineOptions options) {
    }
}
