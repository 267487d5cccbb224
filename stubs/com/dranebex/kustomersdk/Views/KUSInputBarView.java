// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class KUSInputBarView extends LinearLayout {
    EditText etTypeMessage;
    View btnSendMessage;
    ImageView ivAttachment;
    RecyclerView rvThumbnailAttachment;

    public KUSInputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No chat service here: the message goes nowhere. */
    void sendPressed() {
    }

    /** No chat service here: nothing can be attached. */
    void attachmentClicked() {
    }
}
