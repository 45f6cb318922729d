/*
 * Sends one charge request to the server and turns its reply into a MobiPixResponseDTO for the
 * caller. The request is enqueued asynchronously on a Retrofit service built for this call. When
 * an HTTP reply arrives, the outcome is written to the stored transaction row through the DAO, and
 * only then is the caller's callback given onSuccess or onError. When no reply arrives at all, the
 * same request, transaction id and offline validation flag go to the offline controller, so the
 * charge continues on the offline path.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.solsavio.evom.util.X4ProtoData;
import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChargeNFCRiderOnlineController {

    private static final String TAG = "OnlineController";
    private final Context context;
    private ChargeNFCRiderOfflineController chargeNFCRiderOfflineController;
    private final ValidateTransactionController validateTransactionController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;

    public ChargeNFCRiderOnlineController(Context context, ChargeNFCRiderOfflineController chargeNFCRiderOfflineController, ValidateTransactionController validateTransactionController, MobiPixTransactionDAO mobiPixTransactionDAO) {
        this.context = context;
        this.chargeNFCRiderOfflineController = chargeNFCRiderOfflineController;
        this.validateTransactionController = validateTransactionController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
    }

    /**
     * Builds a new Retrofit client on every call, with Gson conversion and the base URL resolved
     * from the context's environment, so nothing is cached between charges and an environment
     * change takes effect on the next charge.
     */
    private static MobiPixService getMobipixService(Context context) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build()
                .create(MobiPixService.class);
    }

    public void chargePassengerOnline(String jwtToken, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback, X4ProtoData.X4Certificate x4Certificate, ChargeRiderDTO chargeRiderDTO, Integer transactionId, boolean shouldValidateOnlineTransaction, boolean shouldValidateOfflineTransaction) {
        MobiPixService mobipixService = getMobipixService(context);
        // The token is sent with the "Bearer " prefix. enqueue returns at once, and exactly one of
        // onResponse or onFailure runs later on Retrofit's callback thread.
        mobipixService.chargeRider("Bearer " + jwtToken, chargeRiderDTO).enqueue(new Callback<ChargeRiderResponseDTO>() {
            @Override
            public void onResponse(Call<ChargeRiderResponseDTO> call, Response<ChargeRiderResponseDTO> response) {
                Log.i(TAG, "Received response from server while charging a passenger: " + response.code() + ", call: " + call.request().url());
                MobiPixResponseDTO<ChargeRiderResponseDTO> dto = new MobiPixResponseDTO<>();
                dto.setStatus(response.code());
                dto.setResponse(response.body());
                // The body is null when the reply has no parseable success body, as with non-2xx
                // replies whose payload Retrofit keeps in the error body. An empty DTO is
                // substituted so the fields below can be set without null checks.
                if (dto.getResponse() == null) {
                    dto.setResponse(new ChargeRiderResponseDTO());
                }

                // isSuccessful means an HTTP code from 200 to 299.
                if (response.isSuccessful()) {
                    Log.i(TAG, "Transaction processed successfully.");
                    ChargeRiderResponseDTO chargeRiderResponse = dto.getResponse();
                    // The local auth code is taken from the outgoing request, so the stored row
                    // and the caller's result carry the locally generated code whatever the server
                    // returned.
                    chargeRiderResponse.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                    // Both the local status and the synchronization status are derived from the
                    // remote status the server sent back.
                    chargeRiderResponse.setLocalTransactionStatus(LocalTransactionStatus.resolveFrom(chargeRiderResponse.getTransactionStatus()));
                    chargeRiderResponse.setSynchronizationStatus(SynchronizationStatus.resolveFrom(chargeRiderResponse.getTransactionStatus()));
                    // The row is updated before the callback fires, so a caller that reads the
                    // database in onSuccess already sees the final state.
                    mobiPixTransactionDAO.updateTransactionByResponse(transactionId, dto);
                    callback.onSuccess(dto);
                } else {
                    dto.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.chargerider");
                    dto.setErrorDetails(ErrorUtils.extractErrorDetails(TAG, response));
                    ChargeRiderResponseDTO chargeRiderResponse = dto.getResponse();
                    chargeRiderResponse.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                    // An error reply may carry no remote status. FAILED is filled in so
                    // resolveFrom below and the stored row get a definite value.
                    if (chargeRiderResponse.getTransactionStatus() == null) {
                        chargeRiderResponse.setTransactionStatus(RemoteTransactionStatus.FAILED);
                    }
                    // Any non-2xx reply counts as denied locally, whatever remote status the
                    // server reported.
                    chargeRiderResponse.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                    chargeRiderResponse.setSynchronizationStatus(SynchronizationStatus.resolveFrom(chargeRiderResponse.getTransactionStatus()));
                    // A server message is kept when present; otherwise the error details extracted
                    // from the response take its place.
                    if (chargeRiderResponse.getMessage() == null) {
                        chargeRiderResponse.setMessage(dto.getErrorDetails());
                    }
                    mobiPixTransactionDAO.updateTransactionByResponse(transactionId, dto);
                    callback.onError(dto);
                }

            }

            @Override
            public void onFailure(Call<ChargeRiderResponseDTO> call, Throwable throwable) {
                Log.e(TAG, "Unexpected error trying to charge a passenger: " + throwable.getMessage(), throwable);
                // Reached when no HTTP reply came back, such as a network error, a timeout or a
                // body that failed to convert. The same transaction id is passed on, so the
                // offline path updates the existing pending row rather than creating a new one,
                // and the caller's callback is handed over unchanged.
                chargeNFCRiderOfflineController.chargePassengerOffline(callback, x4Certificate, chargeRiderDTO, transactionId, shouldValidateOfflineTransaction);
            }
        });
    }
}
