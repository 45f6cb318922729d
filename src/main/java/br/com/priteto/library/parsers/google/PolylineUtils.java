/*
 * Reads KML coordinate text into a map polyline and derives summary points from a polyline's
 * points. parseKML takes the span between the coordinates tags, turns each space-separated pair
 * into a LatLng and adds it to a visible, 10-wide PolylineOptions. calculateMidPoint averages the
 * points, and calculateExtremePoints returns the south-west and north-east corners of their
 * bounding box.
 */
package br.com.priteto.library.parsers.google;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

public class PolylineUtils {

	// KML coordinates are "longitude,latitude" pairs separated by spaces
	public static PolylineOptions parseKML(String text) {
		
		PolylineOptions pOpt = new PolylineOptions();
		pOpt.width(10);
		pOpt.visible(true);

		int coordenadas = "<coordinates>".length();

		int i = text.indexOf("<coordinates>") + coordenadas;
		int f = text.indexOf("</coordinates>");
		
		if ((i == -1) || (f == -1)) {
			return pOpt;
		}

		// Example: for <coordinates>1,2 3,4</coordinates> the loop adds (2,1), then finds no
		// further space, uses f as the end, adds (4,3) and stops.
		int div = text.indexOf(",", i + 1);
		
		int space = 0;
		
		while (div != -1) {
			space = text.indexOf(" ", div + 1);
			
			// The last pair has no trailing space, so the closing tag ends it.
			if (space == -1) {
				space = f;
			}
			
			// Latitude is the second number of each pair, longitude the first.
			// An optional altitude may follow the latitude after another comma.
			int latEnd = text.indexOf(",", div + 1);
			if ((latEnd == -1) || (latEnd > space)) {
				latEnd = space;
			}
			LatLng pos = new LatLng(
					Double.parseDouble(text.substring(div + 1, latEnd)),
					Double.parseDouble(text.substring(i, div)));
			
			pOpt.add(pos);
			
			i = space + 1;
			
			// Stop after the pair that reached the closing tag so commas beyond it are not read.
			if (space >= f) {
				break;
			}
			
			div = text.indexOf(",", i + 1);
		}
		
		return pOpt;
	}
	
	public static LatLng calculateMidPoint(PolylineOptions pOpt) {
		double total = 0;

		double latitude = 0;
		double longitude = 0;
		
		for (LatLng point : pOpt.getPoints()) {
			latitude += point.latitude;
			longitude += point.longitude;
			
			total ++;
		}
		
		return new LatLng(latitude/total, longitude/total);
	}
	
	public static LatLng[] calculateExtremePoints(PolylineOptions pOpt) {
		// Bounds start at the opposite ends of the valid ranges so the first point replaces all
		// four.
		double minLat = 90;
		double minLon = 180;
		
		double maxLat = -90;
		double maxLon = -180;
		
		for (LatLng point : pOpt.getPoints()) {
			if (point.latitude < minLat) {
				minLat = point.latitude;
			}
			
			if (point.longitude < minLon) {
				minLon = point.longitude;
			}
			
			if (point.latitude > maxLat) {
				maxLat = point.latitude;
			}
			
			if (point.longitude > maxLon) {
				maxLon = point.longitude;
			}
		}
		
		LatLng[] extremePoints = new LatLng[2];
		
		extremePoints[0] = new LatLng(minLat, minLon);
		extremePoints[1] = new LatLng(maxLat, maxLon);
		
		return extremePoints;
	}
	
}
