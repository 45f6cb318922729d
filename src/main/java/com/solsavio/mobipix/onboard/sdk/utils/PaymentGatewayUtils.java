/*
 * Persists payment-gateway public keys in the SDK's shared preferences, one string per gateway and
 * key version, and reads them back singly or as a whole map. The setter flattens a map of gateway
 * to (version to key) into prefixed keys and commits them with a single editor. Existing entries
 * whose gateway and version are absent from the new map stay in place.
 * getAllAvailablePaymentGatewaysPKs scans every preference for the prefix, so it also returns keys
 * written earlier under versions the server no longer sends.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keys are stored as "com.solsavio.pg.pk.<gateway>_<keyVersion>", so gateway "abc" with key version 2
 * becomes "com.solsavio.pg.pk.abc_2".
 */
public class PaymentGatewayUtils {
    private static final String TAG = "PaymentGatewayUtils";

    public static void setPaymentGatewayPublicKey(final Context context, final Map<String, Map<Integer, String>> paymentGatewaysPK) {
        try {
            final SharedPreferences.Editor editor = SharedPreferencesUtils.getSharedPreferences(context).edit();
            // A null map throws here; the catch logs it and nothing is written.
            final Iterator<Map.Entry<String, Map<Integer, String>>> iterator = paymentGatewaysPK.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, Map<Integer, String>> entryGateway = iterator.next();
                final String gatewayName = entryGateway.getKey();
                final Iterator<Map.Entry<Integer, String>> iteratorKeyVersion = entryGateway.getValue().entrySet().iterator();
                while (iteratorKeyVersion.hasNext()) {
                    final Map.Entry<Integer, String> entryKeyVersion = iteratorKeyVersion.next();
                    // a missing key version falls back to 1
                    final Integer keyVersion = entryKeyVersion.getKey() == null ? 1 : entryKeyVersion.getKey();
                    final String publicKey = entryKeyVersion.getValue();
                    // Putting a null public key removes that entry instead of storing null.
                    editor.putString("com.solsavio.pg.pk." + gatewayName + "_" + keyVersion, publicKey);
                }
            }
            // All puts commit together in one apply, so readers never see a partly written set
            // from this call.
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "Exception while setting PaymentGateway Public key", e);
        }
    }

    /**
     * The version must match the stored suffix exactly; an unknown gateway or version yields null.
     */
    public static String getPaymentGatewayPublicKey(final Context context, final String paymentGatewayName, final int keyVersion) {
        return SharedPreferencesUtils.getSharedPreferences(context).getString("com.solsavio.pg.pk." + paymentGatewayName + "_" + keyVersion, null);
    }

    /**
     * Returns entries keyed by "<gateway>_<keyVersion>" with the prefix stripped. Non-string
     * values are converted with toString, and null values are skipped.
     */
    public static Map<String, String> getAllAvailablePaymentGatewaysPKs(final Context context) {
        final Map<String, String> paymentGatewaysPKs = new HashMap<>();
        final Map<String, ?> preferencesMap = SharedPreferencesUtils.getSharedPreferences(context).getAll();
        Iterator<? extends Map.Entry<String, ?>> iterator = preferencesMap.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, ?> entry = iterator.next();
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if (key.startsWith("com.solsavio.pg.pk.")) {
                final String paymentGateway = key.replace("com.solsavio.pg.pk.", "");
                if (value != null) {
                    if (value instanceof String) {
                        final String publicKeyEncoded = (String) value;
                        paymentGatewaysPKs.put(paymentGateway, publicKeyEncoded);
                    } else {
                        paymentGatewaysPKs.put(paymentGateway, value.toString());
                    }
                }
            }
        }

        return paymentGatewaysPKs;
    }

}
