/*
 * Checks that IdcardInfoExtractor counts age in whole years: a person born exactly 18 years ago is
 * 18, and one born a day later is still 17.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * The age check of identity certification (IdentityInfoActivity.certIdCheak).
 */
public class IdcardValidatorTest {

    @Test
    public void ageTurnsEighteenOnTheBirthday() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -18);
        assertEquals(18, new IdcardInfoExtractor(idcardBornOn(birth)).getAge());
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, new IdcardInfoExtractor(idcardBornOn(birth)).getAge());
    }

    private static String idcardBornOn(Calendar birth) {
        // The birth date sits as yyyyMMdd between a fixed six-digit prefix and four trailing
        // characters, giving 18 characters.
        return "110105" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "0011";
    }
}
