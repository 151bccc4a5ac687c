package cn.selnevik.view.utils;

/**
 * String checks.
 */
public class TextUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
