package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The day count behind the overdue display (RepayFragment: negative means 已逾期).
 */
public class TimeUtilTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void calculateDaysCountsDownToTheDueDateAndBelowZeroAfterIt() {
        long now = System.currentTimeMillis();
        assertEquals(3, TimeUtil.calculateDays(now + 3 * DAY));
        assertEquals(0, TimeUtil.calculateDays(now));
        assertEquals(-3, TimeUtil.calculateDays(now - 3 * DAY));
    }
}
