package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text checks and amount formats. Amounts print with a dot and, unless asked, no grouping, so
 * the loan screens can parse them back.
 */
public class StrUtils {

    /**
     * null counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * At most two decimals and no trailing zeros: 80.0 gives "80", 1200.50 gives "1200.5".
     */
    public static String formatAmountClearZero(double amount) {
        return formatAmount(amount, 2, false, true);
    }

    /**
     * The transfer amount of the current product, in the same form as formatAmountClearZero.
     */
    public static String formatAmountClearZero2(double amount) {
        return formatAmountClearZero(amount);
    }

    /**
     * Always two decimals: 3799.5 gives "3799.50".
     */
    public static String formatTwo(double amount) {
        return formatAmount(amount, 2, false, false);
    }

    /**
     * Rounds half up to scale decimals; grouping puts commas between thousands, clearZero drops
     * trailing zeros after the dot.
     */
    public static String formatAmount(double amount, int scale, boolean grouping, boolean clearZero) {
        BigDecimal value = BigDecimal.valueOf(amount).setScale(scale, RoundingMode.HALF_UP);
        if (clearZero) {
            value = value.stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0);
            }
        }
        if (!grouping) {
            return value.toPlainString();
        }
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(value.scale());
        return format.format(value);
    }
}
