/*
 * Binds a reimbursement consent item to a check box and a text view in both directions.
 * setViewModel registers the item as observed field 0, so its property changes arrive through
 * onFieldChange and onChangeItem, which set dirty bits. executeBindings later takes and clears
 * those bits under the lock and updates only the views each bit affects. Ticking the box runs
 * checkedListener, which writes the new state back to the item. The constructor maps the three
 * views, clears their tags and calls invalidateAll, so the first pass is a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.ReimbursementConsentItem;

public class ReimbursementConsentBindingImpl extends ReimbursementConsentBinding {

    /**
     * With both null, mapBindings collects only the three bound views and no included layouts.
     */
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Root layout at bindings[0]; it is kept so its tag can be cleared in the constructor.
     */
    private final ConstraintLayout containerLayout;

    // Dirty bits: 1 = view model, 2 = a property of the view model, 4 = full rebind
    private long dirtyFlags = -1;


    // Writes the check box state back into the view model
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean consentGiven = consentCheckBox.isChecked();
            ReimbursementConsentItem consentItem = mViewModel;
            boolean viewModelJavaLangObjectNull = consentItem != null;
            // With a null view model the change is dropped: the box shows the new state, but
            // nothing stores it.
            if (viewModelJavaLangObjectNull) {
                consentItem.setConsentGiven(consentGiven);
            }
        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings fills an array of three views: index 0 the root layout, 1 the check box and 2
     * the message text.
     */
    public ReimbursementConsentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    private ReimbursementConsentBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // The 1 is the count of observed fields, matching the single view model registered at slot
        // 0.
        super(bindingComponent, root, 1, (CheckBox)bindings[1], (TextView)bindings[2]);
        consentCheckBox.setTag((Object)null);
        containerLayout = (ConstraintLayout)bindings[0];
        containerLayout.setTag((Object)null);
        consentText.setTag((Object)null);
        setRootTag(root);
        // Sets the full rebind bit and schedules binding, so the first pass also attaches the
        // check box listener.
        invalidateAll();
    }

    private boolean onChangeItem(final ReimbursementConsentItem item, final int fieldId) {
        // Field id 0 means the whole item changed and sets bit 1, which refreshes both the message
        // and the check state; id 207 sets bit 2, which refreshes only the check state. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;

        } else if (fieldId == 207) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final ReimbursementConsentItem viewModel) {
        // Registering at slot 0 replaces any earlier observed item, so changes from a previous
        // view model stop arriving.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Announces the change under the same id that setVariable accepts, then schedules a rebind
        // with bit 1 set.
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already passes every mask tested in
            // executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 208 is accepted; any other id returns false and leaves the binding unchanged,
        // and a value of the wrong type fails the cast.
        if (208 == variableId) {
            setViewModel((ReimbursementConsentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeItem((ReimbursementConsentItem)object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelMessage = null;
        boolean consentGiven = false;
        synchronized (this) {
            // Copying and then zeroing under the lock means changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReimbursementConsentItem consentItem = this.mViewModel;
        // Mask 7 matches any bit and mask 5 matches bits 1 or 4. For example, a property change
        // alone leaves 2: 2 & 7 is 2, so consentGiven is read and the box updated, but 2 & 5 is 0,
        // so the message is neither read nor set.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 5L) != 0) {
                if (consentItem != null) {
                    // read viewModel.message
                    viewModelMessage = consentItem.getMessage();
                }
            }

            // With a null item, consentGiven stays false and the message stays null, so the box is
            // unchecked and setText receives null.
            if (consentItem != null) {
                // read viewModel.consentGiven
                consentGiven = consentItem.getConsentGiven();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(consentCheckBox, consentGiven);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The listener is attached only during a full rebind, so it is set once rather than on
            // every pass.
            CompoundButtonBindingAdapter.setListeners(consentCheckBox, null, checkedListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(consentText, viewModelMessage);
        }

    }

}
