/*
 * Records a manual, anonymous fare charge and reports the result through an OnboardCallback.
 * receiveManualPayment builds a ChargeRiderDTO, saves it as a pending local transaction, and fills
 * in missing coordinates from the last known location. It then pings the server. A successful ping
 * leads to an online charge whose HTTP result is written back to the same row. A failed ping or a
 * network failure leads to an offline record that is locally authorized and waiting for sync. The
 * integer id returned by the DAO is passed along every step so that each update targets the row
 * saved first.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.ErrorUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;
import com.solsavio.mobipix.onboard.sdk.utils.TransportModalUtils;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiveManualPaymentController {

    private static final String TAG = "ReceiveManualPaymentCtr";

    private final LocationController locationController;
    private final EventController eventController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;
    private final RestServiceFactory restServiceFactory;

    /**
     * All four collaborators are injected and stored as final fields. Every method below reaches
     * the database, the event log, location and the REST layer only through them.
     */
    public ReceiveManualPaymentController(EventController eventController,
                                          MobiPixTransactionDAO mobiPixTransactionDAO,
                                          RestServiceFactory restServiceFactory,
                                          LocationController locationController) {

        this.locationController = locationController;
        this.eventController = eventController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.restServiceFactory = restServiceFactory;
    }

    /**
     * fareValue is sent as both ride fare and gross value with a zero discount. A null
     * walletType becomes the "SINGLE_PASS" wallet type.
     */
    public void receiveManualPayment(final Context context,
                                     Integer fareValue,
                                     String driverIdentification,
                                     String walletType,
                                     Long fareTableId,
                                     String lineName,
                                     Integer tripId,
                                     Long lineId,
                                     final Double lat,
                                     final Double lng,
                                     final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "User is authenticated, trying to process transaction...");

        // A fresh random code is generated for each charge. It is copied into every response DTO
        // built below, on the online success, online error and offline paths, so the caller can
        // match the result to this particular charge.
        final String localAuthCode = UUID.randomUUID().toString();

        final ChargeRiderDTO chargeRiderDTO = new ChargeRiderDTO();
        chargeRiderDTO.setIdentificationMethodType("ANONYMOUS");
        // No rider is identified, so the identification type is ANONYMOUS and the QR data is a new
        // random UUID rather than scanned content.
        chargeRiderDTO.setRiderQrCodeData(UUID.randomUUID().toString());
        chargeRiderDTO.setWalletType(walletType != null ? walletType : "SINGLE_PASS");
        chargeRiderDTO.setFareTableId(fareTableId);
        chargeRiderDTO.setLineId(lineId);
        chargeRiderDTO.setRideFare(fareValue);
        chargeRiderDTO.setGrossValue(fareValue);
        chargeRiderDTO.setDiscountValue(0);

        chargeRiderDTO.setDriverIdentification(driverIdentification);
        chargeRiderDTO.setLineName(lineName);
        chargeRiderDTO.setTripId(tripId);
        chargeRiderDTO.setTransportModal(TransportModalUtils.getCurrentTransportModal(context));
        chargeRiderDTO.setLocalAuthCode(localAuthCode);
        chargeRiderDTO.setLat(lat);
        chargeRiderDTO.setGuiBrCode("br.gov.bcb.real");
        chargeRiderDTO.setLng(lng);

        //saveTransactionLocally
        final Integer transactionId = mobiPixTransactionDAO.saveNewPendingTransaction(chargeRiderDTO);


        // The fallback runs when either coordinate is missing, and it then replaces both. For
        // example, lat=-23.5 with lng=null ends with both values taken from the last fix, in the
        // stored row and in the DTO.
        if (lat == null || lng == null) {
            Location lastKnownLocation = locationController.getLastKnownLocation();
            if (lastKnownLocation != null) {
                final double reportedLat = lastKnownLocation.getLatitude();
                final double reportedLng = lastKnownLocation.getLongitude();
                mobiPixTransactionDAO.updateTransactionWithLocation(transactionId, reportedLat, reportedLng);
                chargeRiderDTO.setLat(reportedLat);
                chargeRiderDTO.setLng(reportedLng);
            } else {
                Log.w(TAG, "Couldn't retrieve last known location");
                eventController.warn(TAG, "METHOD=receiveCashPayment;RESULT=Couldn't retrieve last known location");
            }
        }

        // This call comes after the location fallback so that the DTO sent online already carries
        // the substituted coordinates.
        doRedirectManualPaymentMode(context, transactionId, chargeRiderDTO, callback);
    }

    @SuppressWarnings("Duplicates")
    void doRedirectManualPaymentMode(final Context context,
                                     final Integer transactionId,
                                     final ChargeRiderDTO chargeRiderDTO,
                                     final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {

        // The JWT is read once here and reused both for the ping and as the Bearer token of the
        // charge request.
        final String jwt = JwtUtils.getJWTTokenSync(context);
        final MobiPixService service = restServiceFactory.buildMobiPixService(context);
        // The ping result alone chooses the mode: onSuccess goes online and onError goes offline.
        // In both cases the same DTO and row id are passed on.
        ServerUtils.pingServerAsync(jwt, service, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "Ping successful! response=" + response);
                eventController.info(TAG, "METHOD=doChargePassenger;RESULT=Charging rider online");
                doReceiveManualPaymentOnline(context, jwt, callback, chargeRiderDTO, transactionId);
            }

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "Ping failed! response=" + errorMessage);
                doReceiveManualPaymentOffline(callback, chargeRiderDTO, transactionId);
            }
        });
    }

    /**
     * Posts the charge to the server and maps the HTTP outcome onto local, remote and
     * synchronization statuses. The row is persisted before the callback fires.
     */
    void doReceiveManualPaymentOnline(final Context context,
                                      final String jwt,
                                      final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback,
                                      final ChargeRiderDTO chargeRiderDTO,
                                      final Integer transactionId) {
        eventController.info(TAG, "METHOD=doReceiveManualPaymentOnline;RESULT=Manual payment online");
        MobiPixService service = restServiceFactory.buildMobiPixService(context);
        Call<ChargeRiderResponseDTO> call = service.chargeRider("Bearer " + jwt, chargeRiderDTO);
        call.enqueue(new Callback<ChargeRiderResponseDTO>() {
            @Override
            public void onResponse(Call<ChargeRiderResponseDTO> call, Response<ChargeRiderResponseDTO> response) {
                Log.i(ReceiveManualPaymentController.TAG, "Received response from server while charging a passenger: " + response.code() + ", call: " + call.request().url());
                // The HTTP status code is kept as the wrapper status. A missing body is replaced
                // with an empty ChargeRiderResponseDTO, so the setters below never run against
                // null.
                final MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponseDTO = new MobiPixResponseDTO<>();
                mobiPixResponseDTO.setStatus(response.code());
                mobiPixResponseDTO.setResponse(response.body());
                if (mobiPixResponseDTO.getResponse() == null) {
                    mobiPixResponseDTO.setResponse(new ChargeRiderResponseDTO());
                }
                // Retrofit's isSuccessful covers 2xx codes. Only then does the server's own
                // transactionStatus decide the local and sync statuses.
                if (response.isSuccessful()) {
                    Log.i(ReceiveManualPaymentController.TAG, "Transaction processed successfully.");

                    // In case of success the local and synchronization status follow the remote status
                    final ChargeRiderResponseDTO responseDTO = mobiPixResponseDTO.getResponse();
                    responseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                    // Both statuses come from the remote status through resolveFrom. This keeps
                    // the stored row consistent with what the server decided.
                    responseDTO.setLocalTransactionStatus(LocalTransactionStatus.resolveFrom(responseDTO.getTransactionStatus()));
                    responseDTO.setSynchronizationStatus(SynchronizationStatus.resolveFrom(responseDTO.getTransactionStatus()));
                    // The row is updated before the caller is notified, so a callback that reads
                    // the database sees the final state.
                    mobiPixTransactionDAO.updateTransactionByResponse(transactionId, mobiPixResponseDTO);

                    callback.onSuccess(mobiPixResponseDTO);
                } else {
                    // A non-2xx reply is reported through onError with a fixed message key and the
                    // error details taken from the response.
                    mobiPixResponseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.chargerider");
                    mobiPixResponseDTO.setErrorDetails(ErrorUtils.extractErrorDetails(TAG, response));

                    // In case of failure we treat DENIED for local status
                    final ChargeRiderResponseDTO responseDTO = mobiPixResponseDTO.getResponse();
                    responseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());

                    // An error body without a status is treated as FAILED, so resolveFrom always
                    // receives a value. For example, a 500 with an empty body ends as remote
                    // FAILED, local DENIED, with sync resolved from FAILED.
                    if (responseDTO.getTransactionStatus() == null) {
                        responseDTO.setTransactionStatus(RemoteTransactionStatus.FAILED);
                    }
                    responseDTO.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                    responseDTO.setSynchronizationStatus(SynchronizationStatus.resolveFrom(responseDTO.getTransactionStatus()));

                    // A server message, when present, is kept. Otherwise the extracted error
                    // details become the message.
                    if (responseDTO.getMessage() == null) {
                        responseDTO.setMessage(mobiPixResponseDTO.getErrorDetails());
                    }
                    mobiPixTransactionDAO.updateTransactionByResponse(transactionId, mobiPixResponseDTO);

                    callback.onError(mobiPixResponseDTO);
                }
            }

            @Override
            public void onFailure(Call<ChargeRiderResponseDTO> call, Throwable t) {
                Log.e(ReceiveManualPaymentController.TAG, "Unexpected error trying to charge a passenger: " + t.getMessage(), t);

                // should go to offline mode
                doReceiveManualPaymentOffline(callback, chargeRiderDTO, transactionId);

            }
        });
    }

    /**
     * Builds a result without contacting the server. The charge is marked locally AUTHORIZED and
     * sync PENDING, the local row is updated, and onSuccess is always called.
     */
    void doReceiveManualPaymentOffline(final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback,
                                  final ChargeRiderDTO chargeRiderDTO,
                                  final Integer transactionId) {
        eventController.info(TAG, "METHOD=doReceiveManualPaymentOffline;RESULT=Manual payment offline");



        final MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponseDTO = new MobiPixResponseDTO<>();
        // Status 200 is reported even though no server was reached. The message key and the
        // PENDING sync status mark the result as offline.
        mobiPixResponseDTO.setStatus(200);
        mobiPixResponseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.success.offline.chargerider.valid.rider");

        final ChargeRiderResponseDTO responseDTO = new ChargeRiderResponseDTO();
        responseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
        responseDTO.setLocalTransactionStatus(LocalTransactionStatus.AUTHORIZED);
        responseDTO.setSynchronizationStatus(SynchronizationStatus.PENDING);
        responseDTO.setMessage("Cobrança offline registrada com sucesso.");
        responseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.success.offline.chargerider.valid.rider");
        // The charged value is the ride fare. Discount and policy fields are copied from the
        // request DTO as they stand. From receiveManualPayment, only discountValue (0) and
        // grossValue were set among them.
        responseDTO.setChargedValue(chargeRiderDTO.getRideFare());
        responseDTO.setDiscountPercentage(chargeRiderDTO.getDiscountPercentage());
        responseDTO.setDiscountValue(chargeRiderDTO.getDiscountValue());
        responseDTO.setGrossValue(chargeRiderDTO.getGrossValue());
        responseDTO.setDiscountPolicy(chargeRiderDTO.getDiscountPolicy());
        responseDTO.setDiscountPolicyType(chargeRiderDTO.getDiscountPolicyType());
        responseDTO.setDiscountPolicyPercentageMultiplier(chargeRiderDTO.getDiscountPolicyPercentageMultiplier());
        responseDTO.setReconciliationCode(chargeRiderDTO.getReconciliationCode());
        responseDTO.setFareTableId(chargeRiderDTO.getFareTableId());
        mobiPixResponseDTO.setResponse(responseDTO);

        mobiPixTransactionDAO.updateTransactionLocal(transactionId, mobiPixResponseDTO, null);

        callback.onSuccess(mobiPixResponseDTO);
    }

}
