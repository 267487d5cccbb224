/*
 * Fills the @BindView fields of TransferMedicationView from a root view, with one required lookup
 * per field. ButterKnife.bind(this) in that view depends on this before it attaches its radio and
 * click listeners. unbind is empty, so the bound views stay referenced by the target after
 * unbinding.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class TransferMedicationView_ViewBinding implements Unbinder {
    /**
     * An id missing from source, or a view of the wrong class, raises an exception that quotes the
     * field description. The layout inflated by TransferMedicationView must therefore contain
     * every id listed here.
     */
    public TransferMedicationView_ViewBinding(TransferMedicationView target, View source) {
        target.mTransferHeader = Utils.findRequiredViewAsType(source, R.id.transfer_med_header, "field 'mTransferHeader'", TextView.class);
        // The spacer is only toggled between visible and gone, so it is looked up as a plain View
        // with no cast.
        target.mTopSpacer = Utils.findRequiredView(source, R.id.transfer_top_spacer, "field 'mTopSpacer'");
        target.mStaticWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper_static, "field 'mStaticWrapper'", ViewGroup.class);
        target.mChangeSource = Utils.findRequiredViewAsType(source, R.id.transfer_change_source, "field 'mChangeSource'", TextView.class);
        target.mSourceAddress =
            Utils.findRequiredViewAsType(source, R.id.transfer_source_address, "field 'mSourceAddress'", TextView.class);
        target.mSourceLogo = Utils.findRequiredViewAsType(source, R.id.transfer_source_logo, "field 'mSourceLogo'", ImageView.class);
        target.mEditableWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper_editable, "field 'mEditableWrapper'", ViewGroup.class);
        target.mSourceDetailPharmacy =
            Utils.findRequiredViewAsType(source, R.id.transfer_source_pharmacy_detail, "field 'mSourceDetailPharmacy'", EditText.class);
        target.mSourceDetailDoctor =
            Utils.findRequiredViewAsType(source, R.id.transfer_source_doctor_detail, "field 'mSourceDetailDoctor'", EditText.class);
        target.mSelectionPharmacy =
            Utils.findRequiredViewAsType(source, R.id.selection_pharmacy, "field 'mSelectionPharmacy'", RadioButton.class);
        target.mSelectionDoctor =
            Utils.findRequiredViewAsType(source, R.id.selection_doctor, "field 'mSelectionDoctor'", RadioButton.class);
        target.mSelectionBhp =
            Utils.findRequiredViewAsType(source, R.id.selection_bhp, "field 'mSelectionBhp'", RadioButton.class);
        target.mSelectionSelf =
            Utils.findRequiredViewAsType(source, R.id.selection_transfer_self, "field 'mSelectionSelf'", RadioButton.class);
    }

  /**
   * Leaves the target's fields set; no listener or reference is removed.
   */
  @Override public void unbind() { }
}
