/*
 * Stand-in for com.stripe.android.model.Card (stripe-android 16): the card a token stands for.
 * The early client's form is here too, as the legacy payment screens call it: Card.Builder from the
 * entered number, expiry and CVC, and the local checks of those fields.
 */
package com.stripe.android.model

import java.util.Calendar

data class Card(
    val brand: CardBrand = CardBrand.Unknown,
    val last4: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val number: String? = null,
    val cvc: String? = null,
    val addressZip: String? = null
) {
    class Builder(
        private val number: String?,
        private val expMonth: Int?,
        private val expYear: Int?,
        private val cvc: String?
    ) {
        private var addressZip: String? = null

        fun addressZip(zip: String?): Builder = apply { addressZip = zip }

        fun build(): Card = Card(
            last4 = number?.takeLast(4), expMonth = expMonth, expYear = expYear,
            number = number, cvc = cvc, addressZip = addressZip
        )
    }

    /** 12 to 19 digits that pass the Luhn check. */
    fun validateNumber(): Boolean {
        val digits = number ?: return false
        if (digits.length !in 12..19 || !digits.all { it.isDigit() }) return false
        var sum = 0
        digits.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }

    /** Three or four digits. */
    fun validateCVC(): Boolean = cvc != null && cvc.length in 3..4 && cvc.all { it.isDigit() }

    /** A month 1-12 of this year or later (two-digit years are this century's), not yet past. */
    fun validateExpiryDate(): Boolean {
        val month = expMonth ?: return false
        var year = expYear ?: return false
        if (month !in 1..12 || year < 0) return false
        if (year < 100) year += 2000
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }
}
