/*
 * Stand-in for com.stripe.android.view.StripeEditText (stripe-android 16): the text field of the
 * card entry, which shows its text in the error colour while an error is set on it.
 */
package com.stripe.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class StripeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val defaultColors: ColorStateList = textColors
    private var errorColor: Int? = null

    fun setErrorColor(color: Int) {
        errorColor = color
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
        val color = errorColor
        if (error != null && color != null) setTextColor(color) else setTextColor(defaultColors)
    }
}
