/*
 * Asks the backend for an authenticated ping and reports the outcome through an OnboardCallback
 * without blocking the caller. A null token, or one JwtUtils reports as expired for this context,
 * goes straight to onError with no network call. Otherwise the request carries a Bearer header,
 * and the Retrofit callback maps the result to onSuccess or onError.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerUtils {

	private static final String TAG = "ServerUtils";
	
	public static void pingServerAsync(final String jwtToken, final MobiPixService service, final Context context, final OnboardCallback<String> callback) {
	
		if (jwtToken == null || JwtUtils.isJWTTokenExpired(context)) {
			callback.onError("jwt token (" + jwtToken + ") is expired");
		} else {
			final String authHeader = "Bearer " + jwtToken;
			Call<Void> pingServer = service.pingServer(authHeader);
	
			pingServer.enqueue(new Callback<Void>() {
				@Override
				public void onResponse(final Call<Void> call, final Response<Void> response) {
					// Any non-2xx status counts as failure; onFailure below covers transport
					// errors that bring no HTTP response.
					if (response.isSuccessful()) {
						callback.onSuccess("PING OK!");
					} else {
						Log.e(TAG, "Ping response not valid. httpStatusCode=" + response.code());
						callback.onError("PING FAILED. httpStatusCode=" + response.code());
					}
				}
	
				@Override
				public void onFailure(final Call<Void> call, final Throwable t) {
					Log.e(TAG, "Ping failure.", t);
					callback.onError("PING FAILED. e=" + t.getMessage());
				}
			});
	
		}

	}
}
