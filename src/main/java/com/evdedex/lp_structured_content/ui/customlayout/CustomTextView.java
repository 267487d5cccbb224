package com.evdedex.lp_structured_content.ui.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import structuredcontent.CartConflictEntry;

import app.text.TextViewUtils;

/**
 * Text view whose font comes from the XML attributes; only the inflation constructor exists, so it
 * is meant to be created from layout XML.
 */
public class CustomTextView extends AppCompatTextView {
    public static final String TAG = CustomTextView.class.getSimpleName();
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Init custom attributes
     *
     * @param context used to retrieve application assets
     * @param attrs   attrs of custom text view
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Same font lookup as the button, using the text view's own attribute set and font
        // attribute.
        TextViewUtils.applyCustomFont(this, context, attrs, CartConflictEntry.customTextViewAttrs, CartConflictEntry.customTextViewFont);
    }
}
