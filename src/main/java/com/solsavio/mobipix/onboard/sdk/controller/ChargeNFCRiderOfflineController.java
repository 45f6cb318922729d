/*
 * Decides a charge locally when the server cannot be reached. The wallet checks run against the
 * card certificate: it must not be expired, its max fare must be positive, and the offline balance
 * computed by the base class from the rider key, the max fare and the current time must cover the
 * fare. A failed check is stored on the transaction as a DENIED 400 response and reported through
 * onError. A passed check either goes to ValidateTransactionController when a denied-rider recheck
 * is requested, or is stored as an AUTHORIZED 200 response pending sync and reported through
 * onSuccess.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.util.Log;

import com.solsavio.evom.util.X4ProtoData;
import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.exception.RiderValidationException;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;

public class ChargeNFCRiderOfflineController extends AbstractOfflineController {
    private static final String TAG = "OfflineController";

    private final DeniedRidersController deniedRidersController;

    private final ValidateTransactionController validateTransactionController;

    private final DatabaseController databaseController;

    private final EventController eventController;


    private final MobiPixTransactionDAO mobiPixTransactionDAO;

    public ChargeNFCRiderOfflineController(DatabaseController databaseController,
                                           ValidateTransactionController validateTransactionController,
                                           EventController eventController, MobiPixTransactionDAO mobiPixTransactionDAO, DeniedRidersController deniedRidersController) {
        super(databaseController);

        this.databaseController = databaseController;
        this.validateTransactionController = validateTransactionController;
        this.eventController = eventController;

        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.deniedRidersController = deniedRidersController;
    }

    public void chargePassengerOffline(final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback,
                                       final X4ProtoData.X4Certificate ucert,
                                       final ChargeRiderDTO chargeRiderDTO,
                                       Integer transactionId,
                                       boolean retryDeniedRiderCheck ) {


        // A null certificate skips wallet validation entirely and goes straight to the recheck or
        // authorization branch.
        if ( ucert != null) {
            try {
                this.validateRiderOffline(transactionId, ucert, chargeRiderDTO);
            } catch (RiderValidationException e) {
                this.eventController.warn(TAG, "METHOD=chargePassengerOffline;DETAILS=Offline Rider Validation: invalid rider!;ERROR_MESSAGE=" + e.getMessage());
                MobiPixResponseDTO<ChargeRiderResponseDTO> failureResponse = new MobiPixResponseDTO<>();
                failureResponse.setStatus(400);
                failureResponse.setErrorDetails(e.getMessage());
                failureResponse.setMessageKey(e.getMessageKey());


                // The denial still carries the fare, discount and gross values and a pending sync
                // status, so it is stored like any other outcome and can be synchronized later.
                ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
                chargeRiderResponseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                chargeRiderResponseDTO.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                chargeRiderResponseDTO.setSynchronizationStatus(SynchronizationStatus.PENDING);
                chargeRiderResponseDTO.setChargedValue(chargeRiderDTO.getRideFare());
                chargeRiderResponseDTO.setDiscountPercentage(chargeRiderDTO.getDiscountPercentage());
                chargeRiderResponseDTO.setDiscountValue(chargeRiderDTO.getDiscountValue());
                chargeRiderResponseDTO.setGrossValue(chargeRiderDTO.getGrossValue());
                chargeRiderResponseDTO.setMessage( e.getMessage() );

                failureResponse.setResponse(chargeRiderResponseDTO);

                // The row is updated before the callback fires, so the stored state is already
                // final when the caller learns of the denial.
                mobiPixTransactionDAO.updateTransactionByResponse(transactionId, failureResponse);
                callback.onError(failureResponse);
                return;
            }
        }

        if (retryDeniedRiderCheck) {
            // With the recheck requested, no response is built or stored here; the outcome is left
            // to ValidateTransactionController.
            validateTransactionController.shouldValidate( transactionId, null, chargeRiderDTO, callback );
        } else {

            Log.i(TAG, "Offline Rider Validation: ok!");
            MobiPixResponseDTO<ChargeRiderResponseDTO> offlineResponse = new MobiPixResponseDTO<>();
            offlineResponse.setStatus(200);
            offlineResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.success.offline.chargerider.valid.rider");

            ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
            chargeRiderResponseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
            chargeRiderResponseDTO.setLocalTransactionStatus(LocalTransactionStatus.AUTHORIZED);
            chargeRiderResponseDTO.setSynchronizationStatus(SynchronizationStatus.PENDING);
            chargeRiderResponseDTO.setMessage("Cobrança offline registrada com sucesso.");
            chargeRiderResponseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.success.offline.chargerider.valid.rider");
            chargeRiderResponseDTO.setChargedValue(chargeRiderDTO.getRideFare());
            chargeRiderResponseDTO.setDiscountPercentage(chargeRiderDTO.getDiscountPercentage());
            chargeRiderResponseDTO.setDiscountValue(chargeRiderDTO.getDiscountValue());
            chargeRiderResponseDTO.setGrossValue(chargeRiderDTO.getGrossValue());
            offlineResponse.setResponse(chargeRiderResponseDTO);
            // The authorized response is stored with a null third argument, and only after that is
            // success reported.
            mobiPixTransactionDAO.updateTransactionLocal(transactionId, offlineResponse, null);
            callback.onSuccess(offlineResponse);

        }

    }

    /**
     * Only RiderValidationException leaves this method. Any other exception raised during the
     * wallet check is wrapped with the key rider.validation.exception, so an unexpected runtime
     * error ends as a denial rather than a crash.
     */
    private void validateRiderOffline(Integer transactionId, X4ProtoData.X4Certificate ucert, ChargeRiderDTO chargeRiderDTO) throws RiderValidationException {

        try {

            this.validateRiderWallet(transactionId, ucert, chargeRiderDTO);

        } catch (RiderValidationException e) {
            Log.e(TAG, "METHOD=validateRiderOffline;ERROR_MESSAGE=" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Log.e(TAG, "METHOD=validateRiderOffline;ERROR_MESSAGE=" + e.getMessage(), e);
            throw new RiderValidationException("Erro validando carteira.", "rider.validation.exception", e);
        }

    }


    private void validateRiderWallet(Integer transactionId, X4ProtoData.X4Certificate ucert, ChargeRiderDTO chargeRiderDTO) throws RiderValidationException {

        // now is in seconds, matching notAfter. The balance calculation receives milliseconds, so
        // now = 5 s is passed as 5000.
        long now = SQLiteMobipixHelper.getNowInSecs();

        Log.d(TAG, "RiderWalletNotAfter=" + ucert.getNotAfter() + " Now:" + now);

        // Expiry is strict: a certificate whose notAfter equals the current second still passes.
        if (ucert.getNotAfter() < now) {

            throw new RiderValidationException("Data da carteira do passageiro inválida.", "rider.wallet.timestamp.invalid");

        }

        // A zero or negative max fare is rejected before any balance is computed.
        if (ucert.getMaxFare() <=0){
            throw new RiderValidationException("Saldo da Carteira inválido.", "rider.wallet.balance.invalid");
        }

        Log.d(TAG, "RiderWalletMaxValue=" + ucert.getMaxFare() + " Fare:" + chargeRiderDTO.getRideFare());

        int riderBalance = calculateOfflineBalance( chargeRiderDTO.getRiderQrCodeData(), ucert.getMaxFare(), now * 1000L);

        // The computed balance is saved on the transaction before the comparison, so it is kept
        // even when the charge is denied.
        databaseController.getMobiPixTransactionDAO().updateTransactionWithCalculatedOfflineBalance(transactionId, riderBalance);

        this.eventController.debug(TAG, "METHOD=validateRiderWallet;MSG=" + "RideFare=" + chargeRiderDTO.getRideFare() + " " + "OfflineBalance=" + riderBalance);

        // An exactly equal balance is enough. With a balance of 500 and a fare of 500 the charge
        // passes, while a balance of 499 is denied with the formatted balance in the message.
        if ( riderBalance < chargeRiderDTO.getRideFare() ) {
            throw new RiderValidationException("Saldo insuficiente. Saldo: " + SdkStringUtils.formatAmountCents(riderBalance), "rider.wallet.balance.insufficient");
        }

    }
}
