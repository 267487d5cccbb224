/*
 * Stand-in for com.stripe.android.view.CardMultilineWidget (stripe-android 16): the card entry
 * view. Here a plain vertical container of the four card fields (number, MM/YY expiry, CVC, postal
 * code) under the ids the app looks them up by; cardParams gives the entered card once it is
 * complete and valid (number and CVC by Card's own checks, a real month), else null.
 */
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.lanrono.blinkandroid.R
import com.stripe.android.model.Card
import com.stripe.android.model.CardParams

class CardMultilineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private fun field(id: Int, hint: String) = EditText(context).apply {
        this.id = id
        this.hint = hint
        inputType = InputType.TYPE_CLASS_NUMBER
        addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        orientation = VERTICAL
    }

    private val number = field(R.id.et_card_number, "Card number")
    private val expiry = field(R.id.et_expiry, "MM/YY").apply { inputType = InputType.TYPE_CLASS_TEXT }
    private val cvc = field(R.id.et_cvc, "CVC")
    private val postalCode = field(R.id.et_postal_code, "ZIP").apply { imeOptions = EditorInfo.IME_ACTION_DONE }

    val cardParams: CardParams?
        get() {
            val digits = number.text.toString().filter { it.isDigit() }
            val (month, year) = expiry.text.toString().split("/").map { it.trim().toIntOrNull() }
                .takeIf { it.size == 2 } ?: return null
            val code = cvc.text.toString()
            val card = Card.Builder(digits, month, year, code).build()
            if (!card.validateNumber()) return null
            if (month == null || month !in 1..12 || year == null) return null
            if (!card.validateCVC()) return null
            return CardParams(digits, month, if (year < 100) 2000 + year else year, code)
        }

    fun setCardNumber(cardNumber: String?) = number.setText(cardNumber)

    fun setCvcCode(cvcCode: String?) = cvc.setText(cvcCode)
}
