/*
 * Cancels a previously authorized transaction, identified by its local authorization code, by
 * trying the server first and falling back to a locally queued request. voidTransaction first gets
 * a JWT; without one it reports a 401 error and stops. With a token, doVoidTransaction builds a
 * Retrofit service and pings the server. A successful ping leads to rollbackOnline, while a failed
 * ping, or a transport failure of the void call itself, leads to rollbackOffline. Each outcome is
 * written through the transaction DAO before the caller's callback is invoked.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ErrorUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps no per-call state: each void call builds its own service, UUID and response objects, and
 * results reach the caller only through the callback it passed in.
 */
public class VoidTransactionController extends AbstractOfflineController {

    private static final String TAG = "VoidTxController";

    private final EventController eventController;
    private DatabaseController databaseController;
    private final MobiPixTransactionDAO mobipixTransactionDAO;

    public VoidTransactionController(EventController eventController, DatabaseController databaseController, MobiPixTransactionDAO mobipixTransactionDAO) {
        super(databaseController);
        this.eventController = eventController;
        this.databaseController = databaseController;
        this.mobipixTransactionDAO = mobipixTransactionDAO;
    }

    /**
     * localAuthCode must be a UUID string, because doVoidTransaction parses it with
     * UUID.fromString before any network call; other text throws IllegalArgumentException out of
     * this method.
     */
    public void voidTransaction(Context context, final String localAuthCode, final OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback) {
        Log.d(TAG, "sdk: calling rollback. localAuthCode=" + localAuthCode);
        eventController.debug(TAG, "METHOD=voidTransaction;LOCAL_AUTH_CODE=" + localAuthCode + ";");

        // The callback is also passed to getJwtToken; a null token is treated as an
        // unauthenticated user and handled in the else branch.
        final String jwtToken = JwtUtils.getJwtToken(context, callback);
        if (jwtToken != null) {
            Log.i(TAG, "User is authenticated, trying to realize transaction...");
            doVoidTransaction(context, jwtToken, localAuthCode, callback);
        } else {
            Log.e(TAG, "User is NOT authenticated, can't realize transaction.");
            // Builds a 401 response with the missing-JWT message key and no payload, then reports
            // it through onError; no network call or database write happens on this path.
            MobiPixResponseDTO<VoidTransactionResponseDTO> response = new MobiPixResponseDTO<>();
            response.setStatus(401);
            response.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");
            callback.onError(response);
        }
    }

    /**
     * The service and the reference UUID are created once here and captured by both ping
     * callbacks, so the online attempt and the offline fallback work with the same values.
     */
    private void doVoidTransaction(Context context, final String jwtToken, final String localAuthCode, final OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback) {
        eventController.debug(TAG, "METHOD=doVoidTransaction;LOCAL_AUTH_CODE=" + localAuthCode + ";");
        final MobiPixService service = initRetrofit(context);
        // Parsing happens before the ping, so a malformed code such as "abc" throws here and
        // nothing is sent or queued.
        final UUID referenceTransactionUUID = UUID.fromString(localAuthCode);

        // PRIMEIRO TENTATIVA DE CANCELAR ONLINE, CASO NÃO FUNCIONE, CANCELAMENTO SERÁ ENFILEIRADO PARA SYNC
        ServerUtils.pingServerAsync(jwtToken, service, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "Ping successful! response=" + response);
                eventController.info(TAG, "METHOD=doVoidTransaction;RESULT=Void Transaction online");
                // Está online, tenta realizar o rollback on-line
                rollbackOnline(jwtToken, localAuthCode, service, referenceTransactionUUID, callback);
            }

