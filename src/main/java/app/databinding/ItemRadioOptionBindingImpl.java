/*
 * Binds one option row, a radio button plus a label, to an MfaHeaders.MfaItem. setItem registers
 * the item as local field 0 and marks it dirty. executeBindings then writes the label and the
 * checked state, and attaches the click listener on a full rebind. A click on the radio button
 * comes back through onClick, which reports the item's id and contact method through the item's
 * onSelected function. dirtyFlags is shared between setters, the change callback and the binding
 * pass under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.callback.ClickHandler;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import mfa.MfaHeaders;

public class ItemRadioOptionBindingImpl extends MfaItemBinding implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts and no id-only views, so both tables are null and mapBindings
     * finds the views by tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    private final ConstraintLayout rootLayout;
    private final TextView labelText;
    private final View.OnClickListener clickListener;

    // Dirty flags: 0x1 item, 0x2 full rebind.
    private long dirtyFlags = -1L;

    public ItemRadioOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the radio button, 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the item; the radio button is passed up to MfaItemBinding,
        // which exposes it as optionRadio.
        super(bindingComponent, root, 1
            , (RadioButton) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.optionRadio.setTag(null);

        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // A full rebind makes the first pass write the label and attach the click listener.
        invalidateAll();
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
    public void setItem(MfaHeaders.MfaItem item) {
        // Registering before assigning moves observation from the old item to the new one.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 103 is the same variable id that setVariable accepts.
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (103 == variableId) {
            setItem((MfaHeaders.MfaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItemViewModel((MfaHeaders.MfaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(MfaHeaders.MfaItem ItemViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the item dirty. Any other property id
        // returns false and adds no dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes during the pass set bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MfaHeaders.MfaItem itemViewModel = null;
        int itemLabel = 0;
        boolean itemViewModelChecked = false;

        // 0x3 covers both an item change and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                itemViewModel = this.item;

            if (itemViewModel != null) {
                    itemLabel = itemViewModel.getLabel();
                    itemViewModelChecked = itemViewModel.isChecked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextView.setText with an int takes a string resource id, so getLabel supplies a
            // resource id rather than text.
            this.labelText.setText(itemLabel);
            CompoundButtonBindingAdapter.setChecked(this.optionRadio, itemViewModelChecked);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind. The listener reads the current item at click time,
            // so swapping items needs no reattachment.
            this.optionRadio.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both the item and its onSelected function are null-checked; sourceId and view are not
        // used.
        MfaHeaders.MfaItem itemViewModel = this.item;
        if (itemViewModel != null) {
            Function2<String, MfaContactMethod, Unit> itemViewModelOnSelected = itemViewModel.getOnSelected();
            if (itemViewModelOnSelected != null) {
                itemViewModelOnSelected.invoke(itemViewModel.getId(), itemViewModel.getContactMethod());
            }
        }
    }
}
