/*
 * Resolves which backend environment the SDK uses and its base URL, then stores both in shared
 * preferences. An explicit environment name takes priority. Otherwise the name is read from the
 * application's manifest metadata, defaulting to PROD, and a DEV environment may override its URL
 * from a second metadata key.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.constants.Environment;
import com.solsavio.mobipix.onboard.sdk.exception.MobiPixConfigurationException;
import com.solsavio.mobipix.onboard.sdk.utils.SharedPreferencesUtils;

import java.util.Arrays;

public class EnvironmentController {

    private static final String TAG = "EnvironmentController";

    public void init(Context context, String environmentName) {

        SharedPreferences sharedPreferences = SharedPreferencesUtils.getSharedPreferences(context);

        String environment;
        String environmentValue;

        if (environmentName != null) {
            // Environment.valueOf is exact and case-sensitive; any unknown name is turned into a
            // MobiPixConfigurationException that lists the accepted values.
            try {
                environment = environmentName;
                environmentValue = Environment.valueOf(environmentName).getBaseUrl();
            } catch (Exception e) {
                throw new MobiPixConfigurationException("Invalid environment name: " + environmentName + ". Accepted values: " + Arrays.toString(Environment.values()));
            }
        } else {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = applicationInfo.metaData;

                if (applicationInfo.metaData == null) {
                    throw new MobiPixConfigurationException("Application metadata not found, please add 'mobipix.sdk.environment' to Application level metadata in order to configure SDK");
                }

                // A missing key falls back to PROD. A present but unknown value makes valueOf
                // throw IllegalArgumentException, which this block does not convert, because only
                // NameNotFoundException is caught.
                environment = metaData.getString("mobipix.sdk.environment", "PROD");
                Environment resolvedEnvironment = Environment.valueOf(environment);
                environmentValue = resolvedEnvironment.getBaseUrl();

                // Only DEV may take a custom URL from metadata; every other environment always
                // uses the base URL defined in the enum.
                if (resolvedEnvironment == Environment.DEV) {
                    environmentValue = metaData.getString("mobipix.sdk.environment.dev", environmentValue);
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new MobiPixConfigurationException(e.getMessage());
            }

        }

        Log.i(TAG, "Current environment: " + environment + ", url: " + environmentValue);
        // The name and the URL are stored under separate keys, with the URL key suffixed by the
        // environment name, for example "..._DEV". Each edit is applied asynchronously on its own.
        sharedPreferences.edit().putString("com.solsavio.mobipix.onboard.sdk.environment", environment).apply();
        sharedPreferences.edit().putString("com.solsavio.mobipix.onboard.sdk.environment_" + environment, environmentValue).apply();
    }

}
