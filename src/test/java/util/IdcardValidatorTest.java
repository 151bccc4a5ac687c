package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * The ID number checks of identity certification (IdentityInfoActivity.certIdCheak).
 */
public class IdcardValidatorTest {

    @Test
    public void acceptsOnlyWellFormedNumbersWithRealBirthDates() {
        IdcardValidator validator = new IdcardValidator();
        assertTrue(validator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(validator.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(validator.isValidatedAllIdcard("110105491231002"));
        assertFalse("bad check digit", validator.isValidatedAllIdcard("110105194912310021"));
        assertFalse("30 February", validator.isValidatedAllIdcard("110105194902300020"));
        assertFalse("too short", validator.isValidatedAllIdcard("11010519491231002"));
    }

    @Test
    public void ageTurnsEighteenOnTheBirthday() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -18);
        assertEquals(18, new IdcardInfoExtractor(idcardBornOn(birth)).getAge());
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, new IdcardInfoExtractor(idcardBornOn(birth)).getAge());
    }

    private static String idcardBornOn(Calendar birth) {
        return "110105" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "0011";
    }
}
