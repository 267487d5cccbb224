/*
 * A dialog fragment base whose dialogs use the full-screen style.
 */
package com.lanrono.blinkandroid.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanrono.blinkandroid.R;

/**
 * A dialog that covers the whole screen.
 */
public class BaseFullPageDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only applies before the dialog is created, so it runs here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }
}
