// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class KUSEmailInputView extends LinearLayout {
    EditText etEmail;
    View submitButton;

    public KUSEmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No chat service here: the address goes nowhere. */
    void userWantsToSubmit() {
    }
}
