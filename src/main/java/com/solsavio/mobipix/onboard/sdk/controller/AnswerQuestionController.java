/*
 * Resolves a transaction that is waiting on a security question. submitAnswer loads the stored
 * transaction by its local auth code. It hashes the operator's answer with a key taken from the
 * rider data and compares the result with the stored expected hash. On a match the transaction is
 * marked AUTHORIZED and charged again through ChargeRiderController. Otherwise it is marked DENIED
 * and the caller is told through onSuccess.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;

import com.solsavio.evom.util.CryptographyUtils;
import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.constants.Constants;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;

public class AnswerQuestionController {

    private final static String TAG = "AnswerQuestionController";
    private final ChargeRiderController chargeRiderController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;
    private final EventController eventController;

    public AnswerQuestionController(ChargeRiderController chargeRiderController, MobiPixTransactionDAO mobiPixTransactionDAO, EventController eventController) {
        this.chargeRiderController = chargeRiderController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.eventController = eventController;
    }

    public void submitAnswer(final Context context,
                             final String localAuthCode,
                             final String answer,
                             final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        // The raw answer is written to the debug event log before any check.
        eventController.debug(TAG, "METHOD=submitAnswer;LOCAL_AUTH_CODE=" + localAuthCode + ";USER_ANSWER=" + answer);

        final MobiPixTransaction mobiPixTransaction = mobiPixTransactionDAO.findByLocalAuthCode(localAuthCode);

        // An unknown code ends with a 404 ERROR_NOT_FOUND response through onError, and nothing is
        // written.
        if (mobiPixTransaction == null) {
            final MobiPixResponseDTO response = new MobiPixResponseDTO();
            response.setStatus(404);
            response.setMessageKey(Constants.ERROR_NOT_FOUND);
            response.setErrorDetails("Could not find a transaction with local auth code " + localAuthCode + ".");

            callback.onError(response);
        } else {

            final String expectedAnswer = mobiPixTransaction.getExpectedAnswer();
            // The answer is lowercased (default locale) before hashing, so matching ignores case.
            // If the rider data is null or shorter than 8 characters, generateHash throws, and the
            // exception leaves this method with no callback invoked.
            final String userAnswer = generateHash(mobiPixTransaction.getRiderData(), answer.toLowerCase());

            if (expectedAnswer.equals(userAnswer)) {

                // The charge request is rebuilt field by field from the stored transaction, so the
                // second charge uses the same trip, fare, discount, location and wallet data as
                // the first attempt.
                final ChargeRiderDTO dto = new ChargeRiderDTO();
                dto.setGuiBrCode(mobiPixTransaction.getGuiBrCode());
                dto.setRiderQrCodeData(mobiPixTransaction.getRiderData());
                dto.setTripId(mobiPixTransaction.getTripId());
                dto.setLineName(mobiPixTransaction.getLineName());
                dto.setLineId(mobiPixTransaction.getLineId());
                dto.setRideFare(mobiPixTransaction.getRideFare());
                dto.setDiscountValue(mobiPixTransaction.getDiscountValue());
                dto.setGrossValue(mobiPixTransaction.getGrossValue());
                dto.setDiscountPercentage(mobiPixTransaction.getDiscountPercentage());
                dto.setDiscountPolicy(mobiPixTransaction.getDiscountPolicy());
                dto.setDiscountPolicyType(mobiPixTransaction.getDiscountPolicyType());
                dto.setDiscountPolicyPercentageMultiplier(mobiPixTransaction.getDiscountPolicyPercentageMultiplier());
                dto.setDriverIdentification(mobiPixTransaction.getDriverIdentification());
                dto.setLocalAuthCode(localAuthCode);
                dto.setTransportModal(mobiPixTransaction.getTransportModal());
                dto.setLat(mobiPixTransaction.getLatitude());
                dto.setLng(mobiPixTransaction.getLongitude());
                dto.setWalletType(mobiPixTransaction.getWalletType());
                dto.setIdentificationMethodType(mobiPixTransaction.getIdentificationMethodType());
                dto.setReconciliationCode(mobiPixTransaction.getReconciliationCode());

                // The AUTHORIZED status is saved before charging, so the stored row shows the
                // answer as accepted even if the charge that follows reports an error.
                mobiPixTransaction.setLocalStatus(LocalTransactionStatus.AUTHORIZED.toString());
                mobiPixTransaction.setLocalMsg("The input answer was valid.");
                mobiPixTransaction.setLocalMsgKey(Constants.SUCCESS_ANSWER);
                mobiPixTransactionDAO.doUpdateTransaction(mobiPixTransaction);

                // The callback passes straight through to doChargePassenger, which reports the
                // final outcome. It receives the existing row id, a JWT read synchronously, and
                // NEVER for both question weights.
                chargeRiderController.doChargePassenger(context, JwtUtils.getJWTTokenSync(context), mobiPixTransaction.getId(), null, dto, ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER, callback);

            } else {
                // A resposta que o operador entrou não foi correta,
                // logo a transação não pode ser autorizada.
                final MobiPixResponseDTO<ChargeRiderResponseDTO> innerResponse = new MobiPixResponseDTO<>();
                // A wrong answer is not reported as an error. The status is 200, onSuccess runs,
                // and callers must read ERROR_WRONG_ANSWER or the DENIED status in the response to
                // detect it.
                innerResponse.setStatus(200);
                innerResponse.setMessageKey(Constants.ERROR_WRONG_ANSWER);

                final ChargeRiderResponseDTO response = new ChargeRiderResponseDTO();
                response.setMessage("A resposta [" + answer + "] não é válida.");
                response.setLocalTransactionStatus(LocalTransactionStatus.DENIED);
                response.setLocalAuthCode(localAuthCode);
                innerResponse.setResponse(response);

                mobiPixTransaction.setLocalStatus(LocalTransactionStatus.DENIED.toString());
                mobiPixTransaction.setLocalMsg("A resposta [" + answer + "] não é válida.");
                mobiPixTransaction.setLocalMsgKey(Constants.ERROR_WRONG_ANSWER);
                mobiPixTransactionDAO.doUpdateTransaction(mobiPixTransaction);

                callback.onSuccess(innerResponse);
            }

        }

    }

    /**
     * Takes the first 8 and the last 8 characters of the rider data as a 16-character key and
     * hashes the answer with it. "ABCDEFGHIJKLMNOPQRSTUVWXYZ" gives the key "ABCDEFGHSTUVWXYZ".
     * With exactly 8 characters, the key is the same string twice. With 9 to 15 characters, the
     * two halves overlap. The key bytes use the platform default charset.
     */
    String generateHash(String walletIdHash, String answer) {
        if (walletIdHash == null || walletIdHash.length() < 8) {
            throw new IllegalArgumentException("Exception generating hash from expected answer. walletIdHash=" + walletIdHash);
        }
        String key = walletIdHash.substring(0, 8);
        String value = walletIdHash.substring(walletIdHash.length() - 8);
        key = key + value;
        return CryptographyUtils.generateHash(key.getBytes(), answer);
    }

}
