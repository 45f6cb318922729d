/*
 * Fetches a route between two points off the UI thread and draws it on a map. execute must get the
 * origin and then the destination. onPreExecute shows a toast, and doInBackground builds the
 * directions URL from a string resource chosen by the mode and parses it with GoogleParser.
 * onPostExecute then adds the route's points to the map as a red, 10-wide polyline.
 */
package br.com.priteto.library.parsers.google;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.priteto.library.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Locale;

public class RouteAsyncTask extends AsyncTask<LatLng, Void, Route> {

	private final Context ctx;
	private final GoogleMap mapView;

	private final RouteSyncTaskMode routeMode;
	
	public enum RouteSyncTaskMode {
		ratmNone, ratmWalking, ratmDriving
	}
	
	public RouteAsyncTask(Context ctx, GoogleMap mapView,
			RouteSyncTaskMode routeMode) {
		this.ctx = ctx;
		this.mapView = mapView;
		this.routeMode = routeMode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Toast.makeText(ctx, R.string.calculando_rota, Toast.LENGTH_SHORT).show();
	}
	
	protected Route doInBackground(LatLng... points) {
		return this.directions(points[0], points[1]);
	}
	
	protected void onPostExecute(Route route) {
		super.onPostExecute(route);

		PolylineOptions pOpt = new PolylineOptions();
		pOpt.width(10);
		pOpt.color(Color.RED);
		pOpt.visible(true);

		for (LatLng point : route.getPoints()) {
			pOpt.add(point);
		}

		this.mapView.addPolyline(pOpt);
	}

	private Route directions(LatLng from, LatLng to) {
		String url;
		
		// Only walking picks the walking URL; ratmNone and ratmDriving both use the driving one.
		// Locale.US keeps a dot as the decimal separator in the coordinates, which fill the format
		// as origin latitude, longitude, then destination latitude, longitude.
		if (this.routeMode == RouteSyncTaskMode.ratmWalking) {
			url = String.format(Locale.US, ctx.getString(R.string.URL_TRACAR_ROTA_A_PE), 
					from.latitude, from.longitude, to.latitude, to.longitude);
		} else {
			url = String.format(Locale.US, ctx.getString(R.string.URL_TRACAR_ROTA_CARRO), 
					from.latitude, from.longitude, to.latitude, to.longitude);
		}

		GoogleParser googleParser = new GoogleParser(url);
		
		return googleParser.parse();
	}

}
