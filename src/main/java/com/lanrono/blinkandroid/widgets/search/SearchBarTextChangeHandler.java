/*
 * Runs on the main looper and turns typing messages into calls on a SearchResponder. msg.what
 * picks one of three callbacks and msg.obj carries the current text. A started message is
 * forwarded only when the text has at least one character, and a stopped message only when it is
 * non-empty. A cleared message is always forwarded, and unknown codes are ignored.
 */
package com.lanrono.blinkandroid.widgets.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public final class SearchBarTextChangeHandler extends Handler {
    public static final int TYPING_STARTED = 1;
    public static final int TYPING_STOPPED = 2;
    public static final int TYPING_CLEARED = 3;

    private final SearchResponder mResponder;
    public SearchBarTextChangeHandler(SearchResponder responder) {
        // Binding to the main looper makes every responder callback run on the UI thread,
        // whichever thread sends the messages.
        super(Looper.getMainLooper());
        this.mResponder=responder;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a CharSequence or null; any other type throws ClassCastException here,
        // before the message code is checked.
        CharSequence s = (CharSequence) msg.obj;
        switch (msg.what) {
            case TYPING_STARTED:
                if (s != null && s.length() >= 1) {
                    mResponder.onTypingStarted();
                }
                break;
            case TYPING_STOPPED:
                if(!TextUtils.isEmpty(s)){
                    mResponder.onTypingStopped(s.toString());
                }
                break;
            case TYPING_CLEARED:
                    mResponder.onTypingCleared();
                break;
        }
    }

    public interface SearchResponder{
        void onTypingStarted();

        void onTypingStopped(String s);

        void onTypingCleared();
    }

}
