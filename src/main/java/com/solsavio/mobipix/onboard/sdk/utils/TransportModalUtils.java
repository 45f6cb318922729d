package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class TransportModalUtils {
    public static final String TAG = "TransportModalUtils";
    public static final String TRANSPORT_MODAL_DEFAULT = "ROAD_BUS";

    private TransportModalUtils() {
    }

    /**
     * Return the transport modal of the device. The transport modal is read from the
     * metadata field {@code com.solsavio.mobipix.onboard.sdk.transportmodal} in the app's manifest,
     * falling back to {@code ROAD_BUS} when it is absent.
     */
    public static String getCurrentTransportModal(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Metadata is only filled in when it is requested with GET_META_DATA.
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metadata = app.metaData;
            // metaData is null when the manifest declares no meta-data at all.
            if (app.metaData == null) {
                Log.w(TAG, "Application metadata for TransportModal (com.solsavio.mobipix.onboard.sdk.transportmodal) not found.");
                return TRANSPORT_MODAL_DEFAULT;
            }

            // The default is also returned when the key is missing or holds a value that is not a
            // String.
            return metadata.getString("com.solsavio.mobipix.onboard.sdk.transportmodal", TRANSPORT_MODAL_DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Application metadata for TransportModal (com.solsavio.mobipix.onboard.sdk.transportmodal) not found. Error: " + e.getMessage());
            return TRANSPORT_MODAL_DEFAULT;
        }
    }
}
