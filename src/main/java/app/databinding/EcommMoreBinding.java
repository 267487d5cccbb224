package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.BR;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreViewModel;

/**
 * Binding for the e-commerce "more" screen. Bits: 0x1 the loading LiveData, 0x2 the
 * ObservableBoolean inside it, 0x4 viewModel, 0x8 full invalidate.
 */
public class EcommMoreBinding extends EcommMoreFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Only the RecyclerView is mapped by id, at slot 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views
    private final ConstraintLayout root;
    private long mDirtyFlags = -1L;

    public EcommMoreBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EcommMoreBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 observed fields: local id 0 is the LiveData and local id 1 is its ObservableBoolean
        // value.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[1], (RecyclerView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        this.rootContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 (0x8) is the full-invalidate bit, which is part of the 0xF mask in
            // executeBindings.
            this.mDirtyFlags = 8L;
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
        if (69 == variableId) {
            setViewModel((EcommMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The ids here must match the slots used in executeBindings: 0 for the LiveData and 1 for
        // the ObservableBoolean it holds.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelRecyclerItems((LiveData<ObservableBoolean>) object, fieldId);
            case 1:
                return this.onChangeModelLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelRecyclerItems(final LiveData<ObservableBoolean> object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeModelLoading(final ObservableBoolean object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(final EcommMoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Without a model, the LiveData or its value, the visibility flag stays false.
        LiveData<ObservableBoolean> loading = null;
        ObservableBoolean loadingBgetValue = null;
        boolean loadingBgetValue2 = false;
        EcommMoreViewModel viewModel = this.viewModel;
        // 0xF is every bit, so any change re-reads the whole chain from the view model to the
        // boolean.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            // The outer LiveData is registered first, so a new ObservableBoolean posted to it
            // triggers the pass that re-registers the inner one.
            this.updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingBgetValue = (ObservableBoolean)loading.getValue();
            }
            // Re-registering on each pass moves the observer to the current ObservableBoolean and
            // drops the old one, including when the new value is null.
            this.updateRegistration(1, loadingBgetValue);
            if (loadingBgetValue != null) {
                loadingBgetValue2 = loadingBgetValue.get();
            }
        }
        if ((dirtyFlags & 0xFL) != 0x0L) {
            ViewBindings.setVisible(this.rootContainer, loadingBgetValue2);
        }
    }
}
