/*
 * Charges a passenger from a scanned payment code. Each full chargePassenger overload checks for a
 * stored JWT, parses the code into user data, and builds a ChargeRiderDTO with the fare and any
 * discount. It then saves that DTO as a pending transaction, attaches the last known location and
 * checks wallet restrictions. A missing token, a failed parse or null user data ends with
 * callback.onError and a status plus message key. Only when every check passes does
 * doChargePassenger ping the server, then hand the charge to the online controller on success or
 * to the offline controller on failure. The two shorter overloads delegate to the two full ones.
 * Those differ only in that the one taking a reconciliation code and fare table id also stores
 * them.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.ParseUserDataController;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.exception.ParseUserDataException;
import com.solsavio.mobipix.onboard.sdk.utils.DiscountPolicyCalculator;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.QuestionUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;
import com.solsavio.mobipix.onboard.sdk.utils.TransportModalUtils;

import java.math.BigDecimal;
import java.util.UUID;

public class ChargeRiderController {

    private static final String TAG = "ChargeRiderController";
    private final ChargeRiderOnlineController chargeRiderOnlineController;
    private final ChargeRiderOfflineController chargeRiderOfflineController;
    private final ParseUserDataController parseUserDataController;
    private final LocationController locationController;
    private final EventController eventController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;
    private final RestServiceFactory restServiceFactory;
    private final ValidateWalletRestrictionsController validateWalletRestrictionsController;

    public ChargeRiderController(ChargeRiderOnlineController chargeRiderOnlineController, ChargeRiderOfflineController chargeRiderOfflineController, ParseUserDataController parseUserDataController, LocationController locationController, EventController eventController, MobiPixTransactionDAO mobiPixTransactionDAO, RestServiceFactory restServiceFactory, ValidateWalletRestrictionsController validateWalletRestrictionsController) {
        this.chargeRiderOnlineController = chargeRiderOnlineController;
        this.chargeRiderOfflineController = chargeRiderOfflineController;
        this.parseUserDataController = parseUserDataController;
        this.locationController = locationController;
        this.eventController = eventController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
        this.restServiceFactory = restServiceFactory;
        this.validateWalletRestrictionsController = validateWalletRestrictionsController;
    }

    /**
     * Delegates to the full overload with null fare table id and null line id, so both stay null
     * in the request. That overload logs the same info line and event again, so each call through
     * here records them twice.
     */
    public void chargePassenger(Context context, Integer rideFare, String brCode, String driverIdentification, String lineName, Integer tripId, String reconciliationCode, ValidationQuestionWeight validationQuestionWeightOnline, ValidationQuestionWeight validationQuestionWeightOffline, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "Trying to charge a passenger.");
        eventController.info(TAG, "METHOD=chargePassenger;DETAILS=" + brCode);
        chargePassenger(context, rideFare, brCode, driverIdentification, null, lineName, null, tripId, reconciliationCode, validationQuestionWeightOnline, validationQuestionWeightOffline, callback);
    }

    /**
     * Delegates to the overload without reconciliation code or fare table id, passing a null line
     * id. On this path the reconciliation code and fare table id are never set on the request.
     */
    public void chargePassenger(Context context, Integer rideFare, String brCode, String driverIdentification, String lineName, Integer tripId, ValidationQuestionWeight validationQuestionWeightOnline, ValidationQuestionWeight validationQuestionWeightOffline, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "Trying to charge a passenger.");
        eventController.info(TAG, "METHOD=chargePassenger;DETAILS=" + brCode);
        chargePassenger(context, rideFare, brCode, driverIdentification, lineName, null, tripId, validationQuestionWeightOnline, validationQuestionWeightOffline, callback);
    }

    /**
     * Full charge flow that also records a reconciliation code and fare table id. It runs
     * synchronously up to doChargePassenger, and the final result always reaches the caller
     * through the callback, never through a return value.
     */
    public void chargePassenger(Context context, Integer rideFare, String brCode, String driverIdentification, Long fareTableId, String lineName, Long lineId, Integer tripId, String reconciliationCode, ValidationQuestionWeight validationQuestionWeightOnline, ValidationQuestionWeight validationQuestionWeightOffline, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "Trying to charge a passenger.");
        eventController.info(TAG, "METHOD=chargePassenger;DETAILS=" + brCode);
        // A null token means the user is not authenticated. That case skips all parsing and
        // persistence and ends in the 401 branch with the missing-jwt message key.
        String jwtToken = JwtUtils.getJwtToken(context, callback);

        if (jwtToken != null) {
            Log.i(TAG, "User is authenticated, trying to process transaction...");

            UserDataDTO userDataDTO;

            // A parse failure ends the call with status 400, carrying the exception's own message
            // key and message. The return stops the flow before any transaction row is created.
            try {
                userDataDTO = parseUserDataController.parseUserData(brCode, context);
            } catch (ParseUserDataException pudex) {
                Log.e(TAG, "Error parsing BRCode.", pudex);
                eventController.error(TAG, "METHOD=chargePassenger;RESULT=Error parsing BRCode;DETAILS=" + pudex.getMessage() + ";QRCODE=" + brCode);
                MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
                response.setStatus(400);
                response.setMessageKey(pudex.getMessageKey());
                response.setErrorDetails(pudex.getMessage());
                callback.onError(response);
                return;
            }

            // The parser may also return null without throwing. That case is answered with 400 and
            // the key invalid.userdata.dto, again before anything is saved.
            if (userDataDTO != null) {
                // A random UUID acts as the local auth code. It is created before any server
                // contact, so the stored row and the online or offline result share the same code.
                String localAuthCode = UUID.randomUUID().toString();
                ChargeRiderDTO chargeRiderDTO = new ChargeRiderDTO();
                chargeRiderDTO.setGuiBrCode(userDataDTO.getGuiBrCode());
                chargeRiderDTO.setRiderQrCodeData(userDataDTO.getRiderWalletIdentification());
                chargeRiderDTO.setIdentificationMethodType(userDataDTO.getRiderWalletIdentificationType());
                chargeRiderDTO.setLineId(lineId);
                BigDecimal discountPolicyMultiplier = null;
                // When both the policy type and the percentage multiplier are present, the
                // multiplier applies only if the type is FARE. Any other type gives no discount,
                // and the discountPolicy object is then not consulted. That object's discount
                // percentage is used only when the type or the multiplier is missing.
                if (userDataDTO.getDiscountPolicyType() != null && userDataDTO.getDiscountPolicyPercentageMultiplier() != null) {
                    if (DiscountPolicyType.FARE.equals(userDataDTO.getDiscountPolicyType())) {
                        discountPolicyMultiplier = userDataDTO.getDiscountPolicyPercentageMultiplier();
                    }
                } else if (userDataDTO.getDiscountPolicy() != null && userDataDTO.getDiscountPolicy().getDiscountPercentage() != null) {
                    discountPolicyMultiplier = userDataDTO.getDiscountPolicy().getDiscountPercentage();
                }

                if (discountPolicyMultiplier != null) {
                    // Unboxes rideFare, so a null fare throws NullPointerException here. The
                    // no-discount branch passes the Integer through unchanged instead.
                    BigDecimal fareBigDecimal = new BigDecimal(rideFare);
                    BigDecimal discountValue = DiscountPolicyCalculator.calculateDiscountValue(fareBigDecimal, discountPolicyMultiplier);
                    // The calculator's BigDecimal results are cut to int with intValue, which
                    // drops any fractional part. The charged fare is the discounted value, while
                    // grossValue keeps the original fare.
                    chargeRiderDTO.setRideFare(DiscountPolicyCalculator.calculateDiscountedValue(fareBigDecimal, discountValue).intValue());
                    chargeRiderDTO.setDiscountValue(discountValue.intValue());
                    chargeRiderDTO.setGrossValue(rideFare);
                    chargeRiderDTO.setDiscountPercentage(DiscountPolicyCalculator.calculateDiscountPercentage(discountPolicyMultiplier).intValue());
                } else {
                    chargeRiderDTO.setRideFare(rideFare);
                    chargeRiderDTO.setDiscountValue(0);
                    chargeRiderDTO.setGrossValue(rideFare);
                    chargeRiderDTO.setDiscountPercentage(0);
                }
                // The raw policy fields are copied whether or not a discount was applied, so the
                // stored record shows the policy even when it gave no discount.
                chargeRiderDTO.setDiscountPolicy(userDataDTO.getDiscountPolicyStr());
                chargeRiderDTO.setDiscountPolicyType(userDataDTO.getDiscountPolicyType());
                chargeRiderDTO.setDiscountPolicyPercentageMultiplier(userDataDTO.getDiscountPolicyPercentageMultiplier());
                chargeRiderDTO.setDriverIdentification(driverIdentification);
                chargeRiderDTO.setLineName(lineName);
                chargeRiderDTO.setTripId(tripId);
                chargeRiderDTO.setTransportModal(TransportModalUtils.getCurrentTransportModal(context));
                chargeRiderDTO.setLocalAuthCode(localAuthCode);
                chargeRiderDTO.setWalletType(userDataDTO.getWalletType());
                chargeRiderDTO.setReconciliationCode(reconciliationCode);
                chargeRiderDTO.setFareTableId(fareTableId);
                // The transaction is saved as pending before the location and restriction steps. A
                // row therefore exists even when restrictions stop the charge, and the returned id
                // is what every later update and both charge controllers use.
                Integer transactionId = mobiPixTransactionDAO.saveNewPendingTransaction(chargeRiderDTO);

                Location lastKnownLocation = locationController.getLastKnownLocation();
                // Location is optional. Without a last known location the charge only logs a
                // warning and goes on with lat and lng unset.
                if (lastKnownLocation != null) {
                    double lat = lastKnownLocation.getLatitude();
                    double lng = lastKnownLocation.getLongitude();
                    // The coordinates are written both to the stored row and to the outgoing
                    // request, so the two stay in step.
                    mobiPixTransactionDAO.updateTransactionWithLocation(transactionId, lat, lng);
                    chargeRiderDTO.setLat(lat);
                    chargeRiderDTO.setLng(lng);
                } else {
                    Log.w(TAG, "Couldn't retrieve last known location");
                    eventController.warn(TAG, "METHOD=chargePassenger;RESULT=Couldn't retrieve last known location");
                }
                // The restriction check receives the transaction id and the callback. When it
                // returns true, this method returns without calling the callback itself and
                // without contacting the server.
                boolean hasRestrictions = validateWalletRestrictionsController.userHasRestrictions(context, transactionId, chargeRiderDTO, userDataDTO, callback);

                if (hasRestrictions) {
                    return;
                }

                doChargePassenger(context, jwtToken, transactionId, userDataDTO, chargeRiderDTO, validationQuestionWeightOnline, validationQuestionWeightOffline, callback);

            } else {
                eventController.error(TAG, "METHOD=chargePassenger;RESULT=Null userDataDTO;DETAILS=noException;QRCODE=" + brCode);
                MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
                response.setStatus(400);
                response.setMessageKey("invalid.userdata.dto");
                response.setErrorDetails("No exception");

                callback.onError(response);
            }

        } else {
            Log.e(TAG, "User is NOT authenticated, can't realize transaction.");
            eventController.error(TAG, "METHOD=chargePassenger;RESULT=User is NOT authenticated, can't realize transaction.");
            MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
            response.setStatus(401);
            response.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");

            callback.onError(response);
        }
    }

    /**
     * Same flow as the overload taking a reconciliation code and fare table id, but without those
     * two values. The bodies are otherwise identical, so a change to one must be repeated in the
     * other to keep both charge paths behaving the same.
     */
    public void chargePassenger(Context context, Integer rideFare, String brCode, String driverIdentification, String lineName, Long lineId, Integer tripId, ValidationQuestionWeight validationQuestionWeightOnline, ValidationQuestionWeight validationQuestionWeightOffline, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "Trying to charge a passenger.");
        eventController.info(TAG, "METHOD=chargePassenger;DETAILS=" + brCode);
        String jwtToken = JwtUtils.getJwtToken(context, callback);

        if (jwtToken != null) {
            Log.i(TAG, "User is authenticated, trying to process transaction...");

            UserDataDTO userDataDTO;

            try {
                userDataDTO = parseUserDataController.parseUserData(brCode, context);
            } catch (ParseUserDataException pudex) {
                Log.e(TAG, "Error parsing BRCode.", pudex);
                eventController.error(TAG, "METHOD=chargePassenger;RESULT=Error parsing BRCode;DETAILS=" + pudex.getMessage() + ";QRCODE=" + brCode);
                MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
                response.setStatus(400);
                response.setMessageKey(pudex.getMessageKey());
                response.setErrorDetails(pudex.getMessage());
                callback.onError(response);
                return;
            }

            if (userDataDTO != null) {
                String localAuthCode = UUID.randomUUID().toString();
                ChargeRiderDTO chargeRiderDTO = new ChargeRiderDTO();
                chargeRiderDTO.setGuiBrCode(userDataDTO.getGuiBrCode());
                chargeRiderDTO.setRiderQrCodeData(userDataDTO.getRiderWalletIdentification());
                chargeRiderDTO.setIdentificationMethodType(userDataDTO.getRiderWalletIdentificationType());
                chargeRiderDTO.setLineId(lineId);
                BigDecimal discountPolicyMultiplier = null;
                if (userDataDTO.getDiscountPolicyType() != null && userDataDTO.getDiscountPolicyPercentageMultiplier() != null) {
                    if (DiscountPolicyType.FARE.equals(userDataDTO.getDiscountPolicyType())) {
                        discountPolicyMultiplier = userDataDTO.getDiscountPolicyPercentageMultiplier();
                    }
                } else if (userDataDTO.getDiscountPolicy() != null && userDataDTO.getDiscountPolicy().getDiscountPercentage() != null) {
                    discountPolicyMultiplier = userDataDTO.getDiscountPolicy().getDiscountPercentage();
                }

                if (discountPolicyMultiplier != null) {
                    BigDecimal fareBigDecimal = new BigDecimal(rideFare);
                    BigDecimal discountValue = DiscountPolicyCalculator.calculateDiscountValue(fareBigDecimal, discountPolicyMultiplier);
                    chargeRiderDTO.setRideFare(DiscountPolicyCalculator.calculateDiscountedValue(fareBigDecimal, discountValue).intValue());
                    chargeRiderDTO.setDiscountValue(discountValue.intValue());
                    chargeRiderDTO.setGrossValue(rideFare);
                    chargeRiderDTO.setDiscountPercentage(DiscountPolicyCalculator.calculateDiscountPercentage(discountPolicyMultiplier).intValue());
                } else {
                    chargeRiderDTO.setRideFare(rideFare);
                    chargeRiderDTO.setDiscountValue(0);
                    chargeRiderDTO.setGrossValue(rideFare);
                    chargeRiderDTO.setDiscountPercentage(0);
                }
                chargeRiderDTO.setDiscountPolicy(userDataDTO.getDiscountPolicyStr());
                chargeRiderDTO.setDiscountPolicyType(userDataDTO.getDiscountPolicyType());
                chargeRiderDTO.setDiscountPolicyPercentageMultiplier(userDataDTO.getDiscountPolicyPercentageMultiplier());
                chargeRiderDTO.setDriverIdentification(driverIdentification);
                chargeRiderDTO.setLineName(lineName);
                chargeRiderDTO.setTripId(tripId);
                chargeRiderDTO.setTransportModal(TransportModalUtils.getCurrentTransportModal(context));
                chargeRiderDTO.setLocalAuthCode(localAuthCode);
                chargeRiderDTO.setWalletType(userDataDTO.getWalletType());
                // The row is saved without a reconciliation code or fare table id, since this
                // overload never sets them on the request.
                Integer transactionId = mobiPixTransactionDAO.saveNewPendingTransaction(chargeRiderDTO);

                Location lastKnownLocation = locationController.getLastKnownLocation();
                if (lastKnownLocation != null) {
                    double lat = lastKnownLocation.getLatitude();
                    double lng = lastKnownLocation.getLongitude();
                    mobiPixTransactionDAO.updateTransactionWithLocation(transactionId, lat, lng);
                    chargeRiderDTO.setLat(lat);
                    chargeRiderDTO.setLng(lng);
                } else {
                    Log.w(TAG, "Couldn't retrieve last known location");
                    eventController.warn(TAG, "METHOD=chargePassenger;RESULT=Couldn't retrieve last known location");
                }
                // As in the other overload, a true result returns at once and leaves the callback
                // uncalled by this method.
                boolean hasRestrictions = validateWalletRestrictionsController.userHasRestrictions(context, transactionId, chargeRiderDTO, userDataDTO, callback);

                if (hasRestrictions) {
                    return;
                }

                doChargePassenger(context, jwtToken, transactionId, userDataDTO, chargeRiderDTO, validationQuestionWeightOnline, validationQuestionWeightOffline, callback);

            } else {
                eventController.error(TAG, "METHOD=chargePassenger;RESULT=Null userDataDTO;DETAILS=noException;QRCODE=" + brCode);
                MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
                response.setStatus(400);
                response.setMessageKey("invalid.userdata.dto");
                response.setErrorDetails("No exception");

                callback.onError(response);
            }

        } else {
            Log.e(TAG, "User is NOT authenticated, can't realize transaction.");
            eventController.error(TAG, "METHOD=chargePassenger;RESULT=User is NOT authenticated, can't realize transaction.");
            MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
            response.setStatus(401);
            response.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");

            callback.onError(response);
        }
    }

    /**
     * Chooses between online and offline charging by pinging the server asynchronously. The choice
     * is made in the ping callback, so this method returns before any charge is attempted. It is
     * package-private and callable directly with an already saved transaction id.
     */
    void doChargePassenger(Context context, String jwtToken, Integer transactionId, UserDataDTO userDataDTO, ChargeRiderDTO chargeRiderDTO, ValidationQuestionWeight validationQuestionWeightOnline, ValidationQuestionWeight validationQuestionWeightOffline, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        // A null userDataDTO is tolerated here only for the log line, which then shows a null
        // payload. The later calls still receive the null.
        String qrCodeData = userDataDTO == null ? null : userDataDTO.getBrCodeContent();
        // The debug event records the local auth code, the scanned payload and the full request
        // JSON. This is the last point where the exact request is logged before it is sent.
        eventController.debug(TAG, "METHOD=doChargePassenger;LOCAL_AUTH_CODE=" + chargeRiderDTO.getLocalAuthCode() + ";QRCODE_PAYLOAD=" + qrCodeData + ";REQUEST=" + chargeRiderDTO.toJson() + ";");
        // The ping uses a service built by the factory for this context. Its outcome alone decides
        // the path, so a reachable server leads to an online charge attempt.
        ServerUtils.pingServerAsync(jwtToken, restServiceFactory.buildMobiPixService(context), context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String value) {
                Log.i(TAG, "Ping successful! response=" + value);
                eventController.info(TAG, "METHOD=doChargePassenger;RESULT=Charging rider online");

                // Both weights are evaluated on the online path because the online controller
                // receives the offline validation flag as well as the online one.
                boolean shouldValidateOnlineTransaction = QuestionUtils.shouldValidateTransaction(validationQuestionWeightOnline, userDataDTO);
                boolean shouldValidateOfflineTransaction = QuestionUtils.shouldValidateTransaction(validationQuestionWeightOffline, userDataDTO);
                chargeRiderOnlineController.chargePassengerOnline(jwtToken, callback, userDataDTO, chargeRiderDTO, transactionId, shouldValidateOnlineTransaction, shouldValidateOfflineTransaction);
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Ping failed! response=" + error);
                // A failed ping is recorded at info level, since falling back to an offline charge
                // is an expected outcome and not an error.
                eventController.info(TAG, "METHOD=doChargePassenger;RESULT=Charging rider offline");

                // Only the offline weight matters here, because the charge goes straight to the
                // offline controller with the same transaction id and callback.
                boolean shouldValidateTransaction = QuestionUtils.shouldValidateTransaction(validationQuestionWeightOffline, userDataDTO);
                chargeRiderOfflineController.chargePassengerOffline(callback, userDataDTO, chargeRiderDTO, transactionId, shouldValidateTransaction);
            }
        });

    }
}
