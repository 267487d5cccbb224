/*
 * Binds one RxMedicationItem and a nullable Boolean processing flag onto a row of medication
 * confirmation views, rebinding only what changed by tracking bits in mDirtyFlags. Setters and
 * onRxConfirmationChange OR bits into mDirtyFlags under the object lock and request a rebind.
 * Later, executeBindings takes and clears those bits, calls only the getters whose bits are set,
 * and pushes text, visibility and icon values to the views. Bit 0x1 stands for the whole item, 0x2
 * for processing, 0x4 through 0x1000 for single observed properties, and 0x2000 for a full
 * refresh, which every mask includes.
 */
package app.databinding;

import android.view.View;

import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;

public class RxConfirmationBindingImpl extends ViewholderRxConfirmationBinding  {

    /**
     * No included layouts; sViewsWithIds maps view ids to slots 13 through 22 of the bindings
     * array, while mapBindings fills slots 0 through 12 from the tags that the constructor later
     * clears.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.confirmRxSelection, 13);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.confirmRxYes, 14);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.confirmRxNo, 15);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.telemedTitle, 16);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.telemedConfirmationDisclaimer, 17);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.telemedStateLabel, 18);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.telemedBlinkDoesNotPrescribe, 19);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.willNotMailBarrier, 20);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.telemedInfoBarrier, 21);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.removeMedButton, 22);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Held here rather than in the superclass; its visibility follows getDeliveryEnabled.
     */
    private final androidx.constraintlayout.widget.Group telemedGroup;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings scans root into a 23-slot array, one slot for each index 0 through 22 used by
     * the other constructor.
     */
    public RxConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RxConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because only the item, as local field 0, is observed; each cast
        // must match the view type at that index or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            );
        // These views were found through their tags, which are no longer needed once the
        // references are stored.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.telemedGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.telemedGroup.setTag(null);
        this.detailsGroup.setTag(null);
        this.strengthText.setTag(null);
        this.copayText.setTag(null);
        this.pharmacyText.setTag(null);
        this.addressText.setTag(null);
        this.continueText.setTag(null);
        this.infoIcon.setTag(null);
        this.loadingIndicator.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2000, so the first executeBindings runs
        // every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2000 is part of every mask in executeBindings, so
                // this bit alone refreshes all views.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProcessing(java.lang.Boolean processing) {
        // processing may be null; executeBindings unboxes null as false.
        this.processing = processing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 144 is the same id that setVariable uses for processing.
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem viewModel) {
        // Registers the new item as local field 0, so its property changes reach onFieldChange in
        // place of the previous item's.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id other than 144 and 211, so callers can tell the variable is not
        // part of this layout; a value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (144 == variableId) {
            setProcessing((java.lang.Boolean) variable);
        } else if (211 == variableId) {
            setViewModel((com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is registered, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onRxConfirmationChange((com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem) object, fieldId);
        }
        return false;
    }
    private boolean onRxConfirmationChange(com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem viewModel, int fieldId) {
        // Field id 0 means every property changed, so it marks the whole item just as setViewModel
        // does. Each other id marks one bit; for example, 239 sets 0x4, which refreshes only
        // copayText. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 241) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 228) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 227) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 232) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Ids not listed above do not affect any view here, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means changes made while views
            // update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so a setter on another thread cannot change them mid-pass.
        // With a null item every getter is skipped, which leaves null text, GONE visibility and
        // icon resource 0.
        com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem viewModel = RxConfirmationBindingImpl.this.viewModel;
        java.lang.Boolean processing = RxConfirmationBindingImpl.this.processing;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCopayText = null;
        int infoIconVisibility = 0;
        int addressTextVisibility = 0;
        int continueTextVisibility = 0;
        int viewModelInfoIconResource = 0;
        int pharmacyTextVisibility = 0;
        int loadingIndicatorVisibility = 0;
        int rxNoTextVisibility = 0;
        int telemedGroupVisibility = 0;
        int footerTextVisibility = 0;
        boolean safeUnboxProcessing = false;
        int titleTextVisibility = 0;
        boolean detailsGroupVisible = false;
        int detailsGroupVisibility = 0;

        // 0x2ffd is every item bit plus 0x2000 but neither 0x2 nor 0x1000, so a change to
        // processing alone skips all of these getters.
        if ((dirtyFlags & 0x2ffdL) != 0) {

                // Each block calls its getter only when its own property bit, 0x1 or 0x2000 is
                // set; here field 226 (0x10) drives infoIcon visibility from getConfirmEnabled.
                if ((dirtyFlags & 0x2011L) != 0) {
                        boolean viewModelInfoIconVisible = false;
                        if (viewModel != null) {
                            viewModelInfoIconVisible = viewModel.getConfirmEnabled();
                        }
                        if ((dirtyFlags & 0x2011L) != 0) {
                            dirtyFlags |= viewModelInfoIconVisible ? 0x800000000L : 0x400000000L;
                        }
                        infoIconVisibility = viewModelInfoIconVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x2201L) != 0) {
                        boolean viewModelAddressTextVisible = false;
                        if (viewModel != null) {
                            viewModelAddressTextVisible = viewModel.getDeliveryVisible();
                        }
                        if ((dirtyFlags & 0x2201L) != 0) {
                            dirtyFlags |= viewModelAddressTextVisible ? 0x20000000L : 0x10000000L;
                        }
                        addressTextVisibility = viewModelAddressTextVisible ? View.VISIBLE : View.GONE;
                }
                // Field 239 (0x4) refreshes the text that copayText shows, taken from
                // getPharmacyNote.
                if ((dirtyFlags & 0x2005L) != 0) {
                        if (viewModel != null) {
                            viewModelCopayText = viewModel.getPharmacyNote();
                        }
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                        boolean viewModelContinueTextVisible = false;
                        if (viewModel != null) {
                            viewModelContinueTextVisible = viewModel.getTelemedVisible();
                        }
                        if ((dirtyFlags & 0x2801L) != 0) {
                            dirtyFlags |= viewModelContinueTextVisible ? 0x800000L : 0x400000L;
                        }
                        continueTextVisibility = viewModelContinueTextVisible ? View.VISIBLE : View.GONE;
                }
                // Field 241 (0x8) refreshes the icon resource id for infoIcon.
                if ((dirtyFlags & 0x2009L) != 0) {
                        if (viewModel != null) {
                            viewModelInfoIconResource = viewModel.getIconRes();
                        }
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                        boolean viewModelPharmacyTextVisible = false;
                        if (viewModel != null) {
                            viewModelPharmacyTextVisible = viewModel.getRxYesEnabled();
                        }
                        if ((dirtyFlags & 0x2081L) != 0) {
                            dirtyFlags |= viewModelPharmacyTextVisible ? 0x2000000L : 0x1000000L;
                        }
                        pharmacyTextVisibility = viewModelPharmacyTextVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x2021L) != 0) {
                        boolean viewModelShowLoading = false;
                        if (viewModel != null) {
                            viewModelShowLoading = viewModel.getShowLoading();
                        }
                        if ((dirtyFlags & 0x2021L) != 0) {
                            dirtyFlags |= viewModelShowLoading ? 0x8000L : 0x4000L;
                        }
                        loadingIndicatorVisibility = viewModelShowLoading ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x2101L) != 0) {
                        boolean viewModelRxNoTextVisible = false;
                        if (viewModel != null) {
                            viewModelRxNoTextVisible = viewModel.getRxNoEnabled();
                        }
                        if ((dirtyFlags & 0x2101L) != 0) {
                            dirtyFlags |= viewModelRxNoTextVisible ? 0x80000L : 0x40000L;
                        }
                        rxNoTextVisibility = viewModelRxNoTextVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x2041L) != 0) {
                        boolean viewModelTelemedGroupVisible = false;
                        if (viewModel != null) {
                            viewModelTelemedGroupVisible = viewModel.getDeliveryEnabled();
                        }
                        if ((dirtyFlags & 0x2041L) != 0) {
                            dirtyFlags |= viewModelTelemedGroupVisible ? 0x8000000L : 0x4000000L;
                        }
                        telemedGroupVisibility = viewModelTelemedGroupVisible ? View.VISIBLE : View.GONE;
                }
                // The name fills both titleText and subtitleText; no single property bit covers
                // it, so only 0x1 or 0x2000 refreshes it.
                if ((dirtyFlags & 0x2001L) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0x2401L) != 0) {
                        boolean viewModelFooterTextVisible = false;
                        if (viewModel != null) {
                            viewModelFooterTextVisible = viewModel.getSubmitEnabled();
                        }
                        if ((dirtyFlags & 0x2401L) != 0) {
                            dirtyFlags |= viewModelFooterTextVisible ? 0x200000L : 0x100000L;
                        }
                        footerTextVisibility = viewModelFooterTextVisible ? View.VISIBLE : View.GONE;
                }
        }
        // 0x3003 covers processing (0x2), field 225 (0x1000), the whole item and a full refresh,
        // all of which feed detailsGroup.
        if ((dirtyFlags & 0x3003L) != 0) {
                // read processing
                safeUnboxProcessing = androidx.databinding.ViewDataBinding.safeUnbox(processing);
                if ((dirtyFlags & 0x3003L) != 0) {
                        // 0x20000 records that processing is true, which lets the hint getter
                        // below run; 0x10000 records false.
                        if (safeUnboxProcessing) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                // For example, setProcessing(true) alone leaves dirtyFlags at 0x2. The item block
                // is skipped and titleText becomes VISIBLE. Then 0x20000 is set, so getHintVisible
                // is read and detailsGroup updates. The title text stays as it was, because 0x2
                // lies outside 0x2001.
                if ((dirtyFlags & 0x2002L) != 0) {
                        dirtyFlags |= safeUnboxProcessing ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0x2002L) != 0) {
                        // titleText is shown only while processing is true; a null processing
                        // counts as false.
                        titleTextVisibility = safeUnboxProcessing ? View.VISIBLE : View.GONE;
                }
        }
        // the details group flag is only read while processing
        if ((dirtyFlags & 0x20000L) != 0) {
                // Also reached when only field 225 changed, since 0x1000 lies in 0x3003 and leads
                // to 0x20000 while processing is true.
                if (viewModel != null) {
                    detailsGroupVisible = viewModel.getHintVisible();
                }
        }
        if ((dirtyFlags & 0x3003L) != 0) {
                // Forces the group hidden when processing is not true; for example, null
                // processing with getHintVisible true still gives GONE.
                if (!safeUnboxProcessing) {
                    detailsGroupVisible = false;
                }
                if ((dirtyFlags & 0x3003L) != 0) {
                        dirtyFlags |= detailsGroupVisible ? 0x80000000L : 0x40000000L;
                }
                detailsGroupVisibility = detailsGroupVisible ? View.VISIBLE : View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x2001L) != 0) {
                // Each view is written under the same mask that computed its value, so it is
                // touched only when an input could have changed.
                TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
                TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
                this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
                // Follows getDeliveryEnabled, marked by field 228 (0x40).
                this.telemedGroup.setVisibility(telemedGroupVisibility);
        }
        if ((dirtyFlags & 0x3003L) != 0) {
                this.detailsGroup.setVisibility(detailsGroupVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
                // strengthText follows getRxNoEnabled, marked by field 227 (0x100).
                this.strengthText.setVisibility(rxNoTextVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
                TextViewBindingAdapter.setText(this.copayText, viewModelCopayText);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
                // pharmacyText follows getRxYesEnabled, marked by field 231 (0x80).
                this.pharmacyText.setVisibility(pharmacyTextVisibility);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
                // addressText follows getDeliveryVisible, marked by field 229 (0x200).
                this.addressText.setVisibility(addressTextVisibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
                // continueText follows getTelemedVisible, marked by field 230 (0x800).
                this.continueText.setVisibility(continueTextVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
                // Receives resource id 0 when there is no item.
                ViewBindings.setImageResourceId(this.infoIcon, viewModelInfoIconResource);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
                this.infoIcon.setVisibility(infoIconVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
                // The loading indicator follows getShowLoading, marked by field 222 (0x20).
                this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
                // footerText follows getSubmitEnabled, marked by field 232 (0x400).
                this.footerText.setVisibility(footerTextVisibility);
        }
    }

}
