/*
 * Reads the configured environment name and its base URL from the SDK's shared preferences.
 * getEnvironmentUrl calls getEnvironment to build its key, so a missing environment name throws
 * before the URL is looked up. Both failures raise MobiPixConfigurationException without a throws
 * clause, so that exception is unchecked and propagates to callers such as JwtUtils.initRetrofit.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.exception.MobiPixConfigurationException;

public class EnvironmentUtils {

    private static final String TAG = "EnvironmentUtils";

    /**
     * The URL key is the environment key plus "_" and the environment name, so environment "prod"
     * reads "com.solsavio.mobipix.onboard.sdk.environment_prod". Neither getter returns null; both
     * throw when the value is unset.
     */
    public static String getEnvironmentUrl(final Context context) {
        final String environmentUrl = SharedPreferencesUtils.getSharedPreferences(context).getString("com.solsavio.mobipix.onboard.sdk.environment_" + getEnvironment(context), null);
        // Logs the full configured URL at info level on every lookup.
        Log.i(TAG, "environmentUrl from sharedPreferences: " + environmentUrl);
        if (environmentUrl == null) {
            throw new MobiPixConfigurationException("Could not retrieve environment URL. Did you configure it on init()? " +
                    "Or in AndroidManifest.xml?");
        }
        return environmentUrl;
    }

    public static String getEnvironment(final Context context) {
        final String environment = SharedPreferencesUtils.getSharedPreferences(context).getString("com.solsavio.mobipix.onboard.sdk.environment", null);
        Log.i(TAG, "environment from sharedPreferences: " + environment);
        if (environment == null) {
            throw new MobiPixConfigurationException("Could not retrieve environment. Did you configure it on init()? " +
                    "Or in AndroidManifest.xml?");
        }
        return environment;
    }
}
