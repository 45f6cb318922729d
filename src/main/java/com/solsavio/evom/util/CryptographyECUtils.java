package com.solsavio.evom.util;

import android.util.Log;

import java.security.PublicKey;
import java.security.Signature;

/**
 * Checks the issuer's signature over a rider certificate read from an NFC card, with RSA or EC
 * public keys (Base64 of the X.509 form, as stored for the payment gateways).
 */
public class CryptographyECUtils {

    private static final String TAG = "CryptographyECUtils";

    public enum SIGN_ALG {
        ALG_RSA("RSA", "SHA256withRSA"),
        ALG_EC("EC", "SHA256withECDSA");

        private final String keyAlgorithm;
        private final String signatureAlgorithm;

        SIGN_ALG(String keyAlgorithm, String signatureAlgorithm) {
            this.keyAlgorithm = keyAlgorithm;
            this.signatureAlgorithm = signatureAlgorithm;
        }
    }

    /**
     * False when the key is missing or unreadable, or the signature does not match the data.
     */
    public static boolean verifySignatureTest(byte[] data, byte[] signature, String publicKey, SIGN_ALG algorithm) {
        if (data == null || signature == null || publicKey == null || algorithm == null) {
            return false;
        }
        try {
            PublicKey key = CryptographyUtils.readPublicKey(publicKey, algorithm.keyAlgorithm);
            Signature verifier = Signature.getInstance(algorithm.signatureAlgorithm);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            Log.e(TAG, "verifySignatureTest: " + e.getMessage());
            return false;
        }
    }
}
