package cn.selnevik.view.utils;

import android.os.SystemClock;

/**
 * Lets a button's click through only when the last accepted click is at least a second ago.
 */
public class Utils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when the click goes ahead; false for a repeat within a second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
