/*
 * Charges a rider through the server, falling back to the offline controller when the request
 * cannot complete. If validateTransactionServerRequest is set, the whole charge is delegated to
 * ValidateTransactionController and no request is made. Otherwise an asynchronous Retrofit call is
 * enqueued. An HTTP success maps the remote transaction status to local and synchronization
 * statuses, saves the row and calls onSuccess. An HTTP error marks the charge DENIED, saves it and
 * calls onError. A transport failure reruns the charge through ChargeRiderOfflineController with
 * the same arguments and callback.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeRiderOnlineController {

    private static final String TAG = "OnlineController";

    /**
     * Used to build a fresh MobiPixService on every charge through restServiceFactory.
     */
    private Context context;
    private ChargeRiderOfflineController chargeRiderOfflineController;
    private ValidateTransactionController validateTransactionController;
    private MobiPixTransactionDAO mobiPixTransactionDAO;
    private final RestServiceFactory restServiceFactory;

    public ChargeRiderOnlineController(Context context, ChargeRiderOfflineController chargeRiderOfflineController, ValidateTransactionController validateTransactionController, MobiPixTransactionDAO mobiPixTransactionDAO, RestServiceFactory restServiceFactory) {
        this.context = context;
        this.chargeRiderOfflineController = chargeRiderOfflineController;
        this.validateTransactionController = validateTransactionController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.restServiceFactory = restServiceFactory;
    }

    /**
     * shouldValidateOfflineTransaction is not used on the online path itself; it is only forwarded
     * to the offline controller if the request fails.
     */
    public void chargePassengerOnline(String jwtToken,
                                      OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback,
                                      UserDataDTO userDataDTO,
                                      ChargeRiderDTO chargeRiderDTO,
                                      Integer internalTransactionIdentification,
                                      boolean validateTransactionServerRequest,
                                      boolean shouldValidateOfflineTransaction) {

        if(validateTransactionServerRequest) {
            validateTransactionController.shouldValidate(internalTransactionIdentification, userDataDTO, chargeRiderDTO, callback);
            return;
        }

        MobiPixService mobiPixService = restServiceFactory.buildMobiPixService(context);
        // The token is sent as a Bearer authorization value; the method returns right after
        // enqueueing, and results arrive only through the anonymous Callback.
        Call<ChargeRiderResponseDTO> call = mobiPixService.chargeRider("Bearer " + jwtToken, chargeRiderDTO);
        call.enqueue(new Callback<ChargeRiderResponseDTO>() {

            @Override
            public void onResponse(Call<ChargeRiderResponseDTO> call, Response<ChargeRiderResponseDTO> response) {

                Log.i(TAG, "Received response from server while charging a passenger: " + response.code() + ", call: " + call.request().url());

                MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponse = new MobiPixResponseDTO<ChargeRiderResponseDTO>();
                mobiPixResponse.setStatus(response.code());
                mobiPixResponse.setResponse(response.body());

                // Error responses and empty bodies leave body() null; a blank DTO is substituted
                // so both branches below can set fields on it without a null check.
                if (mobiPixResponse.getResponse() == null) {
                    mobiPixResponse.setResponse(new ChargeRiderResponseDTO());
                }

                if (response.isSuccessful()) {
                    Log.i(TAG, "Transaction processed successfully.");

                    ChargeRiderResponseDTO responseDTO = mobiPixResponse.getResponse();
                    responseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                    // Both local and synchronization statuses are derived from the status the
                    // server returned, so a successful HTTP code alone does not guarantee an
                    // AUTHORIZED local status.
                    responseDTO.setLocalTransactionStatus(LocalTransactionStatus.resolveFrom(responseDTO.getTransactionStatus()));
                    responseDTO.setSynchronizationStatus(SynchronizationStatus.resolveFrom(responseDTO.getTransactionStatus()));

                    mobiPixTransactionDAO.updateTransactionByResponse(internalTransactionIdentification, mobiPixResponse);

                    callback.onSuccess(mobiPixResponse);

                } else {
                    mobiPixResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.chargerider");
                    mobiPixResponse.setErrorDetails(ErrorUtils.extractErrorDetails(TAG, response));

                    ChargeRiderResponseDTO responseDTO = mobiPixResponse.getResponse();
                    responseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                    // Defaults the remote status to FAILED so the synchronization status below is
                    // resolved from a non-null value.
                    if (responseDTO.getTransactionStatus() == null) {
                        responseDTO.setTransactionStatus(RemoteTransactionStatus.FAILED);
                    }
                    responseDTO.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                    responseDTO.setSynchronizationStatus(SynchronizationStatus.resolveFrom(responseDTO.getTransactionStatus()));
                    // A message sent by the server is kept; only when it is absent are the
                    // extracted error details shown instead.
                    if (responseDTO.getMessage() == null) {
                        responseDTO.setMessage(mobiPixResponse.getErrorDetails());
                    }

                    mobiPixTransactionDAO.updateTransactionByResponse(internalTransactionIdentification, mobiPixResponse);

                    callback.onError(mobiPixResponse);
                }

            }

            @Override
            public void onFailure(Call<ChargeRiderResponseDTO> call, Throwable t) {

                // Only failures where no HTTP response was processed reach here. Error status
                // codes were handled in onResponse and never fall back to offline charging.
                Log.e(TAG, "Unexpected error trying to charge a passenger: " + t.getMessage(), t);

                // em caso de falha, processar transação offline
                chargeRiderOfflineController.chargePassengerOffline(callback, userDataDTO, chargeRiderDTO, internalTransactionIdentification, shouldValidateOfflineTransaction);

            }
        });

    }

}
