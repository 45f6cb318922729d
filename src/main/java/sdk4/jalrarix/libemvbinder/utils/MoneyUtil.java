package sdk4.jalrarix.libemvbinder.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in minor units (fen, cents) and in major units (yuan) as text/double.
 */
public class MoneyUtil {

    /**
     * 1234 -> "12.34".
     */
    public static String fen2yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * 12.34 -> 1234, rounded to the nearest minor unit.
     */
    public static long yuan2fen(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
