/*
 * Charges a passenger whose card was read over NFC. ChargeCertificate decodes the raw certificate
 * bytes and checks their signature against the card UID, then passes the decoded certificate to
 * chargeNFCPassenger. chargeNFCPassenger requires a JWT, builds a ChargeRiderDTO, saves it as a
 * pending transaction and adds the last known location. doChargePassenger then pings the server
 * and sends the charge to the online controller if the ping succeeds, or to the offline controller
 * if it fails. Results go back to the caller through the OnboardCallback passed in.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.solsavio.evom.util.CryptographyECUtils;
import com.solsavio.evom.util.X4ProtoData;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.nfc.NFCFileSet;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.sdk.utils.QuestionUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;
import com.solsavio.mobipix.onboard.sdk.utils.TransportModalUtils;

import java.util.Arrays;
import java.util.UUID;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChargeNFCRiderController {

    private static final String TAG = "ChargeNFCRController";
    /**
     * Key version used when looking up the payment gateway public key for a certificate's globally
     * unique identifier; no other version is requested here.
     */
    private static final int DEFAULT_KEY_VERSION = 1;
    private final ChargeNFCRiderOnlineController chargeNFCRiderOnlineController;
    private final ChargeNFCRiderOfflineController chargeNFCRiderOfflineController;
    private final LocationController locationController;
    private final EventController eventController;
    private final MobiPixTransactionDAO mobiPixTransactionDAO;

    public ChargeNFCRiderController(
            ChargeNFCRiderOnlineController chargeNFCRiderOnlineController,
            ChargeNFCRiderOfflineController chargeNFCRiderOfflineController,
            LocationController locationController,
            EventController eventController,
            MobiPixTransactionDAO mobiPixTransactionDAO) {
        this.chargeNFCRiderOnlineController = chargeNFCRiderOnlineController;
        this.chargeNFCRiderOfflineController = chargeNFCRiderOfflineController;
        this.locationController = locationController;
        this.eventController = eventController;
        this.mobiPixTransactionDAO = mobiPixTransactionDAO;
    }


    /**
     * Builds a new Retrofit client on each call, using Gson for JSON and the base URL that
     * EnvironmentUtils picks for this context.
     */
    private static MobiPixService initRetrofit(Context context) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build()
                .create(MobiPixService.class);
    }


    /**
     * Returns the decoded user certificate only when its signature verifies; a protobuf parse
     * error, a UID mismatch or a failed signature check gives null. When verification succeeds
     * only after the card UID is filled in, the returned certificate carries that UID.
     */
    private static X4ProtoData.X4Certificate verifyX4Message(Context context, byte [] ucert, byte [] uid ) {

        boolean ok = false;
        X4ProtoData.X4Certificate result = null;
        Log.d(TAG, "verifyX4Message length:" + ucert.length );
        try {
            // The bytes are first read as an X4File. If that file carries a magic message, that
            // message is used; otherwise the same bytes are parsed again as a bare X4Message.
            X4ProtoData.X4File x4File = X4ProtoData.X4File.parseFrom(ucert);
            X4ProtoData.X4Message x4Message;
            if (x4File.hasMagic()) {
                x4Message = x4File.getMagic();
            } else {
                x4Message = X4ProtoData.X4Message.parseFrom(ucert);
            }
            // RSA is the default, and only a signature in the EC field switches the algorithm to
            // EC.
            CryptographyECUtils.SIGN_ALG algorithm = CryptographyECUtils.SIGN_ALG.ALG_RSA;
            byte[] signature = null;

            if (x4Message.getSignatureCase() == X4ProtoData.X4Message.SignatureCase.ECSIGNATURE){
                algorithm = CryptographyECUtils.SIGN_ALG.ALG_EC;
                signature = x4Message.getECSignature().toByteArray();
            } else {
                signature = x4Message.getRSASignature().toByteArray();
            }

            // result keeps the certificate as decoded, so the final return never includes a UID
            // added during verification.
            X4ProtoData.X4Certificate ucertificate = result = x4Message.getUserCert();
            X4ProtoData.X4Certificate newcert = null;
            String publicKey = null;
            // The key is looked up only when the certificate names an identifier and a context is
            // present; otherwise publicKey stays null and is passed to verification as it is.
            if (!ucertificate.getGloballyUniqueIdentify().isEmpty() && ucertificate.getGloballyUniqueIdentify().length() > 0 && context != null) {
                publicKey = PaymentGatewayUtils.getPaymentGatewayPublicKey(context, ucertificate.getGloballyUniqueIdentify(), DEFAULT_KEY_VERSION);
                Log.d(TAG, "PublicKey(" + ucertificate.getGloballyUniqueIdentify() + "):" + publicKey);
            }

            // With a null or empty card UID, all UID handling is skipped and only the stored
            // certificate is verified.
            if (uid != null && uid.length > 0) {
                if (ucertificate.getUid().isEmpty()) {
                    // Certificate carries no UID: verify it with the card UID filled in
                    X4ProtoData.X4Certificate.Builder certBuilder = X4ProtoData.X4Certificate.newBuilder(ucertificate);
                    certBuilder.setUid(ByteString.copyFrom(uid));
                    newcert = certBuilder.build();
                    ok = CryptographyECUtils.verifySignatureTest(newcert.toByteArray(), signature, publicKey, algorithm);
                    // On success the certificate is returned with the card UID added. On
                    // failure the code falls through and verifies the certificate exactly as
                    // stored.
                    if (ok) {
                        return newcert;
                    }
                } else if (!Arrays.equals(ucertificate.getUid().toByteArray(), uid)) {
                    // A certificate bound to a different card's UID is rejected here, before any
                    // signature check.
                    Log.e(TAG, "verifyX4Message(UID): " + SdkStringUtils.bytesToHex(ucertificate.getUid().toByteArray()) + " != " + SdkStringUtils.bytesToHex(uid));
                    return null;
                }
            }
            // Reached when the UIDs match, when no card UID was given, or when verification with
            // the UID filled in failed.
            ok = CryptographyECUtils.verifySignatureTest(ucertificate.toByteArray(), signature, publicKey, algorithm);

        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "verifyX4Message exception:" + e.getMessage());
            ok = false;
        }
        return ok ? result : null;
    }


    /**
     * Without a JWT, no transaction is created and the callback receives status 401 with the
     * missing-jwt message key.
     */
    public void chargeNFCPassenger(Context context, Integer rideFare, X4ProtoData.X4Certificate ucert, String driverIdentification, String lineName, ValidationQuestionWeight onlineConfig, ValidationQuestionWeight offlineConfig, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        Log.i(TAG, "Trying to charge a passenger.");
        String jwtToken = JwtUtils.getJwtToken(context, callback);
        if (jwtToken != null) {
            Log.i(TAG, "User is authenticated, trying to process transaction...");

            // A random UUID identifies this charge locally; the offline controller copies it into
            // the responses it builds.
            String localAuthCode = UUID.randomUUID().toString();
            ChargeRiderDTO chargeRiderDTO = new ChargeRiderDTO();
            // The card UID travels in the QR-code field as lowercase hex; for example, UID bytes
            // 0x04 0xA1 become "04a1". The offline balance is computed from this value.
            chargeRiderDTO.setRiderQrCodeData(SdkStringUtils.bytesToHex(ucert.getUid().toByteArray()).toLowerCase());
            chargeRiderDTO.setRideFare(rideFare);
            chargeRiderDTO.setDriverIdentification(driverIdentification);
            chargeRiderDTO.setLineName(lineName);
            chargeRiderDTO.setTransportModal(TransportModalUtils.getCurrentTransportModal(context));
            chargeRiderDTO.setLocalAuthCode(localAuthCode);
            chargeRiderDTO.setIdentificationMethodType("NFC_CARD");
            // The transaction is saved as pending before location lookup and before any server
            // contact. Its id is used by every later update to this charge.
            Integer transactionId = mobiPixTransactionDAO.saveNewPendingTransaction(chargeRiderDTO);
            Location location = locationController.getLastKnownLocation();
            // A missing location does not stop the charge: a warning event is recorded and lat/lng
            // are left unset on both the DTO and the stored row.
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                mobiPixTransactionDAO.updateTransactionWithLocation(transactionId, latitude, longitude);
                chargeRiderDTO.setLat(latitude);
                chargeRiderDTO.setLng(longitude);
            } else {
                Log.w(TAG, "Couldn't retrieve last known location");
                eventController.warn(TAG, "METHOD=chargePassenger;RESULT=Couldn't retrieve last known location");
            }
            doChargePassenger(context, jwtToken, transactionId, ucert, chargeRiderDTO, onlineConfig, offlineConfig, callback);
        } else {
            Log.e(TAG, "User is NOT authenticated, can't realize transaction.");
            eventController.error(TAG, "METHOD=chargeNFCPassenger;RESULT=User is NOT authenticated, can't realize transaction.");
            MobiPixResponseDTO<ChargeRiderResponseDTO> responseInvalidUserDTO = new MobiPixResponseDTO<>();
            responseInvalidUserDTO.setStatus(401);
            responseInvalidUserDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");
            callback.onError(responseInvalidUserDTO);
        }
    }

    /**
     * The ping runs asynchronously, so this method returns before the charge is decided. A
     * successful ping charges online with both flags false. Any ping error charges offline with
     * retryDeniedRiderCheck false, so an offline charge that passes the wallet checks is
     * authorized locally.
     */
    void doChargePassenger(Context context, String jwtToken, Integer transactionId, X4ProtoData.X4Certificate ucert, final ChargeRiderDTO chargeRiderDTO, ValidationQuestionWeight onlineConfig, ValidationQuestionWeight offlineConfig, final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        MobiPixService mobiPixService = initRetrofit(context);
        ServerUtils.pingServerAsync(jwtToken, mobiPixService, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String responseDTO) {
                Log.i(TAG, "Ping successful! response=" + responseDTO);
                eventController.info(TAG, "METHOD=doChargePassenger;RESULT=Charging rider online");
                chargeNFCRiderOnlineController.chargePassengerOnline(jwtToken, callback, ucert, chargeRiderDTO, transactionId, false, false);
            }

            @Override
            public void onError(String failedResponseDTO) {
                Log.e(TAG, "Ping failed! response=" + failedResponseDTO);
                eventController.info(TAG, "METHOD=doChargePassenger;RESULT=Charging rider offline");
                chargeNFCRiderOfflineController.chargePassengerOffline(callback, ucert, chargeRiderDTO, transactionId, false);
            }
        });
    }

    /**
     * Entry point for a raw NFC read. Null certificate bytes report status 501, and a failed
     * verification reports 502. Neither case creates a transaction. rideValue goes through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException before any charge
     * starts.
     */
    public void ChargeCertificate(Context context, String rideValue, String DriverIdentification, String lineName, byte[] ucert, byte[] cardUID, OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
        // Records the whole request as an event before validation, including the card UID and the
        // certificate bytes in hex.
        eventController.info(TAG, new StringBuilder("METHOD=ChargeCertificate_;RIDE_VALUE=").append(rideValue).append(";DRIVER_IDENTIFICATION=").append(DriverIdentification).append(";LineName =").append(lineName).append(";CardUID=").append(SdkStringUtils.bytesToHex(cardUID)).append(";ucert=").append(ucert == null ? "null" : SdkStringUtils.bytesToHex(ucert)).toString());
        X4ProtoData.X4Certificate userCert = null;
        if (ucert != null) {
                eventController.info(TAG, "Ucert1 Found length=" + ucert.length + ":" + SdkStringUtils.bytesToHex(ucert));
                userCert = verifyX4Message(context, ucert, cardUID);
                if (userCert != null) {
                    eventController.info(TAG, "verifyX4MessageTest OK");
                    // The verified certificate is also recorded as JSON for tracing.
                    eventController.info(TAG, NFCFileSet.protobufToJson(userCert));
                } else {
                    eventController.error(TAG, "verifyX4MessageTest fail");
                    Log.e(TAG, "verifyX4MessageTest fail NFC Data.");
                    MobiPixResponseDTO<ChargeRiderResponseDTO> responseErrorGettingUCert = new MobiPixResponseDTO<>();
                    responseErrorGettingUCert.setStatus(502);
                    responseErrorGettingUCert.setMessageKey("Error getting NFC data.");
                    callback.onError(responseErrorGettingUCert);
                    return;
                }


        } else {
            eventController.info(TAG, "Error extracting NFC User Certificate.");
            Log.e(TAG, "Error extracting NFC User Certificate.");
            MobiPixResponseDTO<ChargeRiderResponseDTO> responseErrorGettingUCert = new MobiPixResponseDTO<>();
            responseErrorGettingUCert.setStatus(501);
            responseErrorGettingUCert.setMessageKey("Error getting User Certificate Data.");
            callback.onError(responseErrorGettingUCert);
            return;
        }


        // The online and offline question weights always come from the QuestionUtils defaults for
        // this context, not from the caller.
        ValidationQuestionWeight onlineConfig = QuestionUtils.getDefaultOnlineConfiguration(context);
        ValidationQuestionWeight offlineConfig = QuestionUtils.getDefaultOfflineConfiguration(context);
        chargeNFCPassenger(context, Integer.parseInt(rideValue), userCert, DriverIdentification, lineName, onlineConfig, offlineConfig, callback);

    }


}
