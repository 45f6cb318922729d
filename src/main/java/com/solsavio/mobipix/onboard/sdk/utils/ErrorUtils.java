/*
 * Turns a failed Retrofit response into a string for logging. A null response yields a fixed
 * message. Otherwise the result is the error body text, or the exception message if reading the
 * body fails.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.util.Log;

import retrofit2.Response;

public class ErrorUtils {

    public static String extractErrorDetails(final String tag, final Response response) {
        // Stays null when the response has no error body, so a successful response returns null.
        String errorBody = null;
        if (response == null) {
            Log.e(tag, "Response is null");
            errorBody = "Response is null";
            return errorBody;
        }

        try {
            if (response.errorBody() != null) {
                // string() reads the body stream to its end, so it can be read only once per
                // response.
                errorBody = response.errorBody().string();
            }

            Log.e(tag, "Response Error. code: " + response.code() + ", body: " + response.body() + ", errorBody: " + errorBody);
        } catch (Exception e) {
            errorBody = e.getMessage();
            Log.e(tag, "Exception Response Error. code: " + response.code() + ", body: " + response.body() + ", unexpected error: " + errorBody, e);
        }
        return errorBody;
    }
}
