/*
 * A button that, during construction, passes its XML attributes and the Styleable.CustomTextView
 * attribute set to TextViewUtils.applyCustomFont.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.text.TextViewUtils
import xe.Styleable

class CustomButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val attrsArray = Styleable.CustomTextView
        // Runs after the superclass has read attrs. A null attrs is passed through unchanged.
        TextViewUtils.applyCustomFont(
            this,
            context,
            attrs,
            attrsArray,
            Styleable.defStyleAttr
        )
    }
}
