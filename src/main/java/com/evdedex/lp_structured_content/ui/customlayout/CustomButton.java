/*
 * A button that, right after the AppCompat constructor has read its XML attributes, passes itself,
 * its context and those attributes to TextViewUtils.applyCustomFont, together with the button
 * entries kept in CartConflictEntry.
 */
package com.evdedex.lp_structured_content.ui.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import structuredcontent.CartConflictEntry;

import app.text.TextViewUtils;

public class CustomButton extends AppCompatButton {
    public static final String TAG = CustomButton.class.getSimpleName();

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Init custom attributes
     *
     * @param context used to retrieve application assets
     * @param attrs   attrs of custom button
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TextViewUtils.applyCustomFont(this, context, attrs, CartConflictEntry.customButtonAttrs, CartConflictEntry.customButtonFont);
    }
}
