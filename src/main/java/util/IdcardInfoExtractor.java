package util;

import java.util.Calendar;

/**
 * Reads the date of birth out of a 15- or 18-digit ID number.
 */
public class IdcardInfoExtractor {

    private int year;
    private int month;
    private int day;

    public IdcardInfoExtractor(String idcard) {
        String birth = null;
        if (idcard != null && idcard.length() == 18) {
            birth = idcard.substring(6, 14);
        } else if (idcard != null && idcard.length() == 15) {
            birth = "19" + idcard.substring(6, 12);
        }
        if (birth != null && birth.matches("\\d{8}")) {
            year = Integer.parseInt(birth.substring(0, 4));
            month = Integer.parseInt(birth.substring(4, 6));
            day = Integer.parseInt(birth.substring(6, 8));
        }
    }

    /**
     * Full years of age today; 0 when the number holds no date of birth.
     */
    public int getAge() {
        if (year == 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
