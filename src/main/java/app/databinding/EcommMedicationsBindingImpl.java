/*
 * Connects a medications screen to its view model. The root holds an included cart layout
 * (toolbarInclude, a PromoBannerBinding), a swipe-refresh layout and a recycler view. The dirty
 * bits are 0x1 for the included binding, 0x2 for the cart LiveData, 0x4 for the cart value, 0x8
 * for the view model, 0x10 for property 47 of the cart value and 0x20 for a full rebind.
 * executeBindings() follows viewModel.getCart() to its current value, re-registers observers on
 * both, pushes the value's layout id and the value itself into the included binding, and then runs
 * that binding's pending work. Clicks from the included binding go through a ClickHandler with id
 * 1 to onClick(), which clears the cart.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.medications.BottomSheetHelper;
import app.medications.MedicationListViewModel;

public class EcommMedicationsBindingImpl extends EcommMedicationsBinding implements app.callback.ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The included view_ecomm_cart layout sits under the root in slot 0 and takes slot 1.
        // Slots 2 and 3 come from sViewsWithIds, which gives an array size of 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"view_ecomm_cart"},
                new int[]{1},
                new int[]{com.lanrono.blinkandroid.R.layout.view_ecomm_cart});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.recyclerView, 3);
    }

    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private final android.view.View.OnClickListener cartClickListener;

    public EcommMedicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EcommMedicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers the observer indices used in onFieldChange: 0 for the
        // included binding, 1 for the cart LiveData and 2 for the cart value.
        super(bindingComponent, root, 3, (PromoBannerBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // Registers the included binding as contained in this one. Its bindings are executed at
        // the end of executeBindings() through executeBindingsOn.
        setContainedBinding(toolbarInclude);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        cartClickListener = new app.callback.ClickHandler(this, 1);
        // Invalidate all, pending any executeBindings calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // invalidateAll() also touches the child binding before scheduling this one.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work when either this binding or the included binding has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding, so its LiveData observation
        // follows the same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration or updateLiveDataRegistration;
        // fieldId is the id of the property that changed.
        switch (localFieldId) {
            case 0:
                return onChangeCartInclude((PromoBannerBinding) object, fieldId);
            case 1:
                return onChangeMedicationsData((LiveData<MedicationListViewModel>) object, fieldId);
            case 2:
                return onChangeCartState((MedicationListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCartInclude(PromoBannerBinding CartInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMedicationsData(LiveData<MedicationListViewModel> MedicationsData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCartState(MedicationListViewModel CartState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int layoutId = 0;
        androidx.lifecycle.LiveData<MedicationListViewModel> viewModelCart = null;
        MedicationListViewModel cartState = null;
        com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel viewModel = mViewModel;

        // 0x3e is every bit except 0x1, so a change reported only by the included binding (flags
        // 0x1) skips this whole block.
        if ((dirtyFlags & 0x3eL) != 0) {


                if (viewModel != null) {
                    // read mViewModelCart
                    viewModelCart = viewModel.getCart();
                }
            // Registering again on every pass moves the LiveData observer to whatever getCart()
            // returns now.
            updateLiveDataRegistration(1, viewModelCart);


            if (viewModelCart != null) {
                // read mViewModelCart.getValue()
                cartState = viewModelCart.getValue();
            }
            // Observing the cart value itself lets a whole-object change or a property 47 change
            // on it trigger a rebind.
            updateRegistration(2, cartState);


            // layoutId stays 0 when the view model, its cart or the cart value is null, and 0 is
            // then what setBottomSheetState receives.
            if (cartState != null) {
                // read mViewModelCart.getValue().getLayoutId()
                layoutId = cartState.getLayoutId();
            }
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            BottomSheetHelper.setBottomSheetState(this.toolbarInclude.getRoot(), layoutId);
        }
        // The click listener is set only on a full rebind because cartClickListener is final and
        // assigned once, in the constructor.
        if ((dirtyFlags & 0x20L) != 0) {
            this.toolbarInclude.setClickListener(cartClickListener);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // Mask 0x2e leaves out 0x10 and 0x1, so the cart state is handed to the included
            // binding again only when the LiveData, the value, the view model or everything
            // changed.
            this.toolbarInclude.setPromoItemModel(cartState);
        }
        // Runs the included binding's pending bindings after its inputs are set, so they take
        // effect in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel
        com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel viewModel = mViewModel;

        // mViewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, because cartClickListener, created with id 1, is the only
        // handler here. A null view model makes the click do nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.clearCart();
        }
    }
}