            @Override
            public void onError(String response) {
                Log.e(TAG, "Ping failed! response=" + response);
                eventController.info(TAG, "METHOD=doVoidTransaction;RESULT=Void Transaction offline");
                // Está offline, processa depois (queue)
                rollbackOffline(localAuthCode, referenceTransactionUUID, callback);
            }
        });
    }

    /**
     * Sends the void with a Bearer authorization header and the reference UUID. Any HTTP reply,
     * whatever its status, arrives in onResponse and is treated as final, either success or error.
     * Only a transport-level failure in onFailure falls back to queuing the void offline.
     */
    private void rollbackOnline(String jwtToken, String localAuthCode, MobiPixService service, UUID referenceTransactionUUID, final OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback) {
        service.voidTransaction("Bearer " + jwtToken, referenceTransactionUUID).enqueue(new Callback<VoidTransactionResponseDTO>() {
            @Override
            public void onResponse(Call<VoidTransactionResponseDTO> call, Response<VoidTransactionResponseDTO> response) {
                Log.i(TAG, "Received response from server while rollbacking transaction: " + response.code() + ", call: " + call.request().url());

                MobiPixResponseDTO<VoidTransactionResponseDTO> mobiPixResponse = new MobiPixResponseDTO<>();
                // The HTTP code is copied unchanged, so a 404 reply reaches the caller as status
                // 404 together with the rollback error key.
                mobiPixResponse.setStatus(response.code());

                if (response.isSuccessful()) {
                    Log.i(TAG, "Transaction processed successfully.");

                    VoidTransactionResponseDTO responseDTO = response.body();
                    if (responseDTO != null) {
                        // The server reply carries the remote rollback status; the local sync
                        // status is derived from it here, whereas the error and offline paths set
                        // it directly.
                        responseDTO.setSyncRollbackTransactionStatus(SynchronizationStatus.resolveFrom(responseDTO.getRollbackTransactionStatus()));
                        mobiPixResponse.setResponse(responseDTO);
                    }

                    // Persisted even when the body is empty, in which case mobiPixResponse carries
                    // only the status code.
                    mobipixTransactionDAO.updateTransactionByRollbackResponse(0, mobiPixResponse);
                    callback.onSuccess(mobiPixResponse);
                } else {
                    // On a non-2xx reply the body is not used as a DTO; a synthetic one is built
                    // with both the original and the rollback status FAILED, sync status ERROR, a
                    // newly generated rollback UUID, and the extracted error details as its
                    // message.
                    mobiPixResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction");
                    mobiPixResponse.setErrorDetails(ErrorUtils.extractErrorDetails(TAG, response));
                    if (mobiPixResponse.getResponse() == null) {
                        mobiPixResponse.setResponse(new VoidTransactionResponseDTO());
                    }
                    VoidTransactionResponseDTO responseDTO = mobiPixResponse.getResponse();
                    responseDTO.setTransactionUuid(referenceTransactionUUID);
                    responseDTO.setTransactionStatus(RemoteTransactionStatus.FAILED);
                    responseDTO.setRollbackTransactionUuid(UUID.randomUUID());
                    responseDTO.setRollbackTransactionStatus(RemoteTransactionStatus.FAILED);
                    responseDTO.setSyncRollbackTransactionStatus(SynchronizationStatus.ERROR);
                    responseDTO.setMessage(mobiPixResponse.getErrorDetails());
                    responseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction");

                    // The failure is stored locally before onError is called.
                    mobipixTransactionDAO.updateTransactionByRollbackResponse(0, mobiPixResponse);
                    callback.onError(mobiPixResponse);
                }
            }

            @Override
            public void onFailure(Call<VoidTransactionResponseDTO> call, Throwable t) {
                // Covers failures with no usable HTTP reply, for example a timeout after a
                // successful ping; the void is then queued exactly as if the ping had failed.
                Log.e(TAG, "Unexpected error trying to rollback transaction: " + t.getMessage());
                eventController.info(TAG, "METHOD=doVoidTransaction;RESULT=Void transaction offline");
                // Está offline, processa depois (queue)
                rollbackOffline(localAuthCode, referenceTransactionUUID, callback);
            }
        });
    }

    /**
     * Queues the void for later synchronization. It saves a pending rollback row for
     * localAuthCode, stores a placeholder response against the id that save returns, and reports
     * the placeholder to the app through onSuccess rather than onError.
     */
    private void rollbackOffline(final String localAuthCode, final UUID referenceTransactionUUID, final OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback) {
        Integer transactionId = mobipixTransactionDAO.saveNewPendingRollbackTransaction(localAuthCode);
        Log.i(TAG,  "Offline Void Transaction: ok!");

        // Retorna sucesso para o app, informando que o cancelamento será reenviado
        MobiPixResponseDTO<VoidTransactionResponseDTO> mobiPixResponse = new MobiPixResponseDTO<>();
        // Status 200 with onSuccess means the request was accepted for retry, not that the
        // transaction was cancelled; the will-retry message key tells this apart from an online
        // success.
        mobiPixResponse.setStatus(200);
        mobiPixResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction.willretry");

        VoidTransactionResponseDTO responseDTO = new VoidTransactionResponseDTO();
        responseDTO.setTransactionUuid(referenceTransactionUUID);
        // The original transaction stays AUTHORIZED because it has not been cancelled yet; the
        // rollback is marked UNKNOWN_ERROR with sync status PENDING.
        responseDTO.setTransactionStatus(RemoteTransactionStatus.AUTHORIZED);
        responseDTO.setRollbackTransactionUuid(UUID.randomUUID());
        responseDTO.setRollbackTransactionStatus(RemoteTransactionStatus.UNKNOWN_ERROR);
        responseDTO.setSyncRollbackTransactionStatus(SynchronizationStatus.PENDING);
        responseDTO.setMessage("Não foi possível cancelar a transação agora por problema de conexão com a internet, mas assim que a conexão for restabelecida, o pedido de cancelamento será reenviado.");
        responseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction.willretry");

        mobiPixResponse.setResponse(responseDTO);

        // Uses the id returned by saveNewPendingRollbackTransaction, so the save above must come
        // first.
        mobipixTransactionDAO.updateVoidTransactionLocal(transactionId, mobiPixResponse);

        callback.onSuccess(mobiPixResponse);
    }

    /**
     * Builds a new Retrofit client with a Gson converter on every void call, pointed at the base
     * URL of the environment resolved from the context.
     */
    private static MobiPixService initRetrofit(Context context) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build()
                .create(MobiPixService.class);
    }

}
