package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton

/**
 * The pay/add button of a My Meds row; its label is set from a string resource, and its selected
 * state marks a medication that is already in the cart.
 */
class ReveriePayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    fun setTextRes(@StringRes textRes: Int) = setText(textRes)
}
