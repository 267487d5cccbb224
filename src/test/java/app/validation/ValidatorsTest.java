/*
 * Checks three validator singletons through their INSTANCE fields: password complexity, ZIP code
 * shape, and US phone number formatting.
 */
package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorsTest {

    @Test
    public void passwordNeedsLowerUpperDigitAndSymbol() {
        // Nine characters with lower, upper, digit and symbol pass. Each false case below lacks
        // one piece: no upper, no digit, or length. "Abc1!" has all four kinds but only five
        // characters, so a length rule also applies, and null is rejected.
        assertTrue(PasswordValidator.INSTANCE.matchesComplexityRules("Abcdefg1!"));
        assertFalse(PasswordValidator.INSTANCE.matchesComplexityRules("abcdefg1!"));
        assertFalse(PasswordValidator.INSTANCE.matchesComplexityRules("Abcdefgh!"));
        assertFalse(PasswordValidator.INSTANCE.matchesComplexityRules("Abc1!"));
        assertFalse(PasswordValidator.INSTANCE.matchesComplexityRules(null));
    }

    @Test
    public void zipCodesNeedFiveCharacters() {
        assertTrue(ZipCodeValidator.INSTANCE.isValidZipCode("94107"));
        assertFalse(ZipCodeValidator.INSTANCE.isValidZipCode("9410"));
        // Five spaces fail, so having five characters alone is not enough.
        assertFalse(ZipCodeValidator.INSTANCE.isValidZipCode("     "));
    }

    @Test
    public void phoneNumbersAreReadAsUsNumbers() {
        // The national form "(415) 555-2671" becomes E.164 with the +1 country code, and the
        // reverse call restores the national form.
        assertEquals("+14155552671", PhoneNumberFormatter.INSTANCE.toE164("(415) 555-2671"));
        assertEquals("(415) 555-2671", PhoneNumberFormatter.INSTANCE.toNational("+1 415 555 2671"));
        assertNull(PhoneNumberFormatter.INSTANCE.toE164("not a number"));
        assertFalse(PhoneNumberFormatter.INSTANCE.isMobile("123"));
    }
}
