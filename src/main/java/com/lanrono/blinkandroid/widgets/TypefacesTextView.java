/*
 * A TextView whose typeface is looked up from a font code and a weight, both taken from styled
 * attributes, with anti-aliasing switched on.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.Typefaces;

public class TypefacesTextView extends TextView {
    private int mWeight;
    private boolean mAdjustPadding;
    private boolean mAdjustPaddingCalculated = false;
    private int mAdjustedBottomPadding = 0;

    public TypefacesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefacesTextView(Context context) {
        super(context);
    }

    public TypefacesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlinkTextView, defStyle, 0);
        // In layout editor previews, the attribute reads and the typeface lookup are skipped.
        if (!isInEditMode()) {
            int font = a.getInt(1, 0);
            mAdjustPadding = a.getBoolean(2, false);
            mWeight = a.getInt(0, 0);
            a.recycle();

            setTypeface(Typefaces.get(context)
                    .getTypeface(font, mWeight), font);
            setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
        }
    }

    public void setWeight(int weight) {
        // The new weight takes effect only at the next setTypeface call, and the current typeface
        // is not redone.
        mWeight = weight;
    }

    public void setTypeface(int font) {
        super.setTypeface(Typefaces.get(getContext()).getTypeface(font, mWeight));
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The style argument is read as the font code, and the given typeface is dropped.
        super.setTypeface(Typefaces.get(getContext())
                .getTypeface(style, mWeight));
    }
}
