package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats times that the server sends as epoch-millisecond strings. Empty or unreadable times give "".
 */
public class TimeUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getStrTime(String ms) {
        return format(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getStrTimeYMD(String ms) {
        return format(ms, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a time given in epoch seconds.
     */
    public static String getTimeWithSecond(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /**
     * "MM月dd日".
     */
    public static String getMonthDay(long ms) {
        return new SimpleDateFormat("MM月dd日").format(new Date(ms));
    }

    /**
     * Calendar days from today to the day of planDateMs: 0 on that day, negative once it has passed.
     */
    public static int calculateDays(long planDateMs) {
        return (int) Math.round((startOfDay(planDateMs) - startOfDay(System.currentTimeMillis())) / (double) DAY_MS);
    }

    /**
     * Whole days in a span of remainMs, added to fromDays.
     */
    public static int calculateDays(long remainMs, int fromDays) {
        return fromDays + (int) (remainMs / DAY_MS);
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String format(String ms, String pattern) {
        long time = NumberUtils.parseLong(ms);
        return time == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(time));
    }
}
