/*
 * Starts an SDK session by making sure a JWT token is stored on the device. init reads the stored
 * token and its expiry through JwtUtils, records a masked snapshot of its inputs in initParams,
 * and logs a debug event. With a usable token it reports success to the callback right away;
 * otherwise authenticate posts the API id, key, device label and ANDROID_ID to the server
 * asynchronously. On a 200 reply the token, its expiry and the payment gateway keys are saved
 * before success is reported, while any other reply or a transport failure reaches the callback's
 * onError.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.dto.AuthDTO;
import com.solsavio.mobipix.onboard.sdk.dto.AuthResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitController {

    private static final String TAG = "InitController";

    private final EventController eventController;
    private final RestServiceFactory restServiceFactory;

    /**
     * Masked description of the most recent init call; null until init has run, and replaced on
     * each later call.
     */
    private String initParams;

    public InitController(EventController eventController, RestServiceFactory factory) {
        this.eventController = eventController;
        this.restServiceFactory = factory;
    }

    /**
     * Init the SDK. This method should be called before any other SDK method is called.
     *
     * Error is returned if the token couldn't be retrieved from Mobipix server.
     *
     * @param context app context.
     * @param mobiPixApiId given by Mobipix
     * @param mobiPixApiKey given by Mobipix
     * @param deviceLabel label of the device installing the app.
     * @param callback callback to be called when done
     */
    public void init(@NonNull Context context,
                     @NonNull String mobiPixApiId,
                     @NonNull String mobiPixApiKey,
                     @NonNull String deviceLabel,
                     @NonNull final OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback) {

        Log.i(TAG, "Executing InitController.init()");
        // ANDROID_ID serves as the installation id, both in initParams and in the auth request.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String token = JwtUtils.getJwtToken(context, callback);
        boolean isJwtTokenExpired = JwtUtils.isJWTTokenExpired(context);
        long jwtTokenExpSync = JwtUtils.getJWTTokenExpSync(context);

        // For security purposes, we will hold only some chars of the JWT token
        String holdedJwtToken = token == null ? null :  token.substring(0, Math.min(5, token.length()));

        // The snapshot is taken before any authentication, so after a successful authenticate it
        // still shows the token state found at the start of init.
        setInitParams(mobiPixApiId, mobiPixApiKey, androidId, deviceLabel, token, jwtTokenExpSync, isJwtTokenExpired);

        // Only the first five characters of the token go into the stored event; a null token is
        // written as "null".
        eventController.debug(TAG, "METHOD=init"
                + ";JWT_TOKEN_EXPIRED=" + isJwtTokenExpired
                + ";JWT_TOKEN_EXPIRATION=" + new Date(jwtTokenExpSync)
                + ";JWT_TOKEN=" + holdedJwtToken);

        // A token that is null, only whitespace, or flagged expired sends the flow to the server;
        // for example "  " trims to empty and triggers authentication.
        if (token == null || token.trim().equals("") || isJwtTokenExpired) {
            Log.i(TAG, "Token not found or expired, trying to authenticate to server.");
            authenticate(context, mobiPixApiId, mobiPixApiKey, androidId, deviceLabel, callback);
        } else {
            Log.i(TAG, "Token found, no need to authenticate.");

            // No HTTP call happened on this path, so status 200 is set by hand to match the reply
            // authenticate builds on success.
            MobiPixResponseDTO<InitResponseDTO> res = new MobiPixResponseDTO<>();
            res.setStatus(200);
            res.setMessageKey("com.solsavio.mobipix.onboard.sdk.init.success");
            res.setResponse(InitResponseDTO.success());
            callback.onSuccess(res);
        }
    }

    /**
     * Returns as soon as the request is enqueued; the outcome reaches the caller later through
     * callback, from Retrofit's onResponse or onFailure.
     */
    private void authenticate(@NonNull final Context context,
                              @NonNull String mobiPixApiId,
                              @NonNull String mobiPixApiKey,
                              @NonNull String androidId,
                              @NonNull String deviceLabel,
                              @NonNull final OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback) {

        eventController.info(TAG, "METHOD=init;RESULT=NEED_AUTH");
        Log.i(TAG, "Token not found, trying to authenticate with server.");

        AuthDTO authDTO = new AuthDTO();
        authDTO.setMobiPixApiId(mobiPixApiId);
        authDTO.setMobiPixApiKey(mobiPixApiKey);
        authDTO.setDeviceLabel(deviceLabel);
        authDTO.setInstallationId(androidId);

        // A fresh MobiPixService is built for every authentication attempt.
        MobiPixService mobiPixService = restServiceFactory.buildMobiPixService(context);

        Call<AuthResponseDTO> call = mobiPixService.authDac(authDTO);
        call.enqueue(new Callback<AuthResponseDTO>() {
            @Override
            public void onResponse(Call<AuthResponseDTO> call, Response<AuthResponseDTO> response) {
                Log.i(TAG, "Received response from server while initializing SDK: " + response.code());
                // Only status exactly 200 with a non-null body counts as success; a 201 reply, for
                // example, takes the error branch.
                if (response.code() == 200 && response.body() != null) {
                    AuthResponseDTO authResponseDTO = response.body();
                    String mobiPixJWTToken = authResponseDTO.getMobiPixJWTToken();
                    Long tokenExpiration = authResponseDTO.getTokenExpiration();
                    Log.d(TAG, "Auth token received.");
                    Log.d(TAG, "Auth token expiration: " + new Date(tokenExpiration));

                    eventController.info(TAG, "METHOD=init;RESULT=SUCCESS");
                    SharedPreferencesUtils.getSharedPreferences(context);

                    // Save JWT token
                    JwtUtils.setJwtToken(context, mobiPixJWTToken, tokenExpiration);

                    // Save Payment Gateway certificate
                    PaymentGatewayUtils.setPaymentGatewayPublicKey(context, authResponseDTO.getPaymentGatewaysPK());

                    // Token and gateway key are persisted before onSuccess, so code run from the
                    // callback can already read them.
                    MobiPixResponseDTO<InitResponseDTO> res = new MobiPixResponseDTO<>();
                    res.setStatus(200);
                    res.setMessageKey("com.solsavio.mobipix.onboard.sdk.init.success");
                    res.setResponse(InitResponseDTO.success());
                    callback.onSuccess(res);
                } else {
                    eventController.error(TAG, "METHOD=init;RESULT=ERROR_AUTH;ERROR_CODE=" + response.code());
                    Log.e(TAG, "Error trying to authenticate: " + response.code());

                    // errorDetails ends up null when the response has no error body, and stays
                    // empty if reading it throws IOException.
                    String body = "";
                    try {
                        body = response.errorBody() != null ? response.errorBody().string() : null;
                    } catch (IOException e) {
                        // do nothing
                    }

                    MobiPixResponseDTO<InitResponseDTO> res = new MobiPixResponseDTO<>();
                    // The HTTP status is passed through unchanged, so a 401 reply reaches the
                    // caller as status 401.
                    res.setStatus(response.code());
                    res.setMessageKey("com.solsavio.mobipix.onboard.sdk.init.error");
                    res.setErrorDetails(body);
                    res.setResponse(InitResponseDTO.error());
                    callback.onError(res);
                }
            }

            @Override
            public void onFailure(Call<AuthResponseDTO> call, Throwable error) {
                // Called when no HTTP response was handled at all, such as a network or conversion
                // failure.
                Log.e(TAG, "Unexpected error trying to authenticate: " + error.getMessage());

                MobiPixResponseDTO<InitResponseDTO> res = new MobiPixResponseDTO<>();
                // Defaults to 500 with the unknown-error key; only connection-type failures
                // overwrite these with 408 and the connection key.
                res.setStatus(500);
                res.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.unknownerror");
                res.setErrorDetails(error.getMessage());
                res.setResponse(InitResponseDTO.error());

                if (isMissingInternetConnectionError(error)) {
                    res.setStatus(408);
                    res.setMessageKey("com.solsavio.mobipix.onboard.sdk.connection.error");

                    eventController.error(TAG, "METHOD=init;RESULT=CONNECTION_ERROR;DETAILS=" + error.getMessage());
                } else {
                    eventController.error(TAG, "METHOD=init;RESULT=UNEXPECTED_ERROR;DETAILS=" + error.getMessage());
                }

                callback.onError(res);
            }
        });
    }

    /**
     * Checks the throwable's own class only, not its cause: UnknownHostException (name lookup
     * failed), ConnectException and SocketTimeoutException count as missing connectivity.
     */
    private boolean isMissingInternetConnectionError(Throwable error) {
        return   error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof SocketTimeoutException
                ;
    }

    /**
     * Builds a JSON-shaped string by concatenation; appId, apiKey and installationId go through
     * SdkStringUtils.leftAndRight with 3 and 3, the token with 5 and 5, while deviceLabel is
     * inserted as given. expSync appears both as raw milliseconds and as a Date, and
     * lastInitialization is the time of this call.
     */
    private void setInitParams(String appId, String apiKey, String installationId, String deviceLabel, String jwtToken, long expSync, Boolean isJwttokenExpired) {

        this.initParams = "{ ";
        this.initParams += "\"appId\": \"" + SdkStringUtils.leftAndRight(appId, 3, 3) + "\"";
        this.initParams += ", \"apiKey\": \"" + SdkStringUtils.leftAndRight(apiKey, 3, 3) + "\"";
        this.initParams += ", \"installationId\": \"" + SdkStringUtils.leftAndRight(installationId, 3, 3) + "\"";
        this.initParams += ", \"deviceLabel\": \"" + deviceLabel + "\"";
        this.initParams += ", \"jwtToken\": \"" + SdkStringUtils.leftAndRight(jwtToken, 5, 5) + "\"";
        this.initParams += ", \"jwtTokenExpSync\": " + expSync;
        this.initParams += ", \"jwtTokenExpSyncDate\": \"" + new Date(expSync) + "\"";
        this.initParams += ", \"isJWTTokenExpired\": " + isJwttokenExpired;
        this.initParams += ", \"lastInitialization\": \"" + new Date() + "\"";
        this.initParams += " }";
    }

    public String getInitParams() {
        return initParams;
    }
}
