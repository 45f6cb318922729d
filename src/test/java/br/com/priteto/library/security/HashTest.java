/*
 * Checks MD5 and SHA-1 hex output and the hex conversion round trip.
 */
package br.com.priteto.library.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashTest {

    @Test
    public void calculaMd5ESha1() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hash.md5("abc"));
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", Hash.sha1("abc"));
        // 0xA9 is a negative byte and 0x00 needs a leading zero, both of which the round trip must
        // keep.
        assertArrayEquals(new byte[]{(byte) 0xA9, 0x00, 0x3E}, Crypto.hexToBytes(Crypto.bytesToHex(new byte[]{(byte) 0xA9, 0x00, 0x3E})));
    }
}
