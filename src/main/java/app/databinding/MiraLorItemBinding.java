/*
 * Implements the concrete binding for a selectable order option row, turning an observable
 * OrderOption into text, visibility and radio-button state. setModel registers the model as
 * observed field 0, so later property changes arrive through onFieldChange. These paths and
 * invalidateAll only set pending bits, and a rebind follows. executeBindings then takes and clears
 * the bits under the lock, reads the model and updates just the views the bits cover.
 */
package app.databinding;

import com.lanrono.blinkandroid.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOptionBinder;

/**
 * Concrete binding for a cart conflict row, backed by a three-bit dirty mask. Bit 1 means the item
 * or its field 0 changed, bit 2 means field BR.selected changed, and bit 4 means invalidate all. Bits 8
 * and 16 are derived only inside executeBindings.
 */
public class MiraLorItemBinding extends OrderOptionBinding {
    private static final ViewDataBinding.IncludedLayouts sInstance = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the view found by id, rather than by binding tag, to slot 7 of the bindings array.
        sViewsWithIds.put(R.id.priceTotalLabel, 7);
    }

    /**
     * Guarded by synchronized (this) in every method except the constructor.
     */
    private long pendingFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public MiraLorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // Asks mapBindings for eight slots; slot 0 is cast to the root ConstraintLayout and slot 7
        // is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sInstance, sViewsWithIds));
    }

    private MiraLorItemBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[6], (LinearLayout) bindings[5], (RadioButton) bindings[1], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        this.pendingFlags = -1L;
        this.detailText.setTag(null);
        this.optionLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectRadio.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets bit 4 and schedules the first full bind, overwriting the -1 written above.
        invalidateAll();
    }

    /**
     * Field 0 marks the whole item as dirty, and BR.selected marks only the selection. Any other field is
     * ignored and returns false, so no rebind happens.
     */
    private boolean onConflictItemChanged(OrderOption item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    /**
     * Moves observation from the previous model to the new one before storing it, so the old model
     * no longer marks this row dirty. Null is accepted. The notify id is the one setVariable maps
     * to the model.
     */
    @Override
    public void setModel(@Nullable OrderOption conflictItem) {
        updateRegistration(0, conflictItem);
        this.model = conflictItem;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String delivery;
        OrderOption conflictItem;
        synchronized (this) {
            // Snapshot and clear happen under the lock. A change arriving mid-bind therefore sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        OrderOption conflictItem2 = this.model;
        String orderOptionTotal = null;
        int subtitleRes = 0;
        boolean showDeliveryNote = false;
        int cartItemCount = 0;
        String subtitleResAsString = null;
        String whDeliveryMessageResAsString = null;
        boolean deliveryNoFee = false;
        boolean selected = false;
        String pickupMessageResAsString = null;
        int titleRes = 0;
        // Mask 7 covers any bit, while mask 5 (bits 1 and 4) gates the model-derived text. So a
        // selection-only change with bits = 2 skips that text and leaves those TextViews
        // unchanged.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (conflictItem2 != null) {
                    orderOptionTotal = conflictItem2.getOrderOptionTotal();
                    subtitleRes = conflictItem2.getSubtitleRes();
                    showDeliveryNote = conflictItem2.getShowDeliveryNote();
                    cartItemCount = conflictItem2.getCartItemCount();
                }
                subtitleResAsString = this.getRoot().getContext().getString(subtitleRes);
                // Example: a cart count of 0 makes deliveryNoFee true, so bit 16 is added and
                // statusText gets the string for getTitleRes(). A count of 3 adds bit 8 instead.
                deliveryNoFee = cartItemCount == 0;
                // flag 16 selects the title text, flag 8 the plural delivery text
                if ((dirtyFlags & 5) != 0) {
                    if (deliveryNoFee) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
            }
            Boolean conflictItemSelected = null;
            if (conflictItem2 != null) {
                conflictItemSelected = conflictItem2.getSelected();
            }
            // safeUnbox turns a null Boolean into false, so the radio button is unchecked when the
            // model or its value is absent.
            selected = safeUnbox(conflictItemSelected);
        }
        if ((dirtyFlags & 8) != 0) {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument; for example, count 3 picks the form for 3 and inserts 3.
            whDeliveryMessageResAsString = this.statusText.getResources().getQuantityString(R.plurals.blink_free_delivery_non_zero, cartItemCount, cartItemCount);
        }
        if ((dirtyFlags & 16) != 0) {
            if (conflictItem2 != null) {
                titleRes = conflictItem2.getTitleRes();
            }
            pickupMessageResAsString = this.getRoot().getContext().getString(titleRes);
        }
        // delivery stays null when bits 1 and 4 are clear, but statusText is written only under
        // the same mask, so that null never reaches it.
        if ((dirtyFlags & 5) != 0) {
            if (deliveryNoFee) {
                delivery = pickupMessageResAsString;
            } else {
                delivery = whDeliveryMessageResAsString;
            }
        } else {
            delivery = null;
        }
        if ((dirtyFlags & 5) != 0) {
            conflictItem = conflictItem2;
            ViewBindings.setVisible(this.detailText, showDeliveryNote);
            OrderOptionBinder.bindOrderOption(this.optionLayout, conflictItem);
            TextViewBindingAdapter.setText(this.priceText, orderOptionTotal);
            TextViewBindingAdapter.setText(this.titleText, subtitleResAsString);
            TextViewBindingAdapter.setText(this.statusText, delivery);
        } else {
            conflictItem = conflictItem2;
        }
        if ((dirtyFlags & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectRadio, selected);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (173 == variableId) {
            setModel((OrderOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onConflictItemChanged((OrderOption) object, fieldId);
    }
}
