/*
 * Fills three text views of a credit-card transaction row from a TransactionItem.TransactionRow.
 * setViewModel registers the row as observable local field 0, stores it and sets dirty bit 0x1. A
 * whole-object change notification from that row sets the same bit through onFieldChange.
 * executeBindings() reads the date, name and price from the row and writes them to the text views
 * whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.transactions.TransactionItem;

public class CreditCardBinding extends TransactionViewHolderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();

        // Slots 4 and 5 hold the card image and card number views, which have no binding
        // expressions, so they are never updated here.
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.creditCardImage, 4);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.creditCardNumber, 5);
    }

    /**
     * Starts all bits set so the first check reports pending work before invalidateAll() narrows it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout creditCardRoot;

    public CreditCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: slots 0 to 3 are the root and the tagged text
        // views, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CreditCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1, (android.widget.ImageView)bindings[4], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[1], (android.widget.TextView)bindings[2]);
        creditCardRoot = (ConstraintLayout)bindings[0];
        creditCardRoot.setTag(null);
        priceText.setTag(null);
        storeText.setTag(null);
        transactionIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks "everything"; together with 0x1 it gives the 0x3 mask checked in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (252 == variableId) {
            setViewModel((TransactionItem.TransactionRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the row registered by updateRegistration(0, ...) in setViewModel.
                return onChangeViewModel((TransactionItem.TransactionRow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TransactionItem.TransactionRow ViewModel, int fieldId) {
        // Only field id 0 is handled. Notifications for any other property id return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TransactionItem.TransactionRow ViewModel) {
        // Moves the observer for local field 0 from any previous row to this one before the new
        // row is stored.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPrice = null;
        TransactionItem.TransactionRow viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null row leaves all three strings null, and those nulls are then passed to
                // setText.
                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                    viewModelName = viewModel.getName();
                    viewModelPrice = viewModel.getPrice();
                }
        }
        // For example, a row update sets 0x1, and 0x1 & 0x3 is nonzero, so all three texts are
        // rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
            TextViewBindingAdapter.setText(this.storeText, viewModelName);
            TextViewBindingAdapter.setText(this.transactionIdText, viewModelDate);
        }
    }
}
