/*
 * Static helpers for converting between integer cent amounts and two-decimal BigDecimal values or
 * strings, between hex strings, byte arrays and UUIDs, and for short string formatting and JSON
 * escaping. The amount methods build on each other: formatAmountCents widens an Integer to long,
 * toScaledValue puts the decimal point two digits from the right, and toUnscaledValue reverses it
 * by rounding to two places. The UUID methods share a 16-byte big-endian layout with the most
 * significant half first, so UUIDtoByteArray and ByteArrayToUUID round-trip. No method holds
 * state, and hexArray is the only shared table.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import com.solsavio.mobipix.onboard.sdk.constants.Constants;

import java.math.BigDecimal;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class SdkStringUtils {
	
	/**
	 * Upper-case hex digits indexed by nibble value 0 to 15; bytesToHex reads it.
	 */
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

		
	/**
	 * Formats an Integer value cents to the corresponding decimal and returns the decimal as a String
	 */
	public static String formatAmountCents(Integer amountCents) {
		String amount = null;
		
		// A null Integer yields null rather than an empty string; 1999 yields "19.99".
		if (null != amountCents) {
			amount = formatAmountCents((long) amountCents.intValue());
		}
		return amount;
	}
	
	
	/**
	 * Formats a Long value cents to the corresponding decimal and returns the decimal as a String
	 */
	public static String formatAmountCents(Long amountCents) {
		String amount = "";
		// amountCents must not be null, because longValue is called on it directly; -5 formats as
		// "-0.05".
		BigDecimal scaledValue = SdkStringUtils.toScaledValue(amountCents.longValue());
		if (null != scaledValue) {
			amount = scaledValue.toString();
		}
		return amount;
	}
	
	/** Divide o valor enviado por 100 e aplica fator de escala de 2 casas decimais */
	public static BigDecimal toScaledValue(long unscaledValue) {
		// The long becomes the unscaled value at scale 2, so 12345 gives exactly 123.45 with no
		// rounding.
		return BigDecimal.valueOf(unscaledValue, 2);
	}	
	
	/** Divide o valor enviado por 100 e aplica fator de escala de 2 casas decimais */
	public static BigDecimal toScaledValue(int unscaledValue) {
		return toScaledValue((long) unscaledValue);
	}
	
	
	/** Multiplica o value por 100 para retirar a casa flutuante */
	public static long toUnscaledValue(BigDecimal value) {
		long unscaledValue = 0;
		if (null != value) {
			// Setting scale 2 first makes the unscaled value count cents, so 1.5 becomes 1.50 and
			// yields 150. How extra digits round depends on Constants.DEFAULT_ROUNDING_MODE. A
			// null value yields 0.
			value = value.setScale(2, Constants.DEFAULT_ROUNDING_MODE);
			unscaledValue = value.unscaledValue().longValue();
		}
		return unscaledValue;
	}
	
	/** Multiplica o value por 100 para retirar a casa flutuante */
	public static int toUnscaledIntValue(BigDecimal value) {
		int unscaledValue = 0;
		if (null != value) {
			// Works like toUnscaledValue but narrows with intValue, which keeps only the low 32
			// bits of larger amounts.
			value = value.setScale(2, Constants.DEFAULT_ROUNDING_MODE);
			unscaledValue = value.unscaledValue().intValue();
		}
		return unscaledValue;
	}
	
	
	/**
	 * Reads two hex characters per output byte, high nibble first, so "0AFF" gives {0x0A, 0xFF}.
	 * The string needs an even length, because with an odd length charAt throws on the last pair.
	 */
	public static final byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] data = new byte[len / 2];
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
	                             + Character.digit(s.charAt(i+1), 16));
	    }
	    return data;
	}
	
	public static final String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        
	    char[] hexChars = new char[bytes.length * 2];
	    for ( int j = 0; j < bytes.length; j++ ) {
	        // Masking with 0xFF maps negative bytes into 0 to 255, so byte -1 gives v = 255 and
	        // the characters "FF".
	        int v = bytes[j] & 0xFF;
	        hexChars[j * 2] = hexArray[v >>> 4];
	        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
	    }
	    return new String(hexChars);
	}
	
	
	public static final byte[] concatByteArray(byte[] src1, byte[] src2) {
        // If one side is null the method returns a copy of the other, so the result is always a
        // new array; if both are null it throws NullPointerException.
        if (src1 == null) {
            return src2.clone();
        }
        if (src2 == null) {
            return src1.clone();
        }
        int len1 = src1.length;
        int len2 = src2.length;
        byte ret[] = new byte[len1 + len2];
        System.arraycopy(src1, 0, ret, 0, len1);
        System.arraycopy(src2, 0, ret, len1, len2);
        return ret;
    }
	
	public static String leftAndRight(String s, int left, int right) {
		String s_left_right = null;
		if (s != null){
			// StringUtils.left and right stop at the string length, so "ABCDEFGH" with 2 and 3
			// gives "AB...FGH", while "ABC" with 2 and 2 overlaps into "AB...BC". A null input
			// returns null.
			s_left_right = StringUtils.left(s, left) + "..." + StringUtils.right(s, right);
		}

		return s_left_right;
	}

	/**
	 * Escapes a value for use inside a JSON string literal; null becomes "null".
	 */
	public static String escapeJson(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder builder = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				builder.append('\\').append(c);
			} else if (c < 0x20) {
				builder.append(String.format("\\u%04x", (int) c));
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}
	
	
	public static final byte[] UUIDtoByteArray(UUID uuid) {
	    byte[] bytes   = new byte[16];
	    long  hi      = uuid.getMostSignificantBits();
	    long  lo      = uuid.getLeastSignificantBits();

	    // Big-endian order: byte 0 takes the top 8 bits of the most significant half, and byte 15
	    // takes the bottom 8 bits of the least significant half.
	    bytes[0]  = (byte) (hi>>56);
	    bytes[1]  = (byte) (hi>>48);
	    bytes[2]  = (byte) (hi>>40);
	    bytes[3]  = (byte) (hi>>32);
	    bytes[4]  = (byte) (hi>>24);
	    bytes[5]  = (byte) (hi>>16);
	    bytes[6]  = (byte) (hi>>8);
	    bytes[7]  = (byte) (hi);
	    bytes[8]  = (byte) (lo>>56);
	    bytes[9]  = (byte) (lo>>48);
	    bytes[10] = (byte) (lo>>40);
	    bytes[11] = (byte) (lo>>32);
	    bytes[12] = (byte) (lo>>24);
	    bytes[13] = (byte) (lo>>16);
	    bytes[14] = (byte) (lo>>8);
	    bytes[15] = (byte) lo;

	    return bytes;
	}
	
	
	public static final UUID ByteArrayToUUID(byte[] bytes) {
		// Arrays shorter than 16 bytes are padded on the right with zeros; in longer arrays, bytes
		// past index 15 are ignored.
		if (bytes.length < 16) {
			byte[] temp = new byte[16];
			System.arraycopy(bytes, 0, temp, 0, bytes.length);
			for (int i = bytes.length; i < 16; i++) {
				temp[i] = 0;
			}
			bytes = temp;
		}
		
		// Casting a byte to long sign-extends it, so each mask keeps only that byte's own 8 bits;
		// without the mask a negative byte such as 0x80 would set every bit above its slot.
		long msb = ((long) bytes[0] << 56) & 0xFF00000000000000L;
		msb |= ((long) bytes[1] << 48) &   0x00FF000000000000L;
		msb |= ((long) bytes[2] << 40) &   0x0000FF0000000000L;
		msb |= ((long) bytes[3] << 32) &   0x000000FF00000000L;
		msb |= ((long) bytes[4] << 24) &   0x00000000FF000000L;
		msb |= ((long) bytes[5] << 16) &   0x0000000000FF0000L;
		msb |= ((long) bytes[6] << 8 ) &   0x000000000000FF00L;
		msb |= ((long) bytes[7] << 0 ) &   0x00000000000000FFL;	    

		long lsb = ((long) bytes[ 8] << 56) & 0xFF00000000000000L;
		lsb |= ((long) bytes[ 9] << 48) &   0x00FF000000000000L;
		lsb |= ((long) bytes[10] << 40) &   0x0000FF0000000000L;
		lsb |= ((long) bytes[11] << 32) &   0x000000FF00000000L;
		lsb |= ((long) bytes[12] << 24) &   0x00000000FF000000L;
		lsb |= ((long) bytes[13] << 16) &   0x0000000000FF0000L;
		lsb |= ((long) bytes[14] << 8 ) &   0x000000000000FF00L;
		lsb |= ((long) bytes[15] << 0 ) &   0x00000000000000FFL;
		return new UUID(msb, lsb);
	}


	public static final byte[] UUIDStringtoByteArray(String value) {
		// UUID.fromString throws IllegalArgumentException on text that is not a UUID.
		return UUIDtoByteArray(UUID.fromString(value));
	}

	public static final String ByteArraytoUUIDString(byte[] value) {
		return ByteArrayToUUID(value).toString();
	}
}
