package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.BR;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupData;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the Rx lookup form. Bits: 0x1 RxLookupData properties, 0x2 its LiveData, 0x4 and 0x8
 * the click listeners, 0x10 viewModel, 0x20 to 0x400 individual properties, 0x800 full invalidate.
 * Within executeBindings, 0x1000 and 0x2000 record an invalid and a valid result.
 */
public class RxLookupBinding extends RxLookupFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subText, 9);
        sViewsWithIds.put(R.id.nameLabel, 10);
        sViewsWithIds.put(R.id.dobLabel, 11);
        sViewsWithIds.put(R.id.phoneLabel, 12);
        sViewsWithIds.put(R.id.phoneSubtext, 13);
        sViewsWithIds.put(R.id.termsText, 14);
        sViewsWithIds.put(R.id.howHeader, 15);
        sViewsWithIds.put(R.id.howStep1Image, 16);
        sViewsWithIds.put(R.id.howStep1, 17);
        sViewsWithIds.put(R.id.howStep2Image, 18);
        sViewsWithIds.put(R.id.howStep2, 19);
        sViewsWithIds.put(R.id.howStep3Image, 20);
        sViewsWithIds.put(R.id.howStep3, 21);
    }

    // views
    private final ConstraintLayout root;
    private final Group headerGroup;
    private final ProgressBar progressBar;
    // Inverse Binding Event Handlers
    private InverseBindingListener dobInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String textString = TextViewBindingAdapter.getTextString(RxLookupBinding.this.titleText);
            final RxLookupViewModel viewModel = RxLookupBinding.this.viewModel;
            final boolean b = (viewModel != null);
            RxLookupData v1 = null;
            if (b) {
                final LiveData<RxLookupData> rxLookupData = viewModel.getRxLookupData();
                final boolean b2 = (rxLookupData != null);
                if (b2) {
                    v1 = rxLookupData.getValue();
                    final boolean b3 = v1 != null;
                    if (b3) {
                        v1.setDob(textString);
                    }
                }
            }
        }
    };
    private InverseBindingListener lastNameInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String textString = TextViewBindingAdapter.getTextString(RxLookupBinding.this.searchField);
            final RxLookupViewModel viewModel = RxLookupBinding.this.viewModel;
            final boolean b = (viewModel != null);
            RxLookupData v1 = null;
            if (b) {
                final LiveData<RxLookupData> rxLookupData = viewModel.getRxLookupData();
                final boolean b2 = (rxLookupData != null);
                if (b2) {
                    v1 = rxLookupData.getValue();
                    final boolean b3 = v1 != null;
                    if (b3) {
                        v1.setLastName(textString);
                    }
                }
            }
        }
    };
    private InverseBindingListener phoneInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String textString = TextViewBindingAdapter.getTextString(RxLookupBinding.this.nameField);
            final RxLookupViewModel viewModel = RxLookupBinding.this.viewModel;
            final boolean b = (viewModel != null);
            RxLookupData v1 = null;
            if (b) {
                final LiveData<RxLookupData> rxLookupData = viewModel.getRxLookupData();
                final boolean b2 = (rxLookupData != null);
                if (b2) {
                    v1 = rxLookupData.getValue();
                    final boolean b3 = v1 != null;
                    if (b3) {
                        v1.setPhone(textString);
                    }
                }
            }
        }
    };
    /**
     * Writes the checkbox state back into the current RxLookupData. It is a no-op while any link
     * in the chain is null.
     */
    private InverseBindingListener tosInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean checked = RxLookupBinding.this.saveCheckBox.isChecked();
            final RxLookupViewModel viewModel = RxLookupBinding.this.viewModel;
            final boolean b = (viewModel != null);
            RxLookupData v1 = null;
            if (b) {
                final LiveData<RxLookupData> rxLookupData = viewModel.getRxLookupData();
                final boolean b2 = (rxLookupData != null);
                if (b2) {
                    v1 = rxLookupData.getValue();
                    final boolean b3 = v1 != null;
                    if (b3) {
                        v1.setTosChecked(checked);
                    }
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public RxLookupBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private RxLookupBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 observed fields: local id 0 is the RxLookupData object and local id 1 is the LiveData
        // holding it.
        super(bindingComponent, root, 2, (Button) bindings[6], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[17], (ImageView) bindings[16], (TextView) bindings[19], (ImageView) bindings[18], (TextView) bindings[21], (ImageView) bindings[20], (EditText) bindings[2], (TextView) bindings[10], (TextView) bindings[12], (EditText) bindings[4], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[14], (CheckBox) bindings[5]);
        this.submitButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.searchField.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.headerGroup = (Group) bindings[7];
        this.headerGroup.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag((Object) null);
        this.nameField.setTag((Object) null);
        this.saveCheckBox.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 (0x800) is the full-invalidate bit. It is the only bit that attaches the
            // two-way listeners.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setSearchListener((View.OnClickListener) variable);
        } else if (67 == variableId) {
            setClearListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((RxLookupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeRxLookupData((RxLookupData) object, fieldId);
            case 1:
                return this.onChangeModelRxLookupData((LiveData<RxLookupData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRxLookupData(final RxLookupData object, final int fieldId) {
        // Each property change sets only its own bit, so only the views using that property are
        // refreshed. BR._all sets 0x1, which every data mask includes.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 107) { // lastName
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 66) { // dob
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 185) { // phone
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 250) { // tosChecked
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 255) { // valid
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 108) { // loading
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelRxLookupData(final LiveData<RxLookupData> object, final int fieldId) {
        // A new value posted to the LiveData sets 0x2. That re-reads every property and moves the
        // registration to the new RxLookupData object.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 108) { // loading
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSearchListener(final View.OnClickListener searchListener) {
        this.clearListener = searchListener;
        synchronized (this) {
            // Bit 0x8 re-runs the submitButton click binding (mask 0x808).
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setClearListener(final View.OnClickListener clearListener) {
        this.searchListener = clearListener;
        synchronized (this) {
            // Bit 0x4 re-runs the titleText click binding (mask 0x804).
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final RxLookupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener searchListener = this.searchListener;
        final View.OnClickListener clearListener = this.clearListener;
        boolean loadingGetValue = false;
        boolean valid = false;
        boolean manual = false;
        String dobGetValue = null;
        String lastNameGetValue = null;
        String phoneGetValue = null;
        boolean tosCheckedGetValue = false;
        int headerResGetValue = 0;
        RxLookupData rxLookupDataGetValue = null;
        final RxLookupViewModel viewModel = this.viewModel;
        // 0xFF3 is every bit except the two listener bits. A listener change alone skips reading
        // the data.
        if ((dirtyFlags & 0xFF3L) != 0x0L) {
            LiveData<RxLookupData> rxLookupData = null;
            if (viewModel != null) {
                rxLookupData = viewModel.getRxLookupData();
            }
            this.updateLiveDataRegistration(1, rxLookupData);
            if (rxLookupData != null) {
                rxLookupDataGetValue = (RxLookupData) rxLookupData.getValue();
            }
            // The inner object is observed in slot 0. Re-registering each pass keeps the observer
            // on the object currently held by the LiveData.
            this.updateRegistration(0, rxLookupDataGetValue);
            // 0x833 is lastName (0x20) combined with the shared 0x813, which covers the data, the
            // LiveData, the viewModel and full invalidate. The masks below follow the same pattern
            // for their own property.
            if ((dirtyFlags & 0x833L) != 0x0L && rxLookupDataGetValue != null) {
                lastNameGetValue = rxLookupDataGetValue.getLastName();
            }
            if ((dirtyFlags & 0x913L) != 0x0L && rxLookupDataGetValue != null) {
                tosCheckedGetValue = rxLookupDataGetValue.isTosChecked();
            }
            if ((dirtyFlags & 0xE13L) != 0x0L) {
                if (rxLookupDataGetValue != null) {
                    valid = rxLookupDataGetValue.isValid();
                }
                if ((dirtyFlags & 0xE13L) != 0x0L) {
                    if (valid) {
                        // 0x2000 means the data is valid. Only then is the loading flag consulted
                        // to decide whether the button is enabled.
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x853L) != 0x0L && rxLookupDataGetValue != null) {
                dobGetValue = rxLookupDataGetValue.getDob();
            }
            if ((dirtyFlags & 0x893L) != 0x0L && rxLookupDataGetValue != null) {
                phoneGetValue = rxLookupDataGetValue.getPhone();
            }
            if ((dirtyFlags & 0xC13L) != 0x0L && rxLookupDataGetValue != null) {
                loadingGetValue = rxLookupDataGetValue.isLoading();
            }
            if ((dirtyFlags & 0x813L) != 0x0L && rxLookupDataGetValue != null) {
                manual = rxLookupDataGetValue.isManual();
                headerResGetValue = rxLookupDataGetValue.getHeaderRes();
            }
        }
        // the submit button is enabled only for valid, not loading data
        boolean enabled = false;
        // When valid, loading is read again. A valid form that is still loading keeps the button
        // disabled.
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            if (rxLookupDataGetValue != null) {
                loadingGetValue = rxLookupDataGetValue.isLoading();
            }
            enabled = !loadingGetValue;
        }
        // If validity was not recomputed or the data is invalid, the enabled value is forced back
        // to false. The setter below only runs when 0xE13 is set.
        if ((dirtyFlags & 0xE13L) == 0x0L || !valid) {
            enabled = false;
        }
        if ((dirtyFlags & 0xE13L) != 0x0L) {
            this.submitButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x808L) != 0x0L) {
            this.submitButton.setOnClickListener(clearListener);
        }
        if ((dirtyFlags & 0x804L) != 0x0L) {
            this.titleText.setOnClickListener(searchListener);
        }
        if ((dirtyFlags & 0x853L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, dobGetValue);
        }
        // The watchers are attached only on a full invalidate. Adding them on every pass would
        // stack duplicate listeners.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.dobInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, this.lastNameInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, this.phoneInverseBinding);
            CompoundButtonBindingAdapter.setListeners(this.saveCheckBox, null, this.tosInverseBinding);
        }
        if ((dirtyFlags & 0x813L) != 0x0L) {
            // headerResGetValue is 0 when there is no data. That value is passed to setText as it
            // stands.
            this.labelText.setText(headerResGetValue);
            ViewBindings.setVisible(this.headerGroup, manual);
        }
        if ((dirtyFlags & 0x833L) != 0x0L) {
            TextViewBindingAdapter.setText(this.searchField, lastNameGetValue);
        }
        if ((dirtyFlags & 0xC13L) != 0x0L) {
            ViewBindings.setVisible(this.progressBar, loadingGetValue);
        }
        if ((dirtyFlags & 0x893L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameField, phoneGetValue);
        }
        if ((dirtyFlags & 0x913L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.saveCheckBox, tosCheckedGetValue);
        }
    }
}
