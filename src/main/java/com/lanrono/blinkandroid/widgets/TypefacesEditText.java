/*
 * Applies a custom typeface from styled attributes and lets a KeyboardListener observe the back
 * key and see key events from the input method first. The font code read in init travels through
 * setTypeface's style argument. The override turns that code, together with the stored weight,
 * into a typeface lookup.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.Typefaces;

public class TypefacesEditText extends EditText {
    private int mWeight;
    private KeyboardListener mKeyboardListener = null;

    public TypefacesEditText(Context context) {
        // No attributes are read here, so no custom typeface is applied.
        super(context);
    }

    public TypefacesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TypefacesEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlinkTextView, defStyle, 0);
        // Index 1 holds the font code and index 0 holds the weight, and both default to 0.
        int font = a.getInt(1, 0);
        mWeight = a.getInt(0, 0);
        a.recycle();

        setTypeface(Typefaces.get(context)
                .getTypeface(font, mWeight), font);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed typeface is ignored. Style is treated as the font code, so callers must pass
        // a font code here.
        super.setTypeface(Typefaces.get(getContext())
                .getTypeface(style, mWeight));
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mKeyboardListener = listener;
    }

    @Override public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyboardListener != null) {
            mKeyboardListener.onKeyboardDismissed();
        }
        // After the listener is told, the event still reaches the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        return new TypeFacesInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public interface KeyboardListener {
        boolean sendKeyEvent(KeyEvent event);

        void onKeyboardDismissed();
    }

    protected class TypeFacesInputConnection extends InputConnectionWrapper {
        public TypeFacesInputConnection(InputConnection target,
                                        boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The listener sees each key event first. If it returns true the event stops there,
            // otherwise it is passed to the wrapped connection.
            return mKeyboardListener != null && mKeyboardListener.sendKeyEvent(event) || super.sendKeyEvent(event);
        }
    }
}
