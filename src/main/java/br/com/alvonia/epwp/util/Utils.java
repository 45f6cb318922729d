/*
 * Static byte helpers with no shared state: reading a file into a bounded array, decoding packed
 * BCD and big-endian integers, converting between byte arrays and uppercase hex text, and encoding
 * an int lowest byte first.
 */
package br.com.alvonia.epwp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Byte helpers of the epwp glue: files, BCD, hex text, ints.
 */
public class Utils {

    /**
     * The file's content, at most max bytes.
     */
    public static byte[] read(File file, int max) throws IOException {
        // The stream is closed in the finally block even when a read throws.
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[max];
            int total = 0;
            int n;
            // Loops because one read may return fewer bytes than asked; it stops at max bytes or
            // when read returns -1 at the end of the file.
            while (total < max && (n = in.read(buf, total, max - total)) > 0) {
                total += n;
            }
            // Trims the buffer to what was read, so a file longer than max is cut at max and an
            // empty file gives an empty array.
            return Arrays.copyOf(buf, total);
        } finally {
            in.close();
        }
    }

    /**
     * Packed BCD digits as a number: {0x00, 0x12, 0x34} -> 1234.
     */
    public static long byteArrayToBcd(byte[] data, int offset, int length) {
        long value = 0;
        for (int i = offset; i < offset + length; i++) {
            // Each byte adds two decimal digits: for {0x12, 0x34}, value goes 0, then 12, then
            // 12*100 + 3*10 + 4 = 1234.
            value = value * 100 + ((data[i] >> 4) & 0x0F) * 10 + (data[i] & 0x0F);
        }
        return value;
    }

    /**
     * Big-endian: {0xE0, 0xF8, 0xC8} -> 0xE0F8C8.
     */
    public static int byteArrayToInt(byte[] data) {
        int value = 0;
        for (byte b : data) {
            // The & 0xFF stops a negative byte from sign-extending over the bits already gathered;
            // with more than four bytes the leading ones are shifted out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static String byteArrayToHexString(byte[] data) {
        // A null array gives an empty string here.
        if (data == null) {
            return "";
        }
        return byteArrayToHexString(data, 0, data.length);
    }

    public static String byteArrayToHexString(byte[] data, int length) {
        return byteArrayToHexString(data, 0, length);
    }

    public static String byteArrayToHexString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            // Each byte becomes two uppercase hex digits, so the result has length*2 characters.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        // Two hex digits per byte, so a trailing odd character is dropped: "ABC" gives the single
        // byte 0xAB.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A pair that is not hex makes parseInt throw NumberFormatException; the cast keeps
            // the low eight bits, so "FF" becomes the byte -1.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * 4 bytes, lowest first: the order the kernel reads the amount in (callback 0xB03).
     */
    public static byte[] int2Bytes(int value) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Byte i takes bits 8i to 8i+7: 1000 (0x3E8) gives {0xE8, 0x03, 0x00, 0x00}.
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }
}
