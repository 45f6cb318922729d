/*
 * Software cryptography helpers: random bytes, DES or Triple DES and AES in ECB mode without
 * padding, raw RSA modular exponentiation, and SHA-1. The byte-array methods that throw
 * GediException do the work. desCrypt, fillRandom, sha1Hash and rsaCrypt instead write into a
 * caller-supplied output array and return 0 on success or an error code value. desCrypt drives the
 * cipher itself; the other three call RNG, sha1Digest or rsaModPow.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICRYPT;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptBase implements ICRYPT {

    private static final Logger logger = Logger.getLogger(CryptBase.class.getName());

    @Override
    public byte[] RNG(int size) throws GediException {
        // A negative size throws NegativeArraySizeException, which is not wrapped in
        // GediException.
        byte[] seed=new byte[size];
        SecureRandom r = new SecureRandom();

        r.nextBytes(seed);
        return seed;
    }

   public int desCrypt(GEDI_CRYPT_e_Op iOp, byte[] pKey,int keyOffset, int keyLen, byte[] pbIn,int bytOffset, int bytLen, byte[] pbOut) {
       try {
           int opmode = Cipher.ENCRYPT_MODE;
           // Any operation other than DECRYPTION, including null, encrypts.
           if (iOp == GEDI_CRYPT_e_Op.DECRYPTION) {
               opmode = Cipher.DECRYPT_MODE;
           }
           String algorithm="DES";
           // A key longer than 8 bytes, for example 16 or 24, selects Triple DES; exactly 8 bytes
           // selects single DES.
           if(keyLen>8) algorithm="DESede";
           // With NoPadding, bytLen must be a multiple of the 8-byte block, or doFinal throws and
           // CRYPT_ERROR is returned.
           Cipher cipher = Cipher.getInstance(algorithm+"/ECB/NoPadding");
           cipher.init(opmode, new SecretKeySpec(pKey,keyOffset,keyLen, algorithm));
           // pbOut must have room for bytLen bytes starting at index 0.
           cipher.doFinal(pbIn,bytOffset,bytLen,pbOut);
       } catch (Exception ex) {
           logger.error("[DES]", ex);
           return GEDI_e_Ret.CRYPT_ERROR.getValue();
       }
       return 0;
   }

   public int fillRandom(byte[] pbOut) {
       try {
           // Draws pbOut.length fresh bytes and copies them over the whole array.
           byte[] data=RNG(pbOut.length);
           System.arraycopy(data,0,pbOut,0,pbOut.length);
       } catch (GediException e) {
           return e.getErrorCode().getValue();
       }
       return 0;
   }

   public int sha1Hash(byte[] data, byte[] ret) {
       try {
           byte[] digest = sha1Digest(data);
           // ret must hold at least the 20-byte digest. A shorter array makes arraycopy throw, and
           // the method returns CRYPT_ERROR.
           System.arraycopy(digest,0,ret,0,digest.length);
       } catch (Exception e) {
           logger.error("[SHA1]",e);
           return GEDI_e_Ret.CRYPT_ERROR.getValue();
       }

       return 0;
   }

    public int rsaCrypt(byte[] pKey, byte[] pbExp, byte[] pbIn, byte[] pbOut) {

        try {
            byte[] res = rsaModPow(pKey, pbExp, pbIn);
            // pbOut must hold at least the modulus length, because rsaModPow always returns
            // exactly that many bytes.
            System.arraycopy(res,0,pbOut,0,res.length);
        } catch (Exception e) {
            e.printStackTrace();
            return GEDI_e_Ret.CRYPT_ERROR.getValue();
        }

        return 0;
    }



    public byte[] aesCrypt(GEDI_CRYPT_e_Op iOp, byte[] key, byte[] pbIn) throws GediException {
        try {
            int opmode = Cipher.ENCRYPT_MODE;
            if (iOp == GEDI_CRYPT_e_Op.DECRYPTION) {
                opmode = Cipher.DECRYPT_MODE;
            }
            String algorithm="AES";
            // With no padding, pbIn must be a multiple of the 16-byte AES block.
            Cipher cipher = Cipher.getInstance(algorithm+"/ECB/NoPadding");
            cipher.init(opmode, new SecretKeySpec(key, algorithm));

            return cipher.doFinal(pbIn);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[AES]", e);
        }
    }

    public byte[] rsaModPow(byte[] pKey, byte[] pbExp, byte[] pbIn) throws GediException {
        try {
            int len = pKey.length;
            // The output is sized to the modulus so callers get a fixed-width result.
            byte[] out = new byte[len];
            BigInteger modulus = new BigInteger(1, pKey);
            BigInteger exp = new BigInteger(1, pbExp);
            BigInteger x = new BigInteger(1, pbIn).modPow(exp, modulus);
            // toByteArray gives a two's-complement form that can be one byte longer than the
            // modulus (a leading sign zero) or shorter (leading zero bytes dropped).
            byte[] res = x.toByteArray();
            // normalize the result to the modulus length
            if(res.length>len){
                // The result is below the modulus, so any extra byte can only be the sign byte.
                // With a 128-byte modulus and the top bit set, the result comes back as 129 bytes
                // starting with 0x00; skipping index 0 keeps the 128 value bytes.
                System.arraycopy(res,1,out,0,len);
                return out;
            }else if(res.length<len){
                // A result that needs only 126 bytes is right-aligned, which leaves two leading
                // zero bytes.
                System.arraycopy(res,0,out,len-res.length,res.length);
                return out;
            }
            return res;
        } catch (Exception e) {

            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[RSA]",e );
        }

    }

    public byte[] desBlockCrypt(GEDI_CRYPT_e_Op iOp, byte[] key, byte[] pbIn) throws GediException {
        try {
            int opmode = Cipher.ENCRYPT_MODE;
            if (iOp == GEDI_CRYPT_e_Op.DECRYPTION) {
                opmode = Cipher.DECRYPT_MODE;
            }
            String algorithm="DES";
            // Uses the same DES or Triple DES choice as desCrypt, but based on the whole key array
            // length.
            if(key.length>8) algorithm="DESede";
            Cipher cipher = Cipher.getInstance(algorithm+"/ECB/NoPadding");

            cipher.init(opmode, new SecretKeySpec(key, algorithm));

            return cipher.doFinal(pbIn);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[DES]", e);
        }
    }

    public byte[] sha1Digest(byte[] pbIn) throws GediException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(pbIn);
            return md.digest();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[SHA1]",e );
        }
    }

}
