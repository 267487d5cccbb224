/*
 * Stand-in for com.stripe.android.view.ExpiryDateEditText (stripe-android 16): the card entry's
 * MM/YY field.
 */
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet

class ExpiryDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : StripeEditText(context, attrs, defStyleAttr)
