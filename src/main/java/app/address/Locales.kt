/*
 * Exposes the US locale as one shared constant for callers.
 */
package app.address

import java.util.Locale

object Locales {
    val usLocale: Locale = Locale.US
}
