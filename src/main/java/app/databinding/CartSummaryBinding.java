/*
 * Binds a cart summary banner to a MedicationListViewModel and a click listener, keeping the
 * title, the subtitle and the right icon's click handler in step with them. Setters and observed
 * field changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The title uses
 * the singular resource when the selected count is exactly one and the plural one otherwise, and
 * the subtitle shows the model's formatted total.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.medications.MedicationListViewModel;

import com.lanrono.blinkandroid.R;

public class CartSummaryBinding extends PromoBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views found by id, and the array slots they take, 4 to 7. They follow the root and tagged
     * views in slots 0 to 3, which is why mapBindings is given 8 slots.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view3, 4);
        VIEWS_WITH_IDS.put(R.id.backgroundView, 5);
        VIEWS_WITH_IDS.put(R.id.cartIconImageView, 6);
        VIEWS_WITH_IDS.put(R.id.continueButton, 7);
    }

    public CartSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once, fills an 8-entry array by slot and hands it to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private CartSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setPromoItemModel
        // registers the model in. Each cast must match the view type at its slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        // Clears the view tags on the tagged views once they have been mapped.
        this.rightIcon.setTag(null);
        this.bannerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets only the 0x10 bit, which each source mask in executeBindings includes, so the first
        // pass fills every bound view.
        invalidateAll();
    }
    // Invalidate Field and requestRebind
    private boolean onChangeViewModel(MedicationListViewModel viewModel, int fieldId) {
        // Field id 0 is handled like a new model and sets the same bit as setPromoItemModel. Id
        // 151 sets 0x4, which only the title mask 0x15 reads, and id 46 sets 0x8, which only the
        // subtitle mask 0x19 reads. Any other id returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 151: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 46: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x10 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Bit 0x2 feeds only the click mask 0x12, so changing the listener does not recompute
        // either text. Id 45 is the same id that setVariable dispatches on.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setPromoItemModel(MedicationListViewModel PromoItemModel) {
        // Moves the slot 0 observation from the old model to this one, so field changes on a
        // replaced model no longer dirty this binding.
        updateRegistration(0, PromoItemModel);
        this.mPromoItemModel = PromoItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 239 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x10. That is enough
            // because 0x10 is in every source mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String promoItemModelSubtitleText = null;
        int promoItemModelSelectedCount = 0;
        boolean promoItemModelSelectedCountMedOne = false;
        java.lang.String promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCount = null;
        java.lang.String promoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount = null;
        java.lang.String promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCountPromoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount = null;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local so the whole pass works from one consistent value.
        View.OnClickListener clickListener = this.mClickListener;
        MedicationListViewModel promoItemModel = this.mPromoItemModel;

        // 0x1d is the union of the model, field 151, field 46 and invalidate bits. A listener-only
        // change (0x2) skips every model read.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    // With a null model the subtitle stays null and the count stays 0.
                    if (promoItemModel != null) {
                        // read promoItemModel.formattedTotal
                        promoItemModelSubtitleText = promoItemModel.getFormattedTotal();
                    }
                }

                if ((dirtyFlags & 0x15L) != 0) {
                    if (promoItemModel != null) {
                        // read promoItemModel.selectedCount
                        promoItemModelSelectedCount = promoItemModel.getSelectedCount();
                    }
                    // read promoItemModel.selectedCount == 1
                    promoItemModelSelectedCountMedOne = (promoItemModelSelectedCount) == (1);
                // Marks which string branch is needed, setting 0x40 for a count of one and 0x20
                // otherwise, in the local copy only. For example, a count of 3 sets 0x20, and a
                // null model, read as count 0, also sets 0x20.
                if((dirtyFlags & 0x15L) != 0) {
                    if(promoItemModelSelectedCountMedOne) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Only the branch chosen above loads its string. For example, a count of 3 loads
        // meds_in_cart formatted with 3.
        if ((dirtyFlags & 0x20L) != 0) {

                // read titleText.getResources().getString(@string/meds_in_cart, promoItemModel.selectedCount)
                promoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount = titleText.getResources().getString(R.string.meds_in_cart, promoItemModelSelectedCount);
        }
        // A count of 1 loads med_in_cart formatted with 1.
        if ((dirtyFlags & 0x40L) != 0) {

                // read titleText.getResources().getString(@string/med_in_cart, promoItemModel.selectedCount)
                promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCount = titleText.getResources().getString(R.string.med_in_cart, promoItemModelSelectedCount);
        }
        // Picks the string loaded for the chosen branch. The other string stays null but is never
        // selected.
        if ((dirtyFlags & 0x15L) != 0) {

                // read promoItemModel.selectedCount == 1 ? @string/med_in_cart : @string/meds_in_cart
                promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCountPromoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount = ((promoItemModelSelectedCountMedOne) ? (promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCount) : (promoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount));
        }
        // Runs on a listener change or a full invalidation. A null listener clears the icon's
        // click handler.
        if ((dirtyFlags & 0x12L) != 0) {

            this.rightIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, promoItemModelSelectedCountMedInCartJavaLangObjectPromoItemModelSelectedCountPromoItemModelSelectedCountMedsInCartJavaLangObjectPromoItemModelSelectedCount);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, promoItemModelSubtitleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id: 45 for the click listener and 239 for the model. Any other id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException.
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (239 == variableId) {
            setPromoItemModel((MedicationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, which holds the model, is the only registered slot. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MedicationListViewModel) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promoItemModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): promoItemModel field 151
        flag 3 (0x8L): promoItemModel field 46
        flag 4 (0x10L): null
        flag 5 (0x20L): promoItemModel.selectedCount != 1
        flag 6 (0x40L): promoItemModel.selectedCount == 1
    flag mapping end*/
}
