/*
 * Binds one delivery-status row from a DeliveryStatusItem, which supplies a title resource, an
 * image resource and a connector flag. executeBindings applies these to the text view and two
 * icons. The item is observed as local field 0. Setting a new item, or a whole-object change on
 * the current one, sets bit 0x1 and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem;

public class OrderConfirmationItemBindingImpl extends DeliveryStatusViewHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    // Bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public OrderConfirmationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table given, all four views, including the root at slot 0, are located
        // through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }
    private OrderConfirmationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item registered at id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deliveryStatusText.setTag(null);
        this.firstCellIcon.setTag(null);
        this.secondCellIcon.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 alone is enough, since the only mask tested in executeBindings is 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 60 is the only variable id accepted; any other returns false.
        if (60 == variableId) {
            setItem((OrderConfirmationItem.DeliveryStatusItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OrderConfirmationItem.DeliveryStatusItem) variable, variableId);
        }
        return false;
    }
    private boolean onChangeViewModel(OrderConfirmationItem.DeliveryStatusItem ViewModel, int fieldId) {
        // 0 is the id reported when every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes reported for a single property id are ignored, so only whole-object
        // notifications refresh the row.
        return false;
    }

    @Override
    public void setItem(@Nullable OrderConfirmationItem.DeliveryStatusItem ViewModel) {
        // Registering before storing the field moves observation from the previous item to the new
        // one, and passing null stops observing.
        updateRegistration(0, ViewModel);
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBoolean = false;
        int viewModelTitleRes = 0;
        int viewModelImageRes = 0;
        // The item is read once, so every getter call below uses the same object.
        OrderConfirmationItem.DeliveryStatusItem viewModel = mItem;

        // Both bits share one mask, so any change rereads all three values and rewrites all three
        // views. With a null item the zero and false defaults are what get passed on.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitleRes = viewModel.getTitleRes();
                    viewModelImageRes = viewModel.getImageRes();
                    viewModelBoolean = viewModel.getShowConnector();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.deliveryStatusText.setText(viewModelTitleRes);
            // Visibility of firstCellIcon follows getShowConnector, while secondCellIcon receives
            // the image resource.
            ViewBindings.setVisible(this.firstCellIcon, viewModelBoolean);
            ViewBindings.setImageResourceId(this.secondCellIcon, viewModelImageRes);
        }
    }
}
