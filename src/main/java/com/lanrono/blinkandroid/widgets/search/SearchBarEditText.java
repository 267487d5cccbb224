/*
 * Turns every edit into messages on a caller-supplied Handler, each carrying the current text. An
 * edit that leaves the text empty sends a cleared message. Any other edit sends a started message
 * at once, plus a stopped message delayed by TYPING_PAUSE_MS.
 */
package com.lanrono.blinkandroid.widgets.search;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box. It tells its handler when typing starts, when it pauses (with the text, once
 * the user has stopped for TYPING_PAUSE_MS) and when the text is cleared.
 */
public class SearchBarEditText extends EditText {
    static final long TYPING_PAUSE_MS = 300;

    /**
     * Set from outside; until a handler is set, edits send nothing.
     */
    private Handler mTextChangeHandler;

    public SearchBarEditText(Context context) {
        this(context, null);
    }

    public SearchBarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Handler handler = mTextChangeHandler;
                if (handler == null) return;
                String text = s.toString();
                // Dropping the pending stopped message is what debounces: typing "a" then "ab" 100
                // ms apart leaves only the "ab" stop, sent 300 ms after the second key.
                handler.removeMessages(SearchBarTextChangeHandler.TYPING_STOPPED);
                if (text.isEmpty()) {
                    // Clearing sends no started message, and the stop just cancelled is not posted
                    // again.
                    handler.obtainMessage(SearchBarTextChangeHandler.TYPING_CLEARED, text).sendToTarget();
                } else {
                    handler.obtainMessage(SearchBarTextChangeHandler.TYPING_STARTED, text).sendToTarget();
                    handler.sendMessageDelayed(
                            handler.obtainMessage(SearchBarTextChangeHandler.TYPING_STOPPED, text), TYPING_PAUSE_MS);
                }
            }
        });
    }

    public void setTextChangeHandler(Handler handler) {
        mTextChangeHandler = handler;
    }
}
