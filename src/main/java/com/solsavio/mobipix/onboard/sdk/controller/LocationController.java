/*
 * Keeps the most recent GPS fix for the SDK. init registers a listener with the system
 * LocationManager that stores every delivered Location in lastKnownLocation, which
 * getLastKnownLocation returns. The field stays null until a fix arrives, and init logs a warning
 * event and returns without registering when the service is missing or neither location permission
 * is granted.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

public class LocationController {

    private static final String TAG = "LocationController";
    /**
     * Minimum interval between updates handed to requestLocationUpdates: 5 * 1000 = 5000 ms.
     */
    private static final long LOCATION_REFRESH_TIME = 5 * 1000;     /* 5 seconds in milliseconds */
    private static final float LOCATION_REFRESH_DISTANCE = 10;     /* 10 meters */

    /**
     * Written from the listener callback and read by getLastKnownLocation; null until the first
     * fix.
     */
    private Location lastKnownLocation = null;

    private final EventController eventController;

    public LocationController(EventController eventController) {
        this.eventController = eventController;
    }

    public void init(@NonNull Context context) {
        Log.i(TAG, "Initializing location services...");
        eventController.info(TAG, "METHOD=init");

        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                lastKnownLocation = location;
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            Log.w(TAG, "Could not initialize Location services. Could not find system service LOCATION_SERVICE.");
            eventController.warn(TAG, "METHOD=init;RESULT=Could not find system service LOCATION_SERVICE.");
            return;
        }

        // Check permissions
        boolean missingPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission counts as missing only when both are denied; holding either coarse or
            // fine alone lets init go on.
            missingPermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }
        else {
             // Before API 23 (M) checkSelfPermission is not available, so the same check uses
             // checkPermission with this process's pid and uid.
             missingPermission = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED &&
                            context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED;
        }
        if (missingPermission) {
            Log.w(TAG, "Could not initialize Location services. Did you grant permissions for ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION?");
            eventController.warn(TAG, "METHOD=init;RESULT=No granted permissions for location");
            return;
        }

        // This overload delivers callbacks on the calling thread's Looper, so init must run on a
        // thread that has one; each init call registers another listener.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, locationListener);
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }
}
