/*
 * Binds one DetailModel.DetailItem to a detail row built from a root ConstraintLayout and eleven
 * child views. Setting the item registers it for change notifications in observable slot 0, marks
 * it dirty and requests a rebind. When the runtime later calls executeBindings, the pending bits
 * are taken under the lock, each value is read from the item once, and visibility and text are
 * pushed to the views. mDirtyFlags is the shared state: bit 0x1 means the item changed, bit 0x2
 * means invalidateAll ran, and any set bit means a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.orderdetail.DetailModel;

/**
 * Concrete subclass that fills the view fields and mItemModel inherited from
 * OrderDetailItemBinding.
 */
@SuppressWarnings("unchecked")
public class OfferDetailBinding extends OrderDetailItemBinding {
    /**
     * Both are null, so no views are located by id and none come from included layouts.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true before the first bind. The
     * constructor then narrows the flags to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1l;

    public OfferDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 12-slot array. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 11 are the child views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OfferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 carries the item. The array indexes
        // do not follow the parameter order, so any layout change must keep each index matched to
        // its parameter.
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clearing each tag after mapping removes the lookup markers that mapBindings used to find
        // the views.
        this.button.setTag(null);
        this.consultationText.setTag(null);
        this.consultationStatus.setTag(null);
        this.consultationPrice.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.displayStatus.setTag(null);
        this.description.setTag(null);
        this.couponDescription.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.couponAmount.setTag(null);
        // setRootTag ties the root view back to this binding before invalidateAll schedules the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing them, so a pending 0x1 bit is dropped.
            // The 0x2 bit alone still passes the 0x3 mask in executeBindings, so every view is
            // refreshed.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is recognised, and any other id returns false. The cast throws
        // ClassCastException if a different type arrives under id 62.
        if (62 == variableId) {
            setItemModel((DetailModel.DetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOffer((DetailModel.DetailItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffer(DetailModel.DetailItem OfferDetail, int fieldId) {
        // Only field id 0 marks the item dirty. A notification carrying any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemModel(@Nullable DetailModel.DetailItem OfferDetail) {
        // updateRegistration moves the change listener from the previous item to this one. After
        // that, notifications from the old item no longer reach onFieldChange.
        updateRegistration(0, OfferDetail); 
        this.mItemModel = OfferDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new item. requestRebind
        // then schedules executeBindings instead of running it now.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock. A change that arrives mid-bind
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCouponAmount = null;
        boolean itemModelShowConsultationStatus = false;
        java.lang.String itemModelConsultationPrice = null;
        java.lang.String itemModelPrice = null;
        java.lang.String itemModelDescription = null;
        int itemModelActionText = 0;
        java.lang.String itemModelName = null;
        boolean itemModelShowBottomButton = false;
        java.lang.Integer itemModelConsultationStatus = null;
        boolean itemModelShowConsultation = false;
        boolean itemModelShowCoupon = false;
        boolean itemModelShowTopButton = false;
        java.lang.String itemModelCouponDescription = null;
        java.lang.String itemModelDisplayStatus = null;
        // The item is read once into a local, so the whole pass uses a single item even if
        // setItemModel runs during it.
        app.orderdetail.DetailModel.DetailItem itemModel = mItemModel;

        // The 0x3 mask covers both the item bit and the invalidate-all bit. For example,
        // construction followed by setItemModel leaves 0x2 | 0x1 = 0x3, so the item is read. With
        // a null item the defaults above stay in place: null strings, false flags, 0 for the
        // action text and a null status.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemModel != null) {
                    // read itemModel.couponAmount
                    itemModelCouponAmount = itemModel.getCouponAmount();
                    // read itemModel.showConsultationStatus
                    itemModelShowConsultationStatus = itemModel.getShowConsultationStatus();
                    // read itemModel.consultationPrice
                    itemModelConsultationPrice = itemModel.getConsultationPrice();
                    // read itemModel.price
                    itemModelPrice = itemModel.getPrice();
                    // read itemModel.description
                    itemModelDescription = itemModel.getDescription();
                    // read itemModel.actionText
                    itemModelActionText = itemModel.getActionText();
                    // read itemModel.name
                    itemModelName = itemModel.getName();
                    // read itemModel.showBottomButton
                    itemModelShowBottomButton = itemModel.getShowBottomButton();
                    // read itemModel.consultationStatus
                    itemModelConsultationStatus = itemModel.getConsultationStatus();
                    // read itemModel.showConsultation
                    itemModelShowConsultation = itemModel.getShowConsultation();
                    // read itemModel.showCoupon
                    itemModelShowCoupon = itemModel.getShowCoupon();
                    // read itemModel.showTopButton
                    itemModelShowTopButton = itemModel.getShowTopButton();
                    // read itemModel.couponDescription
                    itemModelCouponDescription = itemModel.getCouponDescription();
                    // read itemModel.displayStatus
                    itemModelDisplayStatus = itemModel.getDisplayStatus();
                }
        }
        // The same mask gates the writes, so views change only when a bit was pending. button and
        // consultationText both take actionText as a string resource id, and consultationStatus
        // and consultationPrice share the showConsultation flag.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.button, itemModelShowTopButton);
            this.button.setText(itemModelActionText);
            ViewBindings.setVisible(this.consultationText, itemModelShowBottomButton);
            this.consultationText.setText(itemModelActionText);
            ViewBindings.setVisible(this.consultationStatus, itemModelShowConsultation);
            ViewBindings.setVisible(this.consultationPrice, itemModelShowConsultation);
            TextViewBindingAdapter.setText(this.consultationPrice, itemModelConsultationPrice);
            ViewBindings.setVisible(this.actionText, itemModelShowConsultationStatus);
            ViewBindings.setTextResourceOrHide(this.actionText, itemModelConsultationStatus);
            ViewBindings.setVisible(this.displayStatus, itemModelShowCoupon);
            TextViewBindingAdapter.setText(this.displayStatus, itemModelCouponAmount);
            ViewBindings.setVisible(this.description, itemModelShowCoupon);
            TextViewBindingAdapter.setText(this.description, itemModelCouponDescription);
            TextViewBindingAdapter.setText(this.couponDescription, itemModelDescription);
            TextViewBindingAdapter.setText(this.name, itemModelName);
            TextViewBindingAdapter.setText(this.price, itemModelPrice);
            TextViewBindingAdapter.setText(this.couponAmount, itemModelDisplayStatus);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
