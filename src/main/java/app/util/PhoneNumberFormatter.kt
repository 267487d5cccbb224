/*
 * Groups a string into a phone-number layout chosen purely by its length, without checking that
 * the characters are digits.
 */
package app.util

class PhoneNumberFormatter {

    companion object {

        @JvmStatic
        fun format(input: String?): String? {
            if (input == null) {
                return null
            }

            val length = input.length

            // Only lengths 12, 11, 10 and 7 are formatted; any other length, like null input,
            // yields null. Example: "5551234567" (length 10) gives "(555) 123-4567". At length 12,
            // a "+" is placed before the first two characters.
            return when (length) {
                12 -> String.format(
                    "+%s (%s) %s-%s",
                    input.substring(0, 2),
                    input.substring(2, 5),
                    input.substring(5, 8),
                    input.substring(8, 12)
                )
                11 -> String.format(
                    "%s (%s) %s-%s",
                    input.substring(0, 1),
                    input.substring(1, 4),
                    input.substring(4, 7),
                    input.substring(7, 11)
                )
                10 -> String.format(
                    "(%s) %s-%s",
                    input.substring(0, 3),
                    input.substring(3, 6),
                    input.substring(6, 10)
                )
                7 -> String.format(
                    "%s-%s",
                    input.substring(0, 3),
                    input.substring(3, 7)
                )
                else -> null
            }

        }
    }
}
