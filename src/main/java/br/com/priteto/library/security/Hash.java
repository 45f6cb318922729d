/*
 * Turns strings into hex-encoded MD5 and SHA-1 digests. md5 encodes the input with the platform
 * default charset, hex-encodes through toHex in lowercase and returns null if MD5 is unavailable.
 * sha1 encodes as UTF-8, lets lookup and encoding exceptions reach the caller, and hex-encodes
 * through Crypto.bytesToHex.
 */
package br.com.priteto.library.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
	
	public static String md5(String input) {
		String md5 = null;
		
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
             
            //Update input string in message digest
            digest.reset();
            // getBytes() uses the default charset, so non-ASCII input can produce different bytes
            // than sha1's UTF-8 encoding.
            digest.update(input.getBytes());
 
            //Converts message digest value in base 16 (hex) 
            md5 = toHex(digest.digest());
 
 
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        
        return md5;
    }
    
	public static String sha1(String value) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		byte[] bytes = value.getBytes("UTF-8");
		digest.update(bytes, 0, bytes.length);

		return Crypto.bytesToHex(digest.digest());
	}
	
	private static String toHex(byte[] bytes) {
        StringBuilder buff = new StringBuilder(bytes.length<<1);
        for(int i=0;i<bytes.length;i++){
            // High nibble first: byte 0xA5 gives 'a' then '5'. Masking with 0xf0 before the shift
            // drops the sign extension of negative bytes, keeping the digit in 0..15.
            buff.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
            buff.append(Character.forDigit(bytes[i] & 0x0f, 16));
        }
       
        return buff.toString();
    }
}
