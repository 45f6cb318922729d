/*
 * Stops a charge when the rider's wallet is limited to a set of routes that does not include the
 * current line. userHasRestrictions uses hasRestrictions to decide. When the charge is blocked, it
 * marks the local transaction DENIED, starts server sync, and reports a status-500 reply through
 * onSuccess, returning true. Otherwise it returns false and changes nothing.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;

import java.util.List;

public class ValidateWalletRestrictionsController {

    private static final String TAG = "VWRController";

    private final SyncServerController syncServerController;
    private final EventController eventController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;

    public ValidateWalletRestrictionsController(final SyncServerController syncServerController,
                                                final EventController eventController,
                                                final MobiPixTransactionDAO mobiPixTransactionDAO){
        this.syncServerController = syncServerController;
        this.eventController = eventController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
    }

    /**
     * Returns true when the charge was denied and the callback has already been answered, so the
     * caller must not proceed. The opening debug line dereferences chargeRiderDTO and userData, so
     * a null argument fails there before any check.
     */
    public boolean userHasRestrictions(Context context,
                                       Integer transactionId,
                                       ChargeRiderDTO chargeRiderDTO,
                                       UserDataDTO userData,
                                       final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> operationCallbackWithResponse) {

        eventController.debug(TAG, "METHOD=userHasRestrictions;TRANSACTION_ID="+transactionId+";LINE_ID="+chargeRiderDTO.getLineId()+";ALLOWED_ROUTES="+userData.getAllowedRouteIds()+";WALLET_INFO="+userData.getRiderWalletIdentification());
        Log.d(TAG, "Checking for restrictions for transaction " + transactionId + ", chargeRider: " + chargeRiderDTO + ", userData: " + userData);

        if (hasRestrictions(chargeRiderDTO, userData)) {

            // Prepare the error response.
            String errorMsg = "Usuário possui restrições na carteira nas linhas (" + userData.getAllowedRouteIds() + ") e a transação não pode ser completada.";
            eventController.error(TAG, "METHOD=userHasRestrictions;RESULT=User can't be charged for the current line, can't realize transaction.");

            ChargeRiderResponseDTO chargeRiderResponseDTO = new ChargeRiderResponseDTO();
            chargeRiderResponseDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.userwithrestrictions");
            chargeRiderResponseDTO.setMessage("Usuário possui restrições na carteira nas linhas (" + userData.getAllowedRouteIds() + ") e a transação não pode ser completada.");
            chargeRiderResponseDTO.setLocalAuthCode(chargeRiderDTO.getLocalAuthCode());

            MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
            response.setResponse(chargeRiderResponseDTO);
            response.setStatus(500);
            response.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.userwithrestrictions");

            // The stored DENIED status reuses the same message and key that are sent to the
            // caller.
            mobiPixTransactionDAO.updateTransactionWithStatus(
                    transactionId,
                    LocalTransactionStatus.DENIED,
                    errorMsg,
                    "com.solsavio.mobipix.onboard.sdk.error.userwithrestrictions");

            // Sync is started after the local DENIED update is written and before the caller is
            // answered.
            syncServerController.executeSyncServerTasks(context);
            // A denial is delivered through onSuccess, not onError; the status 500 and the
            // restriction key in the reply carry the failure.
            operationCallbackWithResponse.onSuccess(response);

            return true;
        }

        return false;
    }

    boolean hasRestrictions(ChargeRiderDTO chargeRiderDTO, UserDataDTO userData) {
        Long limitedRouteId = chargeRiderDTO.getLineId();
        List<Long> allowedRouteIds = userData.getAllowedRouteIds();

        // Check if user has restrictions for the current line. If list is null or empty, means that the user has no restrictions.
        return allowedRouteIds != null && !allowedRouteIds.isEmpty() && !allowedRouteIds.contains(limitedRouteId);
    }

}
