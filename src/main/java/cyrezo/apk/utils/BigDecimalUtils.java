package cyrezo.apk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic where a null operand counts as zero.
 */
public class BigDecimalUtils {

    public static BigDecimal safeAdd(BigDecimal a, BigDecimal b) {
        return nonNull(a).add(nonNull(b));
    }

    /**
     * a * b rounded half-up to scale decimals.
     */
    public static BigDecimal safeMultiply(BigDecimal a, BigDecimal b, int scale) {
        return nonNull(a).multiply(nonNull(b)).setScale(scale, RoundingMode.HALF_UP);
    }

    private static BigDecimal nonNull(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
