/*
 * Shows one insurance entry in the cart: setCartInsuranceItem stores a CartItem.CartInsuranceItem,
 * observes it as local field 0 and marks it dirty, and executeBindings formats its identifiers
 * through string resources and writes them to the row's text views. mDirtyFlags uses bit 0x1 for a
 * new or changed item and 0x2 for a full refresh, guarded by the instance lock. Every update in
 * executeBindings uses the same 0x3 mask, so any dirty state rewrites all six bound views
 * together. The views are inherited from CartInsuranceBindingBase and passed up by the private
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.cartview.CartItem;

public class ViewholderCartInsuranceBinding extends CartInsuranceBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 7 to 10; slot 0 is the root and slots 1 to 6 are the tagged views that
        // receive data, eleven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insuranceHeader, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.contactCustomerSupport, 9);
        sViewsWithIds.put(R.id.customerSupport, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewholderCartInsuranceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewholderCartInsuranceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed insurance item; views go to the superclass by position, so
        // slot order here must match its parameter order.
        super(bindingComponent, root, 1
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // Tags are cleared on views that were located by binding tag; the four id-mapped views
        // keep theirs.
        this.footnoteView.setTag(null);
        this.nameView.setTag(null);
        this.noteView.setTag(null);
        this.priceView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 alone, replacing any pending 0x1, which the 0x3 mask still covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 99 matches the one setCartInsuranceItem notifies; other ids return false.
        if (99 == variableId) {
            setCartInsuranceItem((CartItem.CartInsuranceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInsuranceItem((CartItem.CartInsuranceItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInsuranceItem(CartItem.CartInsuranceItem InsuranceItem, int fieldId) {
        // Only a whole-object change notice, field id 0, marks the row dirty; notices for a single
        // property return false and trigger no rebind, so the row refreshes only when the item
        // signals a general change or is set again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCartInsuranceItem(@Nullable CartItem.CartInsuranceItem CartInsuranceItem) {
        // Registration comes before storing so that field 0 tracks this item's change notices from
        // now on.
        updateRegistration(0, CartInsuranceItem);
        this.cartInsuranceItem = CartInsuranceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartItem.CartInsuranceItem cartInsuranceItem = this.cartInsuranceItem;
        String cartInsuranceItemAppResourcesRxGroupCartInsuranceItemRxGroupNumberCartInsuranceItemRxGroupNumber = null;
        // Defaults used when no item is set: a false primary flag and null strings.
        boolean cartInsuranceItemPrimaryInsurance = false;
        String cartInsuranceItemAppResourcesPcnCartInsuranceItemPcnNumberCartInsuranceItemPcnNumber = null;
        String cartInsuranceItemInsuranceName = null;
        String cartInsuranceItemAppResourcesMemberIdCartInsuranceItemMemberIdCartInsuranceItemMemberId = null;
        String cartInsuranceItemAppResourcesBinCartInsuranceItemBinNumberCartInsuranceItemBinNumber = null;

        // For example, setting an item gives dirtyFlags 0x1, 0x1 & 0x3 is nonzero, and all values
        // are re-read and re-formatted in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (cartInsuranceItem != null) {
                cartInsuranceItemAppResourcesRxGroupCartInsuranceItemRxGroupNumberCartInsuranceItemRxGroupNumber = cartInsuranceItem.getRxGroupNumber();
                cartInsuranceItemPrimaryInsurance = cartInsuranceItem.isPrimaryInsurance();
                cartInsuranceItemAppResourcesPcnCartInsuranceItemPcnNumberCartInsuranceItemPcnNumber = cartInsuranceItem.getPcnNumber();
                cartInsuranceItemInsuranceName = cartInsuranceItem.getInsuranceName();
                cartInsuranceItemAppResourcesMemberIdCartInsuranceItemMemberIdCartInsuranceItemMemberId = cartInsuranceItem.getMemberId();
                cartInsuranceItemAppResourcesBinCartInsuranceItemBinNumberCartInsuranceItemBinNumber = cartInsuranceItem.getBinNumber();
            }
            // Each identifier is wrapped in its format string even when the item is null, so the
            // view still gets the formatted label, with a null argument; each lookup uses the
            // resources of the view that will show the text.
            cartInsuranceItemAppResourcesRxGroupCartInsuranceItemRxGroupNumberCartInsuranceItemRxGroupNumber = this.detailView.getResources().getString(R.string.insurance_info_rx_grp, cartInsuranceItemAppResourcesRxGroupCartInsuranceItemRxGroupNumberCartInsuranceItemRxGroupNumber);
            cartInsuranceItemAppResourcesPcnCartInsuranceItemPcnNumberCartInsuranceItemPcnNumber = this.priceView.getResources().getString(R.string.insurance_info_pcn, cartInsuranceItemAppResourcesPcnCartInsuranceItemPcnNumberCartInsuranceItemPcnNumber);
            cartInsuranceItemAppResourcesMemberIdCartInsuranceItemMemberIdCartInsuranceItemMemberId = this.nameView.getResources().getString(R.string.insurance_info_member_id, cartInsuranceItemAppResourcesMemberIdCartInsuranceItemMemberIdCartInsuranceItemMemberId);
            cartInsuranceItemAppResourcesBinCartInsuranceItemBinNumberCartInsuranceItemBinNumber = this.footnoteView.getResources().getString(R.string.insurance_info_bin, cartInsuranceItemAppResourcesBinCartInsuranceItemBinNumberCartInsuranceItemBinNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // By view: BIN text to footnoteView, member id to nameView, insurance name unformatted
            // to noteView, PCN to priceView and Rx group to detailView.
            TextViewBindingAdapter.setText(this.footnoteView, cartInsuranceItemAppResourcesBinCartInsuranceItemBinNumberCartInsuranceItemBinNumber);
            TextViewBindingAdapter.setText(this.nameView, cartInsuranceItemAppResourcesMemberIdCartInsuranceItemMemberIdCartInsuranceItemMemberId);
            TextViewBindingAdapter.setText(this.noteView, cartInsuranceItemInsuranceName);
            TextViewBindingAdapter.setText(this.priceView, cartInsuranceItemAppResourcesPcnCartInsuranceItemPcnNumberCartInsuranceItemPcnNumber);
            TextViewBindingAdapter.setText(this.detailView, cartInsuranceItemAppResourcesRxGroupCartInsuranceItemRxGroupNumberCartInsuranceItemRxGroupNumber);
            // statusView visibility follows isPrimaryInsurance, and with no item it gets false.
            ViewBindings.setVisible(this.statusView, cartInsuranceItemPrimaryInsurance);
        }
    }
}
