/*
 * Keeps an address form layout and an AddressCaptureViewModel in sync in both directions. When a
 * property of the view model's form state changes, onFieldChange turns it into a dirty bit, and
 * requestRebind schedules executeBindings. That pass rereads only the properties whose masks match
 * and writes them into the text views and the loading view's visibility. Text typed into the four
 * edit texts flows back through the inverse listeners into the same form state object. The
 * dirtyFlags field is shared with the change callbacks under the object's lock, and a press of
 * submitBt reaches the view model through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel;
import com.lanrono.blinkandroid.shared.addresscapture.AddressFormState;

/**
 * Implements ClickHandler.ClickCallback so that the single click listener built in the constructor
 * routes back into onClick here.
 */
public class AddressCaptureBindingImpl extends AddressCaptureBinding implements ClickHandler.ClickCallback {

    /**
     * Records that the toolbar layout is included directly in the root and that its binding goes
     * into slot 8; filled once in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to slots 9 to 18, so
     * mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;


    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor and attached to submitBt only during a full rebind.
     */
    private final View.OnClickListener clickCallback;

    // Dirty flags: 0x1 form state LiveData, 0x2 toolbar, 0x4 form state value, 0x8 view model,
    // 0x10-0x200 form state properties, 0x400 full rebind.
    private long dirtyFlags = -1L;
    /**
     * Runs when the text of unitNumberEt changes, storing that text as the form state's unit. Each
     * link from viewModel to LiveData to current value is null-checked, so an edit made while any
     * of them is null is not stored.
     */
    private InverseBindingListener aptSuiteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFormState().getValue().getUnit()
            String unitValue = TextViewBindingAdapter.getTextString(unitNumberEt);
            AddressCaptureViewModel viewModel = AddressCaptureBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<AddressFormState> viewModelData = viewModel.getFormState();
                if (viewModelData != null) {
                    AddressFormState viewModelValue = viewModelData.getValue();
                    if (viewModelValue != null) {
                        viewModelValue.setUnit(unitValue);
                    }
                }
            }
        }
    };
    /**
     * Copies text typed into addressInputEt into the form state's city, through the same
     * null-checked chain as aptSuiteListener.
     */
    private InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFormState().getValue().getCity()
            String cityValue = TextViewBindingAdapter.getTextString(addressInputEt);
            AddressCaptureViewModel viewModel = AddressCaptureBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<AddressFormState> viewModelData = viewModel.getFormState();
                if (viewModelData != null) {
                    AddressFormState viewModelValue = viewModelData.getValue();
                    if (viewModelValue != null) {
                        viewModelValue.setCity(cityValue);
                    }
                }
            }
        }
    };
    /**
     * Copies text typed into cityEt into the form state's street; executeBindings writes the
     * street back into that same view.
     */
    private InverseBindingListener streetListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFormState().getValue().getStreet()
            String streetValue = TextViewBindingAdapter.getTextString(cityEt);
            AddressCaptureViewModel viewModel = AddressCaptureBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<AddressFormState> viewModelData = viewModel.getFormState();
                if (viewModelData != null) {
                    AddressFormState viewModelValue = viewModelData.getValue();
                    if (viewModelValue != null) {
                        viewModelValue.setStreet(streetValue);
                    }
                }
            }
        }
    };
    /**
     * Copies text typed into zipEt into the form state's zip code.
     */
    private InverseBindingListener zipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFormState().getValue().getZipCode()
            String zipCodeValue = TextViewBindingAdapter.getTextString(zipEt);
            AddressCaptureViewModel viewModel = AddressCaptureBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData<AddressFormState> viewModelData = viewModel.getFormState();
                if (viewModelData != null) {
                    AddressFormState viewModelValue = viewModelData.getValue();
                    if (viewModelValue != null) {
                        viewModelValue.setZipCode(zipCodeValue);
                    }
                }
            }
        }
    };

    static {
        // 19 is the total slot count: the root at 0, the bound views at 1 to 7, the included
        // toolbar at 8 and the id-only views at 9 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
            0, new String[] {"toolbar_blink_basic"},
            new int[] {8},
            new int[] {R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressCaptureHeaderHr, 9);
        sViewsWithIds.put(R.id.addressCaptureHeaderTextView, 10);
        sViewsWithIds.put(R.id.addressCaptureSubHeaderTextView, 11);
        sViewsWithIds.put(R.id.addressCaptureStreetLabel, 12);
        sViewsWithIds.put(R.id.addressCaptureAptSuiteLabel, 13);
        sViewsWithIds.put(R.id.addressCaptureCityLabel, 14);
        sViewsWithIds.put(R.id.addressCaptureStateLabel, 15);
        sViewsWithIds.put(R.id.addressCaptureZipLabel, 16);
        sViewsWithIds.put(R.id.addressCaptureInfoTextView, 17);
        sViewsWithIds.put(R.id.addressCaptureLoadingView, 18);
    }
    public AddressCaptureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the views and the included binding
        // indexed by slot, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AddressCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is the form state LiveData, 1 the
        // toolbar binding and 2 the form state value. The array slots must follow the superclass
        // constructor's parameter order, since each is cast to that parameter's type.
        super(bindingComponent, root, 3
            , (EditText) bindings[3]
            , (TextView) bindings[13]
            , (EditText) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (ProgressBar) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (EditText) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (EditText) bindings[6]
            , (TextView) bindings[16]
            , (Button) bindings[7]
            , (ToolbarBlinkBasicBinding) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.unitNumberEt.setTag(null);
        this.addressInputEt.setTag(null);
        this.addressSearchResult.setTag(null);
        this.stateTv.setTag(null);
        this.cityEt.setTag(null);
        this.zipEt.setTag(null);
        this.submitBt.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);

        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // Starts with a full rebind so the first pass writes every view and attaches the text
        // watchers and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the change callbacks use to set them; the
        // included toolbar's pending work also counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AddressCaptureViewModel viewModel) {
        // Bit 0x8 is part of every property mask, so the next pass rereads the form state LiveData
        // from the new view model and moves its registration there. notifyPropertyChanged uses the
        // same variable id 261 that setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 alone falls inside every mask in executeBindings, so
            // every view is rewritten and the listeners are attached.
            dirtyFlags = 0x400L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id other than 261, telling the caller this binding has no such
        // variable; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((AddressCaptureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateLiveDataRegistration and updateRegistration:
        // 0 for the LiveData, 1 for the toolbar, 2 for the form state value. Unknown ids return
        // false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelData((LiveData<AddressFormState>) object, fieldId);
        case 1 :
            return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
        case 2 :
            return onChangeViewModelValue((AddressFormState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<AddressFormState> ViewModelData, int fieldId) {
        // For LiveData, fieldId 0 signals a new value, which sets 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Sets 0x2, which no mask in executeBindings includes, so a toolbar change does not reread
        // the form state; the toolbar's own pass runs at the end of executeBindings regardless.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(AddressFormState ViewModelValue, int fieldId) {
        // fieldId 0 is a whole-object change and sets 0x4, which is in every mask. Each other
        // property id sets a bit found in only one view's mask. For example, fieldId 50 sets 0x80:
        // 0x80 & 0x48d is nonzero, so the city is reread and written to addressInputEt, while 0x80
        // & 0x44d is 0 and the unit view is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 100) {
            // fieldId 100 feeds only the loading visibility mask 0x41d.
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // fieldId 32 feeds only the street mask 0x42d.
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // fieldId 33 feeds only the unit mask 0x44d.
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 239) {
            // fieldId 239 feeds only the state mask 0x50d.
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 264) {
            // fieldId 264 feeds only the zip mask 0x60d.
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included toolbar so its LiveData bindings observe under the
        // same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressCaptureViewModel viewModel = this.viewModel;
        String viewModelDataCity = null;
        int viewModelDataIsLoadingVisibility = 0;
        String viewModelDataZipCode = null;
        String viewModelDataState = null;
        String viewModelDataUnit = null;
        String viewModelDataStreet = null;

        // 0x7fd is every bit except the toolbar's 0x2, so any view model or form state change
        // rereads the chain.
        if ((dirtyFlags & 0x7fdL) != 0) {
            LiveData<AddressFormState> viewModelData = null;
            if (viewModel != null) {
                viewModelData = viewModel.getFormState();
            }
            // Registering again on each pass moves the observer to the current LiveData, or drops
            // it when there is no view model.
            updateLiveDataRegistration(0, viewModelData);

            AddressFormState viewModelValue = null;
            if (viewModelData != null) {
                viewModelValue = viewModelData.getValue();
            }
            // Observes the current form state value as local field 2, so its property changes
            // arrive in onChangeViewModelValue.
            updateRegistration(2, viewModelValue);

            if ((dirtyFlags & 0x48dL) != 0 && viewModelValue != null) {
                viewModelDataCity = viewModelValue.getCity();
            }
            if ((dirtyFlags & 0x41dL) != 0) {
                // A missing form state counts as not loading, so the view ends up hidden.
                boolean viewModelDataIsLoading = viewModelValue != null ? viewModelValue.isLoading() : false;
                dirtyFlags |= viewModelDataIsLoading ? 0x1000L : 0x800L;
                viewModelDataIsLoadingVisibility = viewModelDataIsLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60dL) != 0 && viewModelValue != null) {
                viewModelDataZipCode = viewModelValue.getZipCode();
            }
            if ((dirtyFlags & 0x50dL) != 0 && viewModelValue != null) {
                viewModelDataState = viewModelValue.getState();
            }
            if ((dirtyFlags & 0x44dL) != 0 && viewModelValue != null) {
                viewModelDataUnit = viewModelValue.getUnit();
            }
            if ((dirtyFlags & 0x42dL) != 0 && viewModelValue != null) {
                viewModelDataStreet = viewModelValue.getStreet();
            }
        }
        // Each view is written only when its own mask matches, so a change to one property leaves
        // the text in the other fields untouched.
        if ((dirtyFlags & 0x44dL) != 0) {
            TextViewBindingAdapter.setText(this.unitNumberEt, viewModelDataUnit);
        }
        // Watchers and the click listener are attached only on a full rebind, which the
        // constructor triggers through invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.unitNumberEt, null, null, null, aptSuiteListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInputEt, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.cityEt, null, null, null, streetListener);
            TextViewBindingAdapter.setTextWatcher(this.zipEt, null, null, null, zipListener);
            this.submitBt.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x48dL) != 0) {
            TextViewBindingAdapter.setText(this.addressInputEt, viewModelDataCity);
        }
        if ((dirtyFlags & 0x41dL) != 0) {
            // addressSearchResult is shown while loading and gone otherwise.
            this.addressSearchResult.setVisibility(viewModelDataIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x50dL) != 0) {
            TextViewBindingAdapter.setText(this.stateTv, viewModelDataState);
        }
        if ((dirtyFlags & 0x42dL) != 0) {
            TextViewBindingAdapter.setText(this.cityEt, viewModelDataStreet);
        }
        if ((dirtyFlags & 0x60dL) != 0) {
            TextViewBindingAdapter.setText(this.zipEt, viewModelDataZipCode);
        }
        // Runs the toolbar's pending bindings after this layout's own, on every pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId and view are ignored because only submitBt is wired to this callback; without a
        // view model the click does nothing.
        AddressCaptureViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitAddress();
        }
    }
}
