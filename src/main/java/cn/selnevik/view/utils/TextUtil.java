package cn.selnevik.view.utils;

import util.StrUtils;

/**
 * String checks, as StrUtils makes them.
 */
public class TextUtil {

    public static boolean isEmpty(String s) {
        return StrUtils.isEmpty(s);
    }
}
