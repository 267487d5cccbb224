package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanrono.blinkandroid.BR;
import com.lanrono.blinkandroid.shared.funding.ReferralCreditViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the referral credit dialog. Bits in mDirtyFlags: 0x1 shareMessage, 0x2 pendingCount,
 * 0x4 inviteCount, 0x8 referralCode, 0x10 pendingMessage, 0x20 viewModel, 0x40 full invalidate.
 * Bits 0x80 to 0x400 are only set inside executeBindings on a local copy.
 */
public class ReferralCreditBinding extends ReferralCreditDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 12 is the total number of slots in the bindings array. It must match the count passed to
        // mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar layout is included at slot 6 under the root at slot 0. The constructor reads
        // that slot back as a ToolbarBlinkBasicBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_blink_basic"}, new int[]{6}, new int[]{com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions. The slots 7 to 11 are passed positionally to
        // the superclass constructor.
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.top_section, 7);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.bottom_section, 8);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.successful_label, 9);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.pending_divider, 10);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.pending_label, 11);
    }

    // views
    private final LinearLayout container;
    private final ToolbarBlinkBasicBinding toolbar;
    /**
     * Starting at -1 marks every bit dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReferralCreditBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ReferralCreditBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The argument order must follow the superclass constructor. 5 is the number of observed
        // LiveData fields, which are local ids 0 to 4 in onFieldChange.
        super(bindingComponent,
                root,
                5,
                (TextView)bindings[2], (RelativeLayout) bindings[8], (View) bindings[10], (TextView) bindings[11], (TextView) bindings[1],
                (TextView)bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView)bindings[9], (LinearLayout) bindings[7]);
        // Tags on bound views are cleared so they are not picked up as binding tags later.
        this.amountText.setTag((Object)null);
        this.toolbar =  (ToolbarBlinkBasicBinding) bindings[6];
        // Registering the included binding lets lifecycle and rebind requests reach the toolbar.
        this.setContainedBinding(this.toolbar);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object)null);
        this.messageText.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.setRootTag(root);
        // This runs last, after every view field is assigned, because the first rebind touches all
        // of them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 (0x40) is the full-invalidate bit. Every mask tested in executeBindings includes
            // it, so every view is refreshed.
            this.mDirtyFlags = 64L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((ReferralCreditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. The
        // two numberings must stay in sync.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelShareMessage((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeModelPendingCount((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return this.onChangeModelInviteCount((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return this.onChangeModelReferralCode((MutableLiveData<String>) object, fieldId);
            case 4:
                return this.onChangeModelPendingMessage((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelShareMessage(final MutableLiveData<String> object, final int fieldId) {
        // Only whole-object changes are tracked. Any other field id is ignored, and returning
        // false means no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeModelPendingCount(final MutableLiveData<Integer> object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeModelInviteCount(final MutableLiveData<Integer> object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeModelReferralCode(final MutableLiveData<String> object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeModelPendingMessage(final MutableLiveData<String> object, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(final ReferralCreditViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x20 marks every LiveData-derived value as stale, since the LiveData instances come from
        // the new model.
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReferralCreditViewModel viewModel = this.viewModel;
        String shareMessageGetValue = null;
        String pendingReferralsInfo = null;
        int pendingReferralsVisibility = 0;
        Integer inviteCountGetValue = null;
        boolean inviteCountZero = false;
        String referralCodeGetValue = null;
        String pendingMessageGetValue = null;
        // 0x7F covers the five LiveData bits plus the viewModel and invalidate bits. Without any
        // of these, nothing below needs recomputing.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            // 0x61 is shareMessage (0x1), viewModel (0x20) and full invalidate (0x40). Each block
            // below uses its own field bit combined with 0x60.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                LiveData<String> shareMessage = null;
                if (viewModel != null) {
                    shareMessage = viewModel.getShareMessage();
                }
                // Registration runs even when the LiveData is null, so a previous model's LiveData
                // is unregistered.
                this.updateLiveDataRegistration(0, shareMessage);
                if (shareMessage != null) {
                    shareMessageGetValue = (String)shareMessage.getValue();
                }
            }
            final long pendingCountDirty = dirtyFlags & 0x62L;
            if (pendingCountDirty != 0x0L) {
                LiveData<Integer> pendingCount = null;
                if (viewModel != null) {
                    pendingCount = viewModel.getRewardAmount();
                }
                this.updateLiveDataRegistration(1, pendingCount);
                Integer pendingCountGetValue = null;
                if (pendingCount != null) {
                    pendingCountGetValue = (Integer)pendingCount.getValue();
                }
                // safeUnbox turns a null count into 0. A missing value is therefore treated as
                // having no pending referrals.
                final int pendingCountUnboxed = ViewDataBinding.safeUnbox(pendingCountGetValue);
                pendingReferralsInfo = String.format(this.actionText.getResources().getString(com.lanrono.blinkandroid.R.string.pending_referrals_info), pendingCountGetValue);
                final boolean pendingCountZero = pendingCountUnboxed == 0;
                if (pendingCountDirty != 0x0L) {
                    dirtyFlags |= pendingCountZero ? 1024L : 512L;
                }
                // hidden while there are no pending referrals
                pendingReferralsVisibility = pendingCountZero ? 8 : 0;
            }
            final long inviteCountDirty = dirtyFlags & 0x64L;
            if (inviteCountDirty != 0x0L) {
                LiveData<Integer> inviteCount = null;
                if (viewModel != null) {
                    inviteCount = viewModel.getInviteCount();
                }
                this.updateLiveDataRegistration(2, inviteCount);
                if (inviteCount != null) {
                    inviteCountGetValue = (Integer)inviteCount.getValue();
                }
                // A null or missing invite count counts as zero and selects the zero-credit
                // string.
                inviteCountZero = ViewDataBinding.safeUnbox(inviteCountGetValue) == 0;
                if (inviteCountDirty != 0x0L) {
                    if (inviteCountZero) {
                        // 0x100 marks a zero count and 0x80 a non-zero one. Only 0x80 triggers
                        // building the formatted credit string below.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                LiveData<String> referralCode = null;
                if (viewModel != null) {
                    referralCode = viewModel.getReferralCode();
                }
                this.updateLiveDataRegistration(3, referralCode);
                if (referralCode != null) {
                    referralCodeGetValue = (String)referralCode.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                LiveData<String> pendingMessage = null;
                if (viewModel != null) {
                    pendingMessage = viewModel.getCreditText();
                }
                this.updateLiveDataRegistration(4, pendingMessage);
                if (pendingMessage != null) {
                    pendingMessageGetValue = (String)pendingMessage.getValue();
                }
            }
        }
        String availableCreditValue = null;
        // Formatting is skipped when the count is zero, because the fixed zero string replaces it.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            availableCreditValue = String.format(this.amountText.getResources().getString(com.lanrono.blinkandroid.R.string.available_credit_info), inviteCountGetValue);
        }
        String availableCreditInfoStatus = null;
        // The status text is chosen only when the invite count, the model or everything is dirty
        // (0x64). Otherwise the view keeps its current text.
        if ((dirtyFlags & 0x64L) != 0x0L) {
            if (inviteCountZero) {
                availableCreditInfoStatus = this.amountText.getResources().getString(com.lanrono.blinkandroid.R.string.available_credit_info_zero);
            }
            else {
                availableCreditInfoStatus = availableCreditValue;
            }
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            TextViewBindingAdapter.setText(this.amountText, availableCreditInfoStatus);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, shareMessageGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.detailText, referralCodeGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionText, pendingReferralsInfo);
            // Visibility is set together with the text, under the same 0x62 mask, so the two
            // cannot drift apart.
            this.actionText.setVisibility(pendingReferralsVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.footerText, pendingMessageGetValue);
        }
        // The included toolbar is flushed on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
