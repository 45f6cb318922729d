/*
 * Stores the JWT and its expiration in shared preferences, answers expiry questions from the
 * stored millisecond timestamp, and refreshes the token asynchronously. refreshToken sends the
 * stored token to the refresh endpoint. A 200 reply with a body replaces the token, the expiration
 * and the gateway public keys. Any other HTTP reply clears the stored token. A transport failure
 * only logs and leaves the stored values unchanged. Expiry checks read the stored value fresh each
 * time, so they see a refresh once its callback has written the new values.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.dto.AuthResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JwtUtils {
    public static final String TAG = "JwtUtils";

    /**
     * Both products fit in int arithmetic: 43,200,000 and 86,400,000 are below the int limit.
     */
    public static final long TWELVE_HOURS_IN_MILLIS = 12 * 60 * 60 * 1000;
    public static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;

    public static void setJwtToken(final Context context, final String jwtToken, final Long tokenExpirationTimestamp) {
        final SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences(context);
        preferences.edit().putString("com.solsavio.mobipix.onboard.sdk.jwtToken", jwtToken).apply();
        // Two separate editors each apply; putString with null removes the token key, and a null
        // expiration is stored as 0, which isJWTTokenExpired treats as expired.
        preferences.edit().putLong("com.solsavio.mobipix.onboard.sdk.jwtToken.expiration", tokenExpirationTimestamp != null ? tokenExpirationTimestamp : 0).apply();
    }

    @Deprecated
    public static <T> String getJwtToken(final Context context, final OnboardCallback<MobiPixResponseDTO<T>> callback) {
        Log.i(TAG, "Retrieving jwt token...");

        return SharedPreferencesUtils.getSharedPreferences(context).getString("com.solsavio.mobipix.onboard.sdk.jwtToken", null);
    }

    public static String getJWTTokenSync(final Context context) {
        Log.i(TAG, "Retrieving jwt token (sync)...");

        // Returns null when no token is stored or after it has been cleared.
        return SharedPreferencesUtils.getSharedPreferences(context).getString("com.solsavio.mobipix.onboard.sdk.jwtToken", null);
    }

    public static long getJWTTokenExpSync(final Context context) {
        // Defaults to 0 when no expiration was ever stored.
        long jwtToken = SharedPreferencesUtils.getSharedPreferences(context).getLong("com.solsavio.mobipix.onboard.sdk.jwtToken.expiration", 0);
        Log.d(TAG, "JWT Token expiration: " + new Date(jwtToken));
        return jwtToken;
    }

    public static boolean isJWTTokenExpired(final Context context) {
        // The stored expiration must be in milliseconds to compare with currentTimeMillis; a token
        // with no stored expiration always counts as expired.
        return getJWTTokenExpSync(context) < System.currentTimeMillis();
    }

    public static boolean isJWTTokenExpiringSoon(final Context context) {
        // True when the expiration is later than now minus twelve hours. At now = 100 h, an
        // expiration of 95 h gives true (95 > 88) and 80 h gives false; so any unexpired token, or
        // one expired less than twelve hours ago, yields true.
        return getJWTTokenExpSync(context) > System.currentTimeMillis() - TWELVE_HOURS_IN_MILLIS;
    }

    public static void refreshToken(final Context context) {
        final String token = getJWTTokenSync(context);
        if (token != null) {
            MobiPixService service = initRetrofit(context);
            // enqueue returns at once; the callbacks run later, on the main thread on Android, so
            // the stored token changes only after this method has returned.
            service.refreshToken("Bearer " + token).enqueue(
                    new Callback<AuthResponseDTO>() {
                        @Override
                        public void onResponse(Call<AuthResponseDTO> call, Response<AuthResponseDTO> response) {
                            // Only status 200 with a body counts as success; any other HTTP reply,
                            // including server errors, takes the clearing path below.
                            if (response.code() == 200 && response.body() != null) {
                                AuthResponseDTO authResponseDTO = response.body();
                                String refreshToken = authResponseDTO.getMobiPixJWTToken();
                                Long refreshTokenExpiration = authResponseDTO.getTokenExpiration();
                                setJwtToken(context, refreshToken, refreshTokenExpiration);
                                PaymentGatewayUtils.setPaymentGatewayPublicKey(context, authResponseDTO.getPaymentGatewaysPK());
                                return;
                            }
                            Log.e(TAG, "Refresh JWT Token UNAUTHORIZED.");

                            // clear Tokens
                            setJwtToken(context, null, null);
                            PaymentGatewayUtils.setPaymentGatewayPublicKey(context, null);
                        }

                        @Override
                        public void onFailure(Call<AuthResponseDTO> call, Throwable t) {
                            // Transport failures such as no connectivity leave the stored token
                            // and keys as they were.
                            Log.e(TAG, "Refresh JWT Token FAILED.", t);
                        }
                    }
            );
        } else {
            Log.e(TAG, "JWT Token is required to refreshing process.");
        }
    }

    /**
     * Builds a new Retrofit client per call; getEnvironmentUrl throws if no environment is
     * configured, and the exception reaches the refreshToken caller before any request is sent.
     */
    private static MobiPixService initRetrofit(Context context) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build()
                .create(MobiPixService.class);
    }
}
