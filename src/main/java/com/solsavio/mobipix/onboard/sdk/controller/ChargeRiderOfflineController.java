/*
 * Decides offline whether a rider may be charged, using the wallet data the rider carries
 * (timestamp, expiry, balance, minimum interval), the local deny list and stored transactions.
 * chargePassengerOffline runs validateRiderOffline when user data is present. Any
 * RiderValidationException becomes an HTTP 400, DENIED, synchronization-PENDING response that is
 * saved to the transaction row and passed to callback.onError. If validation passes or user data
 * is null, the charge is either handed to ValidateTransactionController.shouldValidate or answered
 * directly as an HTTP 200, AUTHORIZED, PENDING response that is saved locally and passed to
 * onSuccess. The wallet check also writes the computed offline balance onto the transaction row.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.DeniedRider;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.exception.RiderValidationException;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class ChargeRiderOfflineController extends AbstractOfflineController {

    private static final String TAG = "OfflineController";
    /**
     * The product is evaluated in int arithmetic as 432,000,000 and then widened to long. It only
     * applies when the wallet has no explicit expiry timestamp.
     */
    public static final long MAX_WALLET_AGE_IN_MILLIS = 1000 * 3600 * 24 * 5; // 5 days

    /**
     * Not final because setDatabaseController can replace it. validateRiderWallet reads the DAO
     * through this field to store the offline balance, while the other writes go through the
     * mobiPixTransactionDAO field.
     */
    private DatabaseController databaseController;
    private final ValidateTransactionController validateTransactionController;
    private final EventController eventController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;
    private final DeniedRidersController deniedRidersController;

    public ChargeRiderOfflineController(DatabaseController databaseController, ValidateTransactionController validateTransactionController, EventController eventController,
                                        MobiPixTransactionDAO mobiPixTransactionDAO, DeniedRidersController deniedRidersController) {
        super(databaseController);
        this.databaseController = databaseController;
        this.validateTransactionController = validateTransactionController;
        this.eventController = eventController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.deniedRidersController = deniedRidersController;
    }

    /**
     * When userDataDTO is null, all rider validation is skipped and the charge goes straight to
     * the validate-or-authorize branch. On a denial the callback receives onError exactly once and
     * nothing after it runs.
     */
    public void chargePassengerOffline(OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback, UserDataDTO userDataDTO, ChargeRiderDTO chargeRiderDTO, Integer internalTransactionIdentification, boolean shouldValidateOfflineTransaction) {

        if (userDataDTO != null) {
            try {

                // Wallet checks run before the deny list, so a blocked wallet that also fails a
                // wallet check is reported with the wallet error.
                validateRiderOffline(internalTransactionIdentification, userDataDTO, chargeRiderDTO);

            } catch (RiderValidationException e) {
                eventController.warn(TAG, "METHOD=chargePassengerOffline;DETAILS=" + "Offline Rider Validation: invalid rider!;ERROR_MESSAGE=" + e.getMessage());


                // The exception's message key becomes the response key, so each denial reason
                // (expired, too old, insufficient balance, deny list, etc.) reaches the caller
                // distinctly.
                MobiPixResponseDTO<ChargeRiderResponseDTO> failureResponse = new MobiPixResponseDTO<>();
                failureResponse.setStatus(HttpURLConnection.HTTP_BAD_REQUEST);
                failureResponse.setErrorDetails(e.getMessage());
                failureResponse.setMessageKey(e.getMessageKey());

                ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
                chargeRiderResponseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());
                chargeRiderResponseDTO.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                // Synchronization stays PENDING in both the denied and the authorized outcome;
                // only the local transaction status differs.
                chargeRiderResponseDTO.setSynchronizationStatus(SynchronizationStatus.PENDING);
                chargeRiderResponseDTO.setChargedValue(chargeRiderDTO.getRideFare());
                chargeRiderResponseDTO.setDiscountPolicy(chargeRiderDTO.getDiscountPolicy());
                chargeRiderResponseDTO.setDiscountPolicyType(chargeRiderDTO.getDiscountPolicyType());
                chargeRiderResponseDTO.setDiscountPolicyPercentageMultiplier(chargeRiderDTO.getDiscountPolicyPercentageMultiplier());
                chargeRiderResponseDTO.setDiscountPercentage(chargeRiderDTO.getDiscountPercentage());
                chargeRiderResponseDTO.setDiscountValue(chargeRiderDTO.getDiscountValue());
                chargeRiderResponseDTO.setGrossValue(chargeRiderDTO.getGrossValue());
                chargeRiderResponseDTO.setMessage(e.getMessage());
                failureResponse.setResponse(chargeRiderResponseDTO);

                // The row is updated before the callback fires, so it already records the denial
                // when the caller reacts. Unlike the authorized path, no reconciliation code or
                // fare table id is copied here.
                mobiPixTransactionDAO.updateTransactionByResponse(internalTransactionIdentification, failureResponse);

                callback.onError(failureResponse);
                // Without this return a denied rider would fall through and be authorized below.
                return;
            }
        }

        // When set, this method neither builds a response nor writes the row; the outcome and the
        // callback are left entirely to shouldValidate.
        if (shouldValidateOfflineTransaction) {

            validateTransactionController.shouldValidate(internalTransactionIdentification, userDataDTO, chargeRiderDTO, callback);

        } else {

            Log.i(TAG, "Offline Rider Validation: ok!");

            MobiPixResponseDTO<ChargeRiderResponseDTO> offlineResponse = new MobiPixResponseDTO<>();
            offlineResponse.setStatus(HttpURLConnection.HTTP_OK);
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
            chargeRiderResponseDTO.setDiscountPolicy(chargeRiderDTO.getDiscountPolicy());
            chargeRiderResponseDTO.setDiscountPolicyType(chargeRiderDTO.getDiscountPolicyType());
            chargeRiderResponseDTO.setDiscountPolicyPercentageMultiplier(chargeRiderDTO.getDiscountPolicyPercentageMultiplier());
            chargeRiderResponseDTO.setReconciliationCode(chargeRiderDTO.getReconciliationCode());
            chargeRiderResponseDTO.setFareTableId(chargeRiderDTO.getFareTableId());

            offlineResponse.setResponse(chargeRiderResponseDTO);

            // Uses updateTransactionLocal with a null third argument, unlike the denial path,
            // which uses updateTransactionByResponse.
            mobiPixTransactionDAO.updateTransactionLocal(internalTransactionIdentification, offlineResponse, null);

            callback.onSuccess(offlineResponse);
        }
    }

    /**
     * Funnels every failure into RiderValidationException. Validation exceptions are rethrown
     * unchanged, and any other exception is wrapped with key rider.validation.exception, so
     * chargePassengerOffline always treats an error here as a denial rather than crashing.
     */
    private void validateRiderOffline(Integer internalTransactionIdentification, UserDataDTO userDataDTO, ChargeRiderDTO chargeRiderDTO) throws RiderValidationException {
        try {
            validateRiderWallet(internalTransactionIdentification, userDataDTO, chargeRiderDTO);

            checkDenyList(userDataDTO);
        } catch (RiderValidationException e) {
            Log.e(TAG, "METHOD=validateRiderOffline;ERROR_MESSAGE=" + e.getMessage());

            throw e;
        } catch (Exception e) {
            Log.e(TAG, "METHOD=validateRiderOffline;ERROR_MESSAGE=" + e.getMessage(), e);
            throw new RiderValidationException("Erro validando carteira.", "rider.validation.exception", e);
        }
    }

    /**
     * Checks run in a fixed order: timestamp present, expiry or age, positive balance, offline
     * balance against the fare, then minimum interval. The first failure throws, and the later
     * checks do not run.
     */
    private void validateRiderWallet(Integer internalTransactionIdentification, UserDataDTO userDataDTO, ChargeRiderDTO chargeRiderDTO) throws RiderValidationException {

        Log.d(TAG, "RiderWalletTimestamp=" + userDataDTO.getRiderWalletTimestamp());
        Log.d(TAG, "RiderWalletExpireTimestamp=" + userDataDTO.getRiderWalletExpireTimestamp());
        Log.d(TAG, "RiderWalletBalance=" + userDataDTO.getRiderWalletBalance());

        // Null, zero or negative wallet timestamps are rejected outright, so the code below may
        // rely on a positive timestamp.
        if (userDataDTO.getRiderWalletTimestamp() == null || userDataDTO.getRiderWalletTimestamp() <= 0) {
            eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=" + userDataDTO.getRiderWalletTimestamp() + ";ERROR_MESSAGE=rider.wallet.timestamp.invalid");
            throw new RiderValidationException("Data da carteira do passageiro inválida.", "rider.wallet.timestamp.invalid");
        }
        // An explicit expiry takes precedence: when present, the five-day age limit is not applied
        // at all, even to an older wallet.
        if (userDataDTO.getRiderWalletExpireTimestamp() != null) {
            long currentTimeMillis = System.currentTimeMillis();

            if (currentTimeMillis > userDataDTO.getRiderWalletExpireTimestamp()) {
                eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=expire:" + userDataDTO.getRiderWalletExpireTimestamp() + ", sys:" + currentTimeMillis + ", create:" + userDataDTO.getRiderWalletTimestamp() + ";ERROR_MESSAGE=rider.wallet.expired");
                throw new RiderValidationException("Carteira expirada. Passageiro precisa atualizar a carteira para usar.", "rider.wallet.expired");
            }
        } else if (userDataDTO.getRiderWalletTimestamp() != null) {
            // The timestamp is already known to be non-null here. Example: a wallet stamped 6 days
            // ago gives 518,400,000 ms, which exceeds 432,000,000 and is rejected as too old; 4
            // days (345,600,000) passes.
            long ageInMs = System.currentTimeMillis() - userDataDTO.getRiderWalletTimestamp();

            if (ageInMs > MAX_WALLET_AGE_IN_MILLIS) {
                eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=age:" + ageInMs + ", sys:" + System.currentTimeMillis() + ", usr:" + userDataDTO.getRiderWalletTimestamp() + ";ERROR_MESSAGE=rider.wallet.too.old");
                throw new RiderValidationException("Carteira desatualizada. Passageiro precisa atualizar a carteira para usar.", "rider.wallet.too.old");
            }
        }

        if (userDataDTO.getRiderWalletBalance() == null || userDataDTO.getRiderWalletBalance() <= 0) {
            eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=" + userDataDTO.getRiderWalletBalance() + ";ERROR_MESSAGE=rider.wallet.balance.invalid");

            throw new RiderValidationException("Saldo da Carteira inválido.", "rider.wallet.balance.invalid");
        }

        // The value compared with the fare comes from calculateOfflineBalance using the wallet id,
        // reported balance and wallet timestamp, not from the raw reported balance.
        int offlineBalance = calculateOfflineBalance(userDataDTO.getRiderWalletIdentification(), userDataDTO.getRiderWalletBalance(), userDataDTO.getRiderWalletTimestamp());

        // The offline balance is stored before the fare comparison, so it is recorded on the
        // transaction even when the charge is then denied for insufficient balance.
        databaseController.getMobiPixTransactionDAO().updateTransactionWithCalculatedOfflineBalance(internalTransactionIdentification, offlineBalance);

        eventController.debug(TAG, "METHOD=validateRiderWallet;MSG=RideFare=" + chargeRiderDTO.getRideFare() + " OfflineBalance=" + offlineBalance);

        // An equal balance passes. Example: an offline balance of 450 with a fare of 450 is
        // allowed, while 449 is rejected as insufficient.
        if (offlineBalance < chargeRiderDTO.getRideFare()) {
            eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=offBalance:" + offlineBalance + "," + chargeRiderDTO.getRideFare() + ";ERROR_MESSAGE=rider.wallet.balance.insufficient");
            throw new RiderValidationException("Saldo insuficiente. Saldo: " + SdkStringUtils.formatAmountCents(offlineBalance), "rider.wallet.balance.insufficient");
        }

        // only the most recent authorized transaction is checked against the minimum interval
        if (userDataDTO.getMinTransactionInterval() != null && userDataDTO.getMinTransactionInterval() > 0) {
            // Stored createdAt values are compared in seconds, hence the division of the current
            // millis by 1000.
            long nowSec = System.currentTimeMillis() / 1000;
            List<MobiPixTransaction> lastTransactions = findLastAuthorizedTransactionsByRiderData(userDataDTO.getRiderWalletIdentification(), userDataDTO.getRiderWalletIdentificationType());

            // An empty list means the rider has no authorized transaction to compare against, so
            // the interval check passes.
            for (MobiPixTransaction mobiPixTransaction : lastTransactions) {
                // A transaction dated after the device's current time, for example after the clock
                // was set backwards, blocks the charge rather than being ignored.
                if (mobiPixTransaction.getCreatedAt() > nowSec) {
                    eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=futureTransaction:" + mobiPixTransaction.getCreatedAt() + ",now" + nowSec + ";ERROR_MESSAGE=rider.wallet.future.transaction");
                    throw new RiderValidationException("Horário inválido! Existem transações no futuro!", "rider.wallet.future.transaction");
                } else if (mobiPixTransaction.getCreatedAt() <= nowSec) {
                    // Integer division truncates toward whole minutes. Example: 179 seconds gives
                    // 2 and 180 seconds gives 3; with a minimum interval of 2, the first is
                    // rejected and the second allowed, because equality also blocks.
                    long intervalInMinutes = (nowSec - mobiPixTransaction.getCreatedAt()) / 60;

                    if (intervalInMinutes <= userDataDTO.getMinTransactionInterval()) {
                        eventController.warn(TAG, "METHOD=validateRiderWallet;DETAILS=transactionTooClose:" + mobiPixTransaction.getCreatedAt() + ",now:" + nowSec + ",interval:" + intervalInMinutes + ",minInterval:" + userDataDTO.getMinTransactionInterval() + ";ERROR_MESSAGE=rider.wallet.transaction.need.interval");
                        throw new RiderValidationException("Atenção uso repetido! Aguarde para poder utilizar a carteira novamente!", "rider.wallet.transaction.need.interval");
                    }
                }
                break;
            }
        }
    }

    /**
     * Any match at all, whatever the count, blocks the wallet. The lookup itself is delegated to
     * DeniedRidersController.getDeniedRiderBy.
     */
    private void checkDenyList(UserDataDTO userDataDTO) throws RiderValidationException {
        List<DeniedRider> deniedRiderList = deniedRidersController.getDeniedRiderBy(userDataDTO);
        if (!deniedRiderList.isEmpty()) {
            eventController.warn(TAG, "METHOD=checkDenyList;ERROR_MESSAGE=Rider is in 'denyList'. count=" + deniedRiderList.size());
            Log.w(TAG, "Rider is in 'denyList'. count=" + deniedRiderList.size());
            throw new RiderValidationException("Esta carteira está bloqueada.", "rider.inDenyList");
        }
    }

    /**
     * Package-private. It replaces only the controller used for the offline-balance write; the
     * superclass keeps the instance passed to the constructor, and the mobiPixTransactionDAO field
     * is unchanged.
     */
    void setDatabaseController(DatabaseController databaseController) {
        this.databaseController = databaseController;
    }
}
