/*
 * Starts a server sync through the SDK singleton whenever a connectivity broadcast finds an active
 * network that is both connected and available. onReceive hands off to the static
 * onNetworkStatusChanged, which other code can also call directly. That method checks the active
 * NetworkInfo, fetches the SDK instance and passes it to onNetworkAvailable. onNetworkAvailable
 * announces START_SYNC, runs executeSyncServerTasks, and then announces FINISH_SYNC_OK or
 * FINISH_SYNC_ERROR from the callback. A missing network, a null instance or an uninitialized SDK
 * ends the call with only a log entry.
 */
package com.solsavio.mobipix.onboard.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.exception.SDKNotInitializedException;

/**
 * This util listened for Network connectivity in order to sync local stored data with the cloud automatically
 */
public class MobiPixOnboardNetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "MobiPixOnboardNCR";

    /**
     * Action strings for the ordered broadcasts that frame a sync: START_SYNC is sent first, and
     * one of the two FINISH actions follows only when the sync callback fires.
     */
    public static final String BROADCAST_START_SYNC = "com.solsavio.mobipix.onboard.sdk.START_SYNC";

    public static final String BROADCAST_FINISH_SYNC_OK = "com.solsavio.mobipix.onboard.sdk.FINISH_SYNC_OK";

    public static final String BROADCAST_FINISH_SYNC_ERROR = "com.solsavio.mobipix.onboard.sdk.FINISH_SYNC_ERROR";

    public MobiPixOnboardNetworkChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        MobiPixOnboardNetworkChangeReceiver.onNetworkStatusChanged(context);
    }

    /**
     * Static, so it can run without a receiver instance; the context must be able to supply the
     * connectivity system service.
     */
    public static void onNetworkStatusChanged(final Context context) {
        Log.d(TAG, "### Network connectivity change detected");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo gives null when there is no default network, so no sync is
        // attempted.
        if (activeNetwork == null) {
            Log.d(TAG, "NetworkInfo is not available.");
            return;
        }

        // Network available
        if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            Log.d(TAG, "Network is connected and available! state=" + activeNetwork.getState());
            try {
                // getInstance can either throw SDKNotInitializedException, which is caught below,
                // or return null; both cases skip the sync.
                MobiPixOnboard mobiPixOnboard = MobiPixOnboard.getInstance();
                if (mobiPixOnboard == null) {
                    Log.e(TAG, "Network change happened when the SDK is not available!");
                    return;
                }
                onNetworkAvailable(context, mobiPixOnboard);
            } catch (SDKNotInitializedException sne) {
                Log.e(TAG, "Network change happened when the SDK was not initialized yet", sne);
            }
            return;
        }
        Log.d(TAG, "NetworkInfo is not available. state=" + activeNetwork.getState());
    }

    private static void onNetworkAvailable(final Context context, final MobiPixOnboard mobiPixOnboard) {
        try {
            // START_SYNC goes out before the sync call, so if executeSyncServerTasks throws,
            // listeners see a start with no matching FINISH broadcast; the catch below only logs.
            sendBroadcastNotification(context, BROADCAST_START_SYNC);
            mobiPixOnboard.executeSyncServerTasks(context, new OnboardCallback<MobiPixResponseDTO<Void>>() {
                @Override
                public void onSuccess(MobiPixResponseDTO<Void> result) {
                    Log.i(TAG, "onNetworkAvailable.onSuccess: Sync success: " + result);
                    sendBroadcastNotification(context, BROADCAST_FINISH_SYNC_OK);
                }

                @Override
                public void onError(MobiPixResponseDTO<Void> result) {
                    Log.e(TAG, "onNetworkAvailable.onError: Error inside sync: " + result);
                    sendBroadcastNotification(context, BROADCAST_FINISH_SYNC_ERROR);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onNetworkAvailable: Error while sync", e);
        }
    }

    private static void sendBroadcastNotification(final Context context, final String broadcastType) {
        Intent localIntent = new Intent(broadcastType);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An ordered broadcast with no receiver permission is delivered to matching receivers one
        // at a time, in priority order.
        context.sendOrderedBroadcast(localIntent, null);
    }
}
