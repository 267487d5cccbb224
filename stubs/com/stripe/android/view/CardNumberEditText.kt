/*
 * Stand-in for com.stripe.android.view.CardNumberEditText (stripe-android 16): the card number
 * field, which tells the card's brand from the leading digits and checks the number locally
 * (12 to 19 digits passing the Luhn check).
 */
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import com.stripe.android.model.Card
import com.stripe.android.model.CardBrand

open class CardNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : StripeEditText(context, attrs, defStyleAttr) {

    private val digits: String
        get() = text.toString().filter { it.isDigit() }

    val isCardNumberValid: Boolean
        get() = Card.Builder(digits, null, null, null).build().validateNumber()

    val cardBrand: CardBrand
        get() = digits.let {
            when {
                it.startsWith("34") || it.startsWith("37") -> CardBrand.AmericanExpress
                it.startsWith("4") -> CardBrand.Visa
                it.length >= 2 && (it.take(2) in "51".."55" || it.take(2) in "22".."27") -> CardBrand.MasterCard
                it.startsWith("6011") || it.startsWith("65") -> CardBrand.Discover
                it.startsWith("35") -> CardBrand.JCB
                it.startsWith("30") || it.startsWith("36") || it.startsWith("38") -> CardBrand.DinersClub
                it.startsWith("62") -> CardBrand.UnionPay
                else -> CardBrand.Unknown
            }
        }
}
