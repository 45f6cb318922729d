package br.com.priteto.library.utils;

public class StringUtils {

    /**
     * Removes the literal characters a mask inserts (".", "-", "/", "(", ")", spaces...), keeping
     * only letters and digits: "123.456.789-09" gives "12345678909".
     */
    public static String removeMask(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
