/*
 * Stand-in for com.stripe.android.view.CardMultilineWidget (stripe-android 16): the card entry
 * view. Here a plain container that inflates from a layout; the binding holds it by type.
 */
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CardMultilineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
