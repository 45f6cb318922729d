/*
 * Puts a charge on hold until the rider proves who they are. It picks a random security question
 * from the rider's stored questions and saves that question's expected answer with the local
 * transaction. It then reports WAITING_AUTHENTICATION through onSuccess, with the question and the
 * charge amounts but without the answer.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.validation.ValidationQuestion;

public class ValidateTransactionController {

    private static final String TAG = "ValidateTransaction";

    private MobiPixTransactionDAO mobiPixTransactionDAO;

    public ValidateTransactionController(final MobiPixTransactionDAO mobiPixTransactionDAO) {
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
    }

    /**
     * userData must not be null, or IllegalArgumentException is thrown; despite the name, this
     * method always asks for validation and never decides whether to skip it.
     */
    public void shouldValidate(final Integer transactionId,
                               UserDataDTO userData,
                               final ChargeRiderDTO chargeRider,
                               final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> operationCallbackWithResponse) {
        if (userData == null) {
            throw new IllegalArgumentException("BRCodeData cannot be null.");
        }

        // Pick a random security question for the rider to answer.
        ValidationQuestion validationQuestion = ValidationQuestion.getRandomValidationQuestion(userData.getQuestions().keySet());
        Log.i(TAG, "ValidateTransactionController: " + validationQuestion);

        // The answer is looked up in the questions map under the chosen question's index. It is
        // only stored locally and is never put in the response.
        String validationAnswer = userData.getQuestions().get(validationQuestion.getIndex());

        // Prepare the response.
        final MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
        response.setStatus(200);
        response.setMessageKey("com.solsavio.mobipix.onboard.sdk.success.waiting.auth");

        ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
        // The fare and discount fields are copied unchanged from the charge request; chargedValue
        // is the ride fare.
        chargeRiderResponseDTO.setLocalAuthCode(chargeRider.getLocalAuthCode());
        chargeRiderResponseDTO.setLocalTransactionStatus(LocalTransactionStatus.WAITING_AUTHENTICATION);
        chargeRiderResponseDTO.setValidationQuestion(validationQuestion.toString());
        chargeRiderResponseDTO.setChargedValue(chargeRider.getRideFare());
        chargeRiderResponseDTO.setDiscountPercentage(chargeRider.getDiscountPercentage());
        chargeRiderResponseDTO.setDiscountValue(chargeRider.getDiscountValue());
        chargeRiderResponseDTO.setGrossValue(chargeRider.getGrossValue());
        chargeRiderResponseDTO.setDiscountPolicy(chargeRider.getDiscountPolicy());
        chargeRiderResponseDTO.setDiscountPolicyType(chargeRider.getDiscountPolicyType());
        chargeRiderResponseDTO.setDiscountPolicyPercentageMultiplier(chargeRider.getDiscountPolicyPercentageMultiplier());
        chargeRiderResponseDTO.setReconciliationCode(chargeRider.getReconciliationCode());
        chargeRiderResponseDTO.setMessage("Usuário precisa responder uma questão de segurança.");

        response.setResponse(chargeRiderResponseDTO);
        // The expected answer is saved before onSuccess, so it is already stored when the caller
        // shows the question.
        mobiPixTransactionDAO.updateTransactionLocal(transactionId, response, validationAnswer);

        operationCallbackWithResponse.onSuccess(response);
    }
}
