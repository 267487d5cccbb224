/*
 * Fills the email input view's text field and submit control from its layout, then sends taps on
 * that control to userWantsToSubmit through a listener that debounces clicks.
 */
package com.dranebex.kustomersdk.Views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import generated.res.view.ViewIds;

public class KUSEmailInputView_ViewBinding implements Unbinder {
    public KUSEmailInputView_ViewBinding(final KUSEmailInputView target, View view) {
        target.etEmail = Utils.findRequiredViewAsType(view, ViewIds.etEmail, "field 'etEmail'", EditText.class);
        // The layout id sendEmailButton fills the field submitButton, and the view is kept as a
        // plain View, so any view type is accepted.
        target.submitButton = Utils.findRequiredView(view, ViewIds.sendEmailButton, "field 'submitButton' and method 'userWantsToSubmit'");
        target.submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.userWantsToSubmit();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
