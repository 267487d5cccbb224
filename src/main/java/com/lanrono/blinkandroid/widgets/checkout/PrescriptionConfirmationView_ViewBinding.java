/*
 * Looks up each view that PrescriptionConfirmationView's fields need inside a given root view and
 * assigns it straight into the matching field of the target. The constructor does all the work in
 * one pass, with one lookup per field. unbind is empty, so nothing is released after binding. The
 * target's fields are assigned directly, so they must be reachable from this package.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

/**
 * An instance serves only as the Unbinder handle; the binding itself happens as a side effect of
 * construction.
 */
public class PrescriptionConfirmationView_ViewBinding implements Unbinder {
    /**
     * Each findRequiredViewAsType call searches source for the id and casts the result to the
     * given class. If the view is missing or of the wrong type, it throws an exception that quotes
     * the field description. A layout that lacks any of these ids therefore stops binding partway,
     * and fields assigned before the failure stay set.
     */
    public PrescriptionConfirmationView_ViewBinding(PrescriptionConfirmationView target, View source) {
        target.mPrescriptionHeader =
            Utils.findRequiredViewAsType(source, R.id.confirm_prescription_header, "field 'mPrescriptionHeader'", TextView.class);
        target.mHasPrescriptionToggle =
            Utils.findRequiredViewAsType(source, R.id.confirm_prescription_selection, "field 'mHasPrescriptionToggle'", RadioGroup.class);
        target.mRemoveItem = Utils.findRequiredViewAsType(source, R.id.confirm_prescription_remove, "field 'mRemoveItem'", TextView.class);
        target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.confirmation_disclaimer, "field 'mDisclaimer'", TextView.class);
        target.mStateValidationWrapper =
            Utils.findRequiredViewAsType(source, R.id.get_prescription_wrapper, "field 'mStateValidationWrapper'", ViewGroup.class);
        target.mRemoveMedWrapper =
            Utils.findRequiredViewAsType(source, R.id.remove_med_wrapper, "field 'mRemoveMedWrapper'", ViewGroup.class);
        target.mRemoveMedBox = Utils.findRequiredViewAsType(source, R.id.remove_med_box, "field 'mRemoveMedBox'", ViewGroup.class);
        target.mRemoveMedButton = Utils.findRequiredViewAsType(source, R.id.remove_med, "field 'mRemoveMedButton'", Button.class);
        // mTopSpacer is only needed as a plain View, so findRequiredView is used and no cast is
        // requested.
        target.mTopSpacer = Utils.findRequiredView(source, R.id.transfer_top_spacer, "field 'mTopSpacer'");
        target.mStateInput =
            Utils.findRequiredViewAsType(source, R.id.telemed_eligibility_state_text_view, "field 'mStateInput'", TextView.class);
        target.mStateStatusIcon = Utils.findRequiredViewAsType(source, R.id.telemed_state_status_icon, "field 'mStateStatusIcon'",
                ImageView.class);
        target.mStateValidationProgress = Utils.findRequiredViewAsType(source, R.id.telemed_state_validation_progress,
                "field 'mStateValidationProgress'", ProgressBar.class);
        target.mEligibilitySuccess =
            Utils.findRequiredViewAsType(source, R.id.telemed_eligibility_success, "field 'mEligibilitySuccess'", TextView.class);
        target.mEligibilityFailure =
            Utils.findRequiredViewAsType(source, R.id.telemed_eligibility_failure, "field 'mEligibilityFailure'", TextView.class);
        target.mBlinkDoesNotPrescribe =
            Utils.findRequiredViewAsType(source, R.id.telemed_blink_does_not_prescribe, "field 'mBlinkDoesNotPrescribe'", TextView.class);
        target.mTelemedIneligible =
            Utils.findRequiredViewAsType(source, R.id.telemed_ineligible, "field 'mTelemedIneligible'", TextView.class);
        target.mTelemedWillNotMailMed =
            Utils.findRequiredViewAsType(source, R.id.telemed_we_will_not_mail_med, "field 'mTelemedWillNotMailMed'", TextView.class);
    }

  /**
   * Nothing is cleared here, so the target keeps references to every view bound above.
   */
  @Override public void unbind() { }
}
