/*
 * Decodes a rider's wallet code content into a UserDataDTO. parseUserData refuses content starting
 * with 000201 as the deprecated BR Code format. doParseUserData then Base64-decodes a protobuf
 * envelope, checks its CRC and key version, and looks up the payment gateway public key for the
 * envelope's arrangement and key version. It decrypts the account data with that key and reads the
 * single expected wallet. Failures from these checks surface as ParseUserDataException.
 */
package com.solsavio.mobipix.onboard.sdk.controller.userdata;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.gardatia.qrcode.core.CRC;
import com.google.protobuf.InvalidProtocolBufferException;
import com.solsavio.evom.util.CryptographyUtils;
import com.solsavio.evom.wallet.data.X4PayloadModel;
import com.solsavio.mobipix.onboard.sdk.controller.EventController;
import com.solsavio.mobipix.onboard.sdk.exception.ParseUserDataException;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;

import io.whitfin.siphash.SipHasher;

import java.math.BigDecimal;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang3.StringUtils;

public class ParseUserDataController {

    private static final String TAG = "ParseUserDataController";

    private final EventController eventController;

    public ParseUserDataController(EventController eventController) {
        this.eventController = eventController;
    }

    /**
     * Blank or null content is not refused here; only non-blank content with the 000201 prefix is
     * stopped before decoding.
     */
    public UserDataDTO parseUserData(String content, Context context) throws ParseUserDataException {
        if (!StringUtils.isBlank(content) && content.startsWith("000201")) {
            eventController.warn(TAG, "METHOD=DeprecatedWalletContent;CONTENT=" + content);
            throw new ParseUserDataException("Formato BRCode não é permitido", "wallet.payload.brcode.deprecated");
        }

        try {
            return doParseUserData(content, context);
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new ParseUserDataException(e.getMessage(), e);
        }
    }

