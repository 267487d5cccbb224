/*
 * Binds a search dialog's input field, empty-state text and progress bar to the form LiveData of a
 * ConfigurableSearchViewModel, and nests a toolbar binding. Change callbacks and setViewModel set
 * bits in mDirtyFlags and request a rebind. executeBindings takes the bits under the lock, reads
 * the current ConfigurableSearchState once and writes only the views whose masks match. Typed text
 * flows the other way: searchTextListener, attached on a full refresh, writes the field's text
 * back into the state object through setInputText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.configurablesearch.ConfigurableSearchViewModel;

import searchmodel.ConfigurableSearchState;

/**
 * Slot 1 is the input field, 2 the empty-state text, 3 the progress bar, 4 the toolbar binding and
 * 5 the recycler view; the recycler view is found by ID, and no list content is bound here.
 */
public class ConfigurableSearchBindingImpl extends DialogFragmentConfigurableSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar include inside the root lands in slot 4.
        sIncludes.setIncludes(
            0, new String[] {"toolbar_blink_basic"},
            new int[] {4}, new int[] {R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ConfigurableSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigurableSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields: slot 0 is the toolbar, 1 the form LiveData and 2 the state object,
        // matching onFieldChange. Slot numbers are set per class, so they do not line up with
        // ChangeRefillDateBindingImpl.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (app.databinding.ToolbarBlinkBasicBinding) bindings[4]
            );
        this.searchInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        // The first full bind also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. It is in every mask, and it is the only bit that
                // attaches searchTextListener.
                mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ID 261 is accepted; every other ID returns false and changes nothing.
        if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.shared.configurablesearch.ConfigurableSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.ToolbarBlinkBasicBinding) variable, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<ConfigurableSearchState>) variable, fieldId);
            case 2 :
                return onChangeViewModelStateData((ConfigurableSearchState) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Bit 0x1 appears in no mask, so a toolbar change only leads to
        // executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<ConfigurableSearchState> ViewModelState, int fieldId) {
        // A new form value sets 0x2, which is in every data mask, so all state-driven views
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateData(ConfigurableSearchState ViewModelStateData, int fieldId) {
        // fieldId 0 means the whole state changed. inputHint has no property bit, so it refreshes
        // only on 0x2, 0x4, 0x8 or 0x80 (mask 0x8e).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // inputText
        else if (fieldId == 216) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // hasItems
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // showLoading
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property ID returns false, so no rebind follows from it.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.lanrono.blinkandroid.shared.configurablesearch.ConfigurableSearchViewModel ViewModel) {
        // With a null view model the locals keep their defaults: the input text is null, the hint
        // falls back to R.string.search, and both emptyText and progressBar are GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so bits that other threads set during the pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        ConfigurableSearchViewModel viewModel = this.mViewModel;
        boolean viewModelStateShowLoading = false;
        int viewModelStateShowLoadingVISIBLEGONE = 0;
        boolean viewModelStateHasItems = false;
        int viewModelStateHasItemsVISIBLEGONE = 0;
        java.lang.Integer viewModelStateDataInputHint = null;
        int viewModelStateInputHint = 0;
        boolean viewModelStateInputHintIsZero = false;
        java.lang.String searchInputHint = null;
        java.lang.String ViewModelStateDataInputText = null;
        androidx.lifecycle.LiveData<ConfigurableSearchState> viewModelState = null;
        ConfigurableSearchState viewModelStateDataValue = null;

        // 0xfe excludes only the toolbar bit 0x1, so any other change re-reads the form LiveData
        // and its value.
        if ((dirtyFlags & 0xfeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.form
                    viewModelState = viewModel.getForm();
                }

            // Moves the observer to the current form LiveData, or removes it when there is none.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.form.getValue()
                viewModelStateDataValue = viewModelState.getValue();
            }

            // Observing the state object in slot 2 delivers its property changes to
            // onChangeViewModelStateData.
            updateRegistration(2, viewModelStateDataValue);


            if ((dirtyFlags & 0xceL) != 0) {
                    if (viewModelStateDataValue != null) {
                        // read viewModel.form.getValue().showLoading
                        viewModelStateShowLoading = viewModelStateDataValue.getShowLoading();
                    }
                    if(viewModelStateShowLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }


                    // read viewModel.form.getValue().showLoading ? View.VISIBLE : View.GONE
                    viewModelStateShowLoadingVISIBLEGONE = ((viewModelStateShowLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x9eL) != 0) {



                    if (viewModelStateDataValue != null) {
                        // read viewModel.form.getValue().inputText
                        ViewModelStateDataInputText = viewModelStateDataValue.getInputText();
                    }
            }
            if ((dirtyFlags & 0x8eL) != 0) {



                    if (viewModelStateDataValue != null) {
                        // read viewModel.form.getValue().inputHint
                        viewModelStateDataInputHint = viewModelStateDataValue.getInputHint();
                    }


                // safeUnbox turns a null Integer into 0, so a missing hint takes the same path as
                // a zero ID.
                viewModelStateInputHint = ViewDataBinding.safeUnbox(viewModelStateDataInputHint);
                // a hint resource of 0 falls back to the default search hint
                viewModelStateInputHintIsZero = viewModelStateInputHint == 0;
                    // 0x400 marks a nonzero resource ID to resolve below. It is set only on the
                    // local copy and only inside the 0x8e block, so the two tests below stay
                    // consistent.
                    if(viewModelStateInputHintIsZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
            if ((dirtyFlags & 0xaeL) != 0) {



                    if (viewModelStateDataValue != null) {
                        // read viewModel.form.getValue().hasItems
                        viewModelStateHasItems = viewModelStateDataValue.getHasItems();
                    }
                    if(viewModelStateHasItems) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }


                    // read viewModel.form.getValue().hasItems ? View.VISIBLE : View.GONE
                    viewModelStateHasItemsVISIBLEGONE = ((viewModelStateHasItems) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Resolves a nonzero hint ID through the root's context; an ID that is not a string
        // resource makes getString throw.
        if ((dirtyFlags & 0x400L) != 0) {

            searchInputHint = getRoot().getContext().getString(viewModelStateInputHint);
        }
        // For example, a state whose inputHint is null unboxes to 0, so 0x400 is not set, the
        // lookup above is skipped and the hint becomes the R.string.search text. With a nonzero ID
        // the resolved string is used unchanged.
        if ((dirtyFlags & 0x8eL) != 0) {

            if (viewModelStateInputHintIsZero) {
                searchInputHint = this.searchInput.getResources().getString(R.string.search);
            }
            this.searchInput.setHint(searchInputHint);
        }
        if ((dirtyFlags & 0x9eL) != 0) {

            // Writes inputText into the field; searchTextListener writes typed text back to the
            // same property.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, ViewModelStateDataInputText);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watcher is attached only on a full refresh, so it is installed once after
            // construction rather than on every pass. The before, on and after callbacks are null,
            // and only the inverse listener is notified.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0xaeL) != 0) {

            // emptyText is VISIBLE when hasItems is true, and GONE when it is false or the state
            // is null.
            this.emptyText.setVisibility(viewModelStateHasItemsVISIBLEGONE);
        }
        if ((dirtyFlags & 0xceL) != 0) {

            // progressBar is VISIBLE only while showLoading is true.
            this.progressBar.setVisibility(viewModelStateShowLoadingVISIBLEGONE);
        }
        // The toolbar is rebound last in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    /**
     * Takes the field's current text and stores it on the state object that the form LiveData
     * holds at that moment. If the view model, its LiveData or the value is null, the text is
     * dropped. The listener sets no dirty bit itself.
     */
    private androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {

            @Override
            public void onChange() {
                // Inverse of viewModel.form.getValue().inputText
                final String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
                // The view model is read when the callback runs, so the listener follows later
                // setViewModel calls.
                ConfigurableSearchViewModel viewModel = ConfigurableSearchBindingImpl.this.mViewModel;
                if (viewModel != null) {


                    LiveData<ConfigurableSearchState> viewModelState = viewModel.getForm();

                    if (viewModelState != null) {


                        ConfigurableSearchState viewModelStateDataValue = viewModelState.getValue();

                        if (viewModelStateDataValue != null) {



                            viewModelStateDataValue.setInputText(callbackArg_0);
                        }
                    }
                }
            }
        };
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
