/*
 * A text view that, during construction, passes its XML attributes and the
 * Styleable.CustomTextView attribute set to TextViewUtils.applyCustomFont.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.text.TextViewUtils
import xe.Styleable

class CustomTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val attrsArray = Styleable.CustomTextView
        // This is the same call that CustomButton makes, so both widgets read the same styleable
        // attributes.
        TextViewUtils.applyCustomFont(
            this,
            context,
            attrs,
            attrsArray,
            Styleable.defStyleAttr
        )
    }
}
