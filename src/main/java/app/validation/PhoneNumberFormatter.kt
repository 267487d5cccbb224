/*
 * Parses phone numbers with libphonenumber using US as the default region, then formats them as
 * E.164 or national text, or checks their validity. Each method catches only NumberParseException
 * and turns it into null or false.
 */
package app.validation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL
import java.util.Locale

object PhoneNumberFormatter {
    fun toE164(number: String): String? {
        return try {
            // Numbers without a leading plus and country code are read as US numbers, so a
            // ten-digit input comes out with a +1 prefix.
            val phoneNumber = PhoneNumberUtil.getInstance().parse(number, Locale.US.country)
            PhoneNumberUtil.getInstance().format(phoneNumber, E164)
        } catch (e: NumberParseException) {
            null
        }
    }

    fun toNational(number: String?): String? {
        return try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(number, Locale.US.country)
            PhoneNumberUtil.getInstance().format(phoneNumber, NATIONAL)
        } catch (e: NumberParseException) {
            null
        }
    }

    fun isMobile(mobile: String?): Boolean {
        return try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(mobile, Locale.US.country)
            // Returns the library's general validity check for the number's region; the line type
            // is not examined.
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            false
        }
    }
}
