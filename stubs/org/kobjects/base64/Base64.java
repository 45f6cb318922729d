// Stand-in for the kobjects Base64 codec that ships with ksoap2-android (not served on Maven Central).
package org.kobjects.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Ignores line breaks and other characters outside the Base64 alphabet, as the original does. */
    public static byte[] decode(String texto) {
        StringBuilder limpo = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/' || c == '=') {
                limpo.append(c);
            }
        }
        return java.util.Base64.getDecoder().decode(limpo.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
