package util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps.
 */
public class ButtonClickUtil {

    /** No tap yet: far enough back that the first tap always goes ahead. */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * True when this tap follows the previous one within a second.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(1);
    }

    /**
     * True when this tap follows the previous one within the given number of seconds.
     */
    public static boolean isFastDoubleClick(long intervalSeconds) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < intervalSeconds * 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
