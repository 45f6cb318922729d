/*
 * Ends the session locally by removing the stored JWT token and its expiration from the SDK's
 * shared preferences, then handing those preferences and the "com.solsavio.pg.pk." key fragment to
 * SharedPreferencesUtils for removal.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.solsavio.mobipix.onboard.sdk.utils.SharedPreferencesUtils;

public class LogoutController {

    public void logout(@NonNull Context context) {
        SharedPreferences prefs = SharedPreferencesUtils.getSharedPreferences(context);

        prefs.edit().remove("com.solsavio.mobipix.onboard.sdk.jwtToken").apply();
        prefs.edit().remove("com.solsavio.mobipix.onboard.sdk.jwtToken.expiration").apply();

        SharedPreferencesUtils.removeSharedPreferencesContains(prefs, "com.solsavio.pg.pk.");
    }
    
}
