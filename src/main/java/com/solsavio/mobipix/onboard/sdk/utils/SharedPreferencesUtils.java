/*
 * Opens the SDK's preferences store, encrypted when possible and plain when the encrypted store
 * cannot be opened, and adds helpers that read every entry as text or remove entries by key
 * substring. getAllSharedPreferences opens its store through getSharedPreferences, while
 * removeSharedPreferencesContains works on whatever store the caller passes in. The two stores use
 * different file names, so values saved in one mode are not visible in the other.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.solsavio.mobipix.onboard.sdk.controller.EventController;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtils {
	private static final String TAG = "SharedPrefsUtils";

	public static SharedPreferences getSharedPreferences(Context context) {
		SharedPreferences sharedPreferences= null;
		try {
			MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
					.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
					.build();
			sharedPreferences = EncryptedSharedPreferences.create(context,
					"secret_shared_prefs_v1",
					masterKey,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
		} catch (GeneralSecurityException | IOException | RuntimeException | Error exp) {
			// Catching Error as well as exceptions means any failure to build the key or open the
			// encrypted file ends in the fallback instead of propagating.
			exp.printStackTrace();
			Log.e(TAG,"Error reading secure preferences: " +exp.getMessage(), exp);
			// Falls back to the regular (unencrypted) preferences
			try {
				// Reporting has its own try, so a failure there cannot stop the fallback below.
				EventController.getInstance(context).error(TAG, "Could not create shared pref: " + exp.getMessage(), exp);
			} catch (Exception e) {
				Log.e(TAG, "Error saving event for secure secure preferences", exp);
				e.printStackTrace();
			}
			sharedPreferences = context.getSharedPreferences("shared_pref_v1", Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}

	public static Map<String, String> getAllSharedPreferences(Context context) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		Map<String, String> preferencesMap = new HashMap<>();
		for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
			// Non-string values such as numbers or booleans are stored as their toString text;
			// null values are skipped.
			if (entry.getValue() instanceof String) {
				preferencesMap.put(entry.getKey(), (String) entry.getValue());
			} else if (entry.getValue() != null) {
				preferencesMap.put(entry.getKey(), entry.getValue().toString());
			}
		}
		return preferencesMap;
	}

	public static void removeSharedPreferencesContains(SharedPreferences securePrefs, String keyContains){
		Map<String, ?> allSharedPrefs = securePrefs.getAll();
		for (Map.Entry<String, ?> entry : allSharedPrefs.entrySet()){
			// The key matches on a plain substring anywhere in it, so an empty keyContains removes
			// every entry. Each removal is applied separately.
			if (entry.getKey().contains(keyContains)){
				Log.d(TAG,"Removing Shared Preference with key: "+entry.getKey());
				securePrefs.edit().remove(entry.getKey()).apply();
			}
		}
	}
}
