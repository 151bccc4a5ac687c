package cn.selnevik.m;

import android.content.Context;

import util.SPUtils;

/**
 * Small app-wide helpers.
 */
public class G {
    /**
     * Log tag with the app's prefix.
     */
    public static String tag(String name) {
        return "selnevik." + name;
    }

    /**
     * The info forms can be submitted only by a logged-in user (SP "isLogin" is "1").
     */
    public static boolean canEdit(Context context) {
        return "1".equals(SPUtils.get(context, "isLogin", ""));
    }
}
