/*
 * Each parser trims the text, then parses it. Null text, or text that throws
 * NumberFormatException, gives 0, so callers cannot tell "" or "abc" from a real 0.
 */
package util;

/**
 * Parses numbers sent as text; null or unreadable text gives 0.
 */
public class NumberUtils {

    public static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String s) {
        try {
            return s == null ? 0 : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            // Long.parseLong refuses a fraction, so "12.5" gives 0 here.
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
