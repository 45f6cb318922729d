package com.solsavio.evom.util;

import android.util.Base64;

import io.whitfin.siphash.SipHasher;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Wallet payload cryptography: the account data of a rider code is encrypted by the payment
 * gateway with its RSA private key (PKCS#1 v1.5), so the SDK opens it with the gateway's public
 * key; the answers to the security questions are compared as SipHash values.
 */
public class CryptographyUtils {

    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * @param data      the encrypted bytes, one or more blocks of the key's modulus size
     * @param publicKey the gateway's public key, Base64 of its X.509 (SubjectPublicKeyInfo) form
     */
    public static byte[] decrypt(byte[] data, String publicKey) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeySpecException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            NoSuchProviderException {
        PublicKey key = readPublicKey(publicKey);
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
        if (data.length == 0 || data.length % blockSize != 0) {
            throw new IllegalBlockSizeException("Data length " + data.length + " is not a multiple of " + blockSize);
        }
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            byte[] block = cipher.doFinal(data, offset, blockSize);
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    /**
     * SipHash-2-4 of the answer (UTF-8) under a 16-byte key, as 16 hex digits.
     */
    public static String generateHash(byte[] key, String answer) {
        return SipHasher.toHexString(SipHasher.hash(key, answer.getBytes(StandardCharsets.UTF_8)));
    }

    static PublicKey readPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return readPublicKey(publicKey, "RSA");
    }

    static PublicKey readPublicKey(String publicKey, String algorithm) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] encoded;
        try {
            encoded = Base64.decode(publicKey, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException("Public key is not Base64", e);
        }
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(encoded));
    }
}
