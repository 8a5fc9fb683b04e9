/*
 * stripTrailingZeros turns 100.00 into 1E+2, so toPlainString is needed to print "100"; 0.125
 * rounds half-up to "0.13".
 */
package com.solmerel.future.lib.utils.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /**
     * A price in yuan, to the fen, without trailing zeros: 99.0 gives "99", 19.9 gives "19.9".
     */
    public static String format(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
