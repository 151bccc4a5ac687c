package util;

/**
 * Display helpers.
 */
public class Tool {

    /**
     * Masks the middle four digits of a phone number: 13800000000 shows as 138****0000. Shorter
     * text is returned as it is.
     */
    public static String disnumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
