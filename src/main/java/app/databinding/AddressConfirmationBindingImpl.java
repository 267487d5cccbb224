/*
 * Keeps one text view in sync with an address that a view model exposes as LiveData. setViewModel
 * stores the model and sets bit 0x2, invalidateAll sets 0x4, and a change notification from the
 * observed LiveData sets 0x1 through onFieldChange; each path ends in a rebind request.
 * executeBindings later takes and clears the flags, re-registers the observer on the current
 * LiveData as local field 0, and writes its value, or null, to stateText. The static map gives
 * mapBindings the slots for the views found by id, while slot 0 holds the root layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class AddressConfirmationBindingImpl extends AddressConfirmationBinding  {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.lanrono.blinkandroid.R.id.header, 2);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.info, 3);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.originalAddressLabel, 4);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.suggestedAddressLabel, 5);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.recyclerView, 6);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.editLabel, 7);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.continueButton, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddressConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 is the slot count; it must exceed the highest index read below, 8, or the casts would
        // fail with an out-of-bounds index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }
    private AddressConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single LiveData registered
        // at index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes the model's value once a model has
        // been set.
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll replaces
     * the value with 0x4.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 or 0x2 bits; the 0x7 mask in
                // executeBindings treats 0x4 on its own as a full refresh.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 261, the same id that setViewModel announces, is accepted. Any other id returns
        // false, and a value of the wrong type under 261 fails the cast with ClassCastException.
        if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the originalAddress LiveData registered in executeBindings. No
                // other index is registered, so every other id returns false and causes no rebind.
                return onOriginalAddressChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onOriginalAddressChanged(LiveData<String> ViewModelOriginalAddress, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock, then binding outside it, means a change that
            // arrives mid-pass sets fresh bits and is picked up by the next pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelOriginalAddressGetValue = null;
        com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOriginalAddress = null;

        // The 0x7 mask covers all three bits, so any of them re-reads the model. For example, if
        // only setViewModel ran, the flags are 0x2, and 0x2 & 0x7 = 2 triggers the read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.originalAddress
                    viewModelOriginalAddress = viewModel.getOriginalAddress();
                }
                // Runs even when the model or its LiveData is null, which drops the observer from
                // a previous LiveData; given a new LiveData, it starts observing it, so later
                // values set bit 0x1.
                updateLiveDataRegistration(0, viewModelOriginalAddress);


                if (viewModelOriginalAddress != null) {
                    // read viewModel.originalAddress.getValue()
                    viewModelOriginalAddressGetValue = viewModelOriginalAddress.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a LiveData with no value yet all pass null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, viewModelOriginalAddressGetValue);
        }
    }
    // setters
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // binding id of the viewModel property
        notifyPropertyChanged(261);
        // The view is not touched here; the text changes on the next executeBindings that this
        // rebind request schedules.
        super.requestRebind();
    }
}
