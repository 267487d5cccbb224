/*
 * Binds a TaltaZoItem model to a label and a switch. setModel registers the model as observed slot
 * 0 and marks dirty bit 0x1, and property changes on the model arrive through onFieldChange, which
 * sets 0x1 or 0x2. executeBindings reads the name and the enabled flag and writes them to the
 * views. Only on the setup pass does it attach checkedListener, which copies the switch's checked
 * state back into the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data binding for one auto-refill row. It shows the medication name and keeps the switch in
 * two-way sync with the model's taltaZoEnabled.
 */
public class ReimbursementSwitchBinding extends TaltaZoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Runs when the switch's checked state changes and reads it fresh from the view. With no model
     * set it writes nothing, so a toggle before setModel changes only the view.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean status = ReimbursementSwitchBinding.this.taltaZoSwitch.isChecked();

            OrderSummaryItem.TaltaZoItem model = ReimbursementSwitchBinding.this.mModel;

            boolean modelJavaLangObjectNull1 = false;
            modelJavaLangObjectNull1 = (model) != (null);
            if (modelJavaLangObjectNull1) {

                model.setTaltaZoEnabled(status);
            }

        }
    };


    /**
     * Bit 0x1 is the model, 0x2 is its taltaZoEnabled property and 0x4 is the setup pass.
     * Starting at -1 leaves everything dirty.
     */
    private long mDirtyFlags = -1L;

    public ReimbursementSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, read back below as the root layout at 0, the switch at 1 and the label at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReimbursementSwitchBinding(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // The 1 reserves the single observable slot that setModel and onFieldChange use for the
        // model.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.label.setTag(null);
        this.taltaZoSwitch.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setModel(@Nullable OrderSummaryItem.TaltaZoItem Model) {
        // Registering before storing moves observation from the previous model to the new one, so
        // the old model's property changes stop reaching onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 36 matches the one setVariable accepts.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the setup bit is set, but every mask in executeBindings includes 0x4, so the
            // name, the checked state and the listener are all refreshed in one pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        String modelTaltaZoMedicationName = null;
        boolean modelTaltaZoEnabled = false;

        com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.TaltaZoItem model = mModel;


        // Mask 0x7 includes the property bit 0x2. A change to only taltaZoEnabled refreshes the
        // switch but skips reading the name (mask 0x5).
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model, the defaults false and null are written, so the switch is
            // unchecked and the label gets null text.
            if (model != null) {
                // read model.taltaZoEnabled
                modelTaltaZoEnabled = model.getTaltaZoEnabled();
            }


            if ((dirtyFlags & 0x5L) != 0) {
                // read model.taltaZoMedicationName
                modelTaltaZoMedicationName = (model != null) ? model.getTaltaZoMedicationName() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.label, modelTaltaZoMedicationName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.taltaZoSwitch, modelTaltaZoEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the setup pass, so model changes do not re-register it; the null
            // argument means no plain checked-change listener is added.
            CompoundButtonBindingAdapter.setListeners(this.taltaZoSwitch, null, this.checkedListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (36 == variableId) {
            setModel((OrderSummaryItem.TaltaZoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModel((com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.TaltaZoItem) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.TaltaZoItem Model,
                                  int fieldId) {
        // Field 243 is the generated id of the taltaZoEnabled property, and any other property
        // change is ignored.
        switch (fieldId) {
            // fieldId 0 reports a change to the whole model, which is treated like a replacement,
            // so both the label and the switch refresh.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 243: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
