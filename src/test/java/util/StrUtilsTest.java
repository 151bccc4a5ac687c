/*
 * Checks amount formatting and the NumberUtils parsers. formatAmountClearZero drops trailing zeros
 * (80.0 gives "80", 1200.50 gives "1200.5"), while formatTwo keeps two decimals. Null, empty and
 * non-numeric input all parse as zero.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The amount texts that the loan screens show and parse back (ApplyFragment).
 */
public class StrUtilsTest {

    @Test
    public void clearZeroAmountsParseBackToTheSameNumber() {
        assertEquals("80", StrUtils.formatAmountClearZero(80.0));
        assertEquals("1200.5", StrUtils.formatAmountClearZero(1200.50));
        assertEquals("3799.50", StrUtils.formatTwo(3799.5));
        assertEquals(12345f, NumberUtils.parseFloat(StrUtils.formatAmountClearZero(12345.0)), 0f);
    }

    @Test
    public void missingOrBadNumbersReadAsZero() {
        assertEquals(0f, NumberUtils.parseFloat(null), 0f);
        assertEquals(0d, NumberUtils.parseDouble("abc"), 0d);
        assertEquals(0L, NumberUtils.parseLong(""));
    }
}