    private UserDataDTO doParseUserData(String content, Context context) throws InvalidProtocolBufferException, ParseUserDataException {
        Log.d(TAG, "METHOD=doParseUserData;CONTENT_ENCODED=" + content);
        UserDataDTO userDataDTO = new UserDataDTO();

        // Decode Base64 string
        X4PayloadModel.X4VisualEnvelope existingEnvelope =
                X4PayloadModel.X4VisualEnvelope.parseFrom(Base64.decode(content, Base64.DEFAULT));

        byte[] accountDataEncrypted = existingEnvelope.getAccountData().toByteArray();
        Log.d(TAG, "accountDataEncrypted size " + accountDataEncrypted.length);
        Log.d(TAG, "accountDataEncrypted bytesToHex " + SdkStringUtils.bytesToHex(existingEnvelope.getAccountData().toByteArray()));
        Log.d(TAG, "accountDataEncrypted toStringUtf8 " + existingEnvelope.getAccountData().toStringUtf8());

        // Conferindo CRC do content
        int crc = CRC.crc16(X4PayloadModel.X4VisualEnvelope.newBuilder(existingEnvelope)
                .setCrc(0).build().toByteArray());

        // The expected value is the crc16 of the envelope re-serialized with its crc field set to
        // 0, so the stored checksum is left out of its own input. Any change to another field
        // produces a mismatch.
        if (crc != existingEnvelope.getCrc()) {
            Log.e(TAG, "Unexpected CRC: " + existingEnvelope.getCrc() + " x expected " + crc);
            throw new ParseUserDataException("Unexpected CRC: " + existingEnvelope.getCrc() + " x expected " + crc, "protobuf.crc.invalid");
        }

        // Checked after the CRC, so a corrupted envelope reports a CRC error rather than this one.
        if (existingEnvelope.getKeyVersion() == 0) {
            // Esse conteúdo não foi criptografado ou está em um formato incorreto
            eventController.warn(TAG, "METHOD=DeprecatedNotEncryptedWalletContent;CONTENT=" + content);
            throw new ParseUserDataException("KeyVersion 0, not allowed!", "protobuf.keyversion.invalid");
        }

        Log.d(TAG, "envelope.getPaymentArrangementGui() " + existingEnvelope.getPaymentArrangementGui());
        Log.d(TAG, "envelope.getKeyVersion() " + existingEnvelope.getKeyVersion());

        // The key depends on both the arrangement identifier and the key version, so the same
        // arrangement can have a different key for each version.
        final String paymentGatewayPublicKey = PaymentGatewayUtils.getPaymentGatewayPublicKey(context, existingEnvelope.getPaymentArrangementGui(), existingEnvelope.getKeyVersion());

        Log.d(TAG, "paPublicKey " + paymentGatewayPublicKey);
        if (StringUtils.isBlank(paymentGatewayPublicKey)) {
            Log.e(TAG, "No public key set for " + existingEnvelope.getPaymentArrangementGui());
            throw new ParseUserDataException("No public key set for " + existingEnvelope.getPaymentArrangementGui() + ", version " + existingEnvelope.getKeyVersion(), "protobuf.publickey.notavailable");
        }

        // Decrypt the message using the public key
        byte[] accountDataDecrypted;
        try {
            // Every listed JCE failure becomes ParseUserDataException with the decrypt-failed key,
            // with the original exception kept as the cause.
            accountDataDecrypted = CryptographyUtils.decrypt(accountDataEncrypted, paymentGatewayPublicKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchProviderException e) {
            Log.e(TAG, "Could not decrypt wallet data for payment arrangement: " + existingEnvelope.getPaymentArrangementGui(), e);
            throw new ParseUserDataException("Decrypt failed for " + existingEnvelope.getPaymentArrangementGui() + ", version " + existingEnvelope.getKeyVersion(), "protobuf.account.decrypt.failed", e);
        }
        Log.d(TAG, "accountDataDecrypted length " + accountDataDecrypted.length);
        Log.d(TAG, "accountDataDecrypted bytesToHex " + SdkStringUtils.bytesToHex(accountDataDecrypted));

        // Can throw InvalidProtocolBufferException if the decrypted bytes are not a valid account;
        // parseUserData wraps it.
        X4PayloadModel.X4Account account = X4PayloadModel.X4Account.parseFrom(accountDataDecrypted);

        userDataDTO.setPgPublicKey(paymentGatewayPublicKey);
        userDataDTO.setGuiBrCode(existingEnvelope.getPaymentArrangementGui());

        // Exactly one wallet is accepted; zero wallets and more than one wallet are separate
        // errors, each with its own message key.
        if (account.getWalletsCount() == 0) {
            Log.e(TAG, "No wallet found on parsed data!");
            throw new ParseUserDataException("No wallet found on parsed data!", "protobuf.account.wallet.notfound");
        } else if (account.getWalletsCount() != 1) {
            Log.e(TAG, "Unexpected wallet count: " + account.getWalletsCount());
            throw new ParseUserDataException("Unexpected wallet count: " + account.getWalletsCount(), "protobuf.account.wallet.toomany");
        }

        // The wallet UUID is rebuilt from its two 64-bit halves and stored in its standard string
        // form.
        X4PayloadModel.X4Wallet wallet = account.getWalletsList().get(0);
        String walletIdentificationUuid = new UUID(wallet.getIdentificationUuidMostSigBits(),
                wallet.getIdentificationUuidLeastSigBits()).toString();

        userDataDTO.setRiderWalletIdentification(walletIdentificationUuid);
        userDataDTO.setRiderWalletIdentificationType(wallet.getIdentificationMethod().name());
        userDataDTO.setWalletType(wallet.getType().name());
        userDataDTO.setRiderWalletBalance(wallet.getBalance());
        userDataDTO.setDiscountPolicy(DiscountPolicy.from(wallet.getDiscountPolicy()));
        userDataDTO.setDiscountPolicyType(DiscountPolicyType.from(wallet.getDiscountPolicyType()));
        userDataDTO.setDiscountPolicyPercentageMultiplier(BigDecimal.valueOf(wallet.getDiscountPolicyPercentageMultiplier()));

        // Payload times are in seconds. The cast applies before the multiplication, so the product
        // is computed in long: 2,000,000 s becomes 2,000,000,000 ms without int overflow.
        long riderWalletExpireTimestamp = (long) account.getExpireTime() * 1000L;
        userDataDTO.setRiderWalletExpireTimestamp(riderWalletExpireTimestamp);

        long riderWalletTimestamp = (long) account.getGenerateTime() * 1000L;
        userDataDTO.setRiderWalletTimestamp(riderWalletTimestamp);

        userDataDTO.setQuestions(getQuestions(account));

        userDataDTO.setAllowedRouteIds(wallet.getAllowedRouteIdsList());
        userDataDTO.setMinTransactionInterval(wallet.getMinTransactionInterval());

        // The original encoded content is kept alongside the decoded fields.
        userDataDTO.setBrCodeContent(content);

        return userDataDTO;
    }

    /**
     * Only keys 10, 11, 13, 14 and 15 can appear. Fields equal to 0 are left out, so the map can
     * be empty.
     */
    private Map<String, String> getQuestions(X4PayloadModel.X4Account account){
        Map<String, String> questions = new HashMap<>();

        // Maps the question number to the hashed value sent in the payload, as hex.
        safeAddQuestion(questions, "10", account.getFirstDocumentNumber());
        safeAddQuestion(questions, "11", account.getLastDocumentNumber());
        safeAddQuestion(questions, "13", account.getLastPhoneNumber());
        safeAddQuestion(questions, "14", account.getFirstEmail());
        safeAddQuestion(questions, "15", account.getFirstName());


        return questions;

    }

    /**
     * Negative values are nonzero and are kept; each stored value is the hex string that
     * SipHasher.toHexString produces for the long.
     */
    private void safeAddQuestion(Map<String, String> map, String key, long value) {
        if (value != 0) {    // O valor 0 é considerado vazio
            map.put(key, SipHasher.toHexString(value));
        }
    }
}
