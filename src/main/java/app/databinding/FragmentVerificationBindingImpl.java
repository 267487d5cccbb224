/*
 * Drives the verification screen from a VerificationViewModel: it follows the model's LiveData of
 * TwoFactorAuthenticationData and the value inside it, and turns that into the submit button's
 * enabled state, the code input's error styling and the code label's text and visibility. Setters,
 * LiveData updates and observable field changes only set bits in mDirtyFlags under the instance
 * lock and request a rebind; executeBindings then reads and clears the bits and updates only the
 * views whose mask matches. The bits are 0x1 data object, 0x2 LiveData, 0x4 resend listener, 0x8
 * view model, 0x10, 0x20 and 0x40 single data fields, and 0x80 full refresh. Taps on errorLabel2
 * go through onClick to the view model's getVerificationCode.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.callback.ClickHandler;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.verification.TwoFactorAuthenticationData;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.content.res.AppCompatResources;

public class FragmentVerificationBindingImpl extends FragmentVerificationBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 10 come from this id table; slot 0 is the root and slots 1 to 4 hold the
        // tagged views the constructor reads directly, eleven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.verificationIllustration, 6);
        sViewsWithIds.put(R.id.verificationCodeLabel, 7);
        sViewsWithIds.put(R.id.didntReceiveCodeText, 8);
        sViewsWithIds.put(R.id.havingTroubleText, 9);
        sViewsWithIds.put(R.id.greyArea, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView errorLabel2;
    /**
     * Built once in the constructor as a ClickHandler wrapping this binding as its ClickCallback;
     * executeBindings attaches it to errorLabel2 and clicks arrive in onClick.
     */
    @Nullable
    private final View.OnClickListener callback;
    private long mDirtyFlags = -1L;

    public FragmentVerificationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the TwoFactorAuthenticationData value and 1 is the
        // LiveData holding it, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[1]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
        );
        this.submitButton.setTag(null);
        this.codeLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLabel2 = (TextView) bindings[3];
        this.errorLabel2.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // Runs after the listener exists, so the first pass sees bit 0x80 and attaches it.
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
            // 128 is 0x80, the full-refresh bit, and every mask in executeBindings includes it, so
            // all views are updated on the next pass.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 57 and 261 match what the two setters pass to notifyPropertyChanged; other ids
        // return false.
        if (57 == variableId) {
            setResendClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((VerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTwoFAData((TwoFactorAuthenticationData) object, fieldId);
            case 1:
                return onChangeViewModelTwoFAData((LiveData<TwoFactorAuthenticationData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTwoFAData(TwoFactorAuthenticationData twoFAData, int fieldId) {
        // Field id 0 means the whole object reported a change and sets 0x1, which every data mask
        // includes; ids 258, 259 and 52 each set one bit for one view group, and unknown ids
        // return false so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 258) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 259) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTwoFAData(LiveData<TwoFactorAuthenticationData> viewModelTwoFAData, int fieldId) {
        // A new LiveData value sets 0x2, which reaches every data mask; field 258 shares bit 0x10
        // with the data object's handler.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 258) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setResendClickListener(@Nullable View.OnClickListener ResendClickListener) {
        this.mResendClickListener = ResendClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener resendClickListener = this.mResendClickListener;
        VerificationViewModel viewModel = this.mViewModel;
        Boolean defaultLimitExceeded = null;
        Drawable codeInputVerificationErrorCodeInputColor;
        String verificationMessage;
        boolean codeSubmissionAllowed;
        boolean verificationError;

        // 0xfb is every bit except 0x4, so a listener-only change skips the data path. For
        // example, a change to field 259 alone gives 0x20: this block runs, 0x20 & 0x9b is 0 so
        // the error styling is left as is, and 0x20 & 0xab is nonzero so only the message is
        // rebuilt.
        if ((dirtyFlags & 0xfbL) != 0) {
            LiveData<TwoFactorAuthenticationData> viewModelTwoFAData;
            if (viewModel != null) {
                viewModelTwoFAData = viewModel.getTwoFAData();
            } else {
                viewModelTwoFAData = null;
            }
            // Registration follows the data path, the LiveData as field 1 and then the value it
            // currently holds as field 0, so a change at either level marks this binding dirty.
            updateLiveDataRegistration(1, viewModelTwoFAData);
            TwoFactorAuthenticationData TwoFAData;
            if (viewModelTwoFAData != null) {
                TwoFAData = viewModelTwoFAData.getValue();
            } else {
                TwoFAData = null;
            }
            updateRegistration(0, TwoFAData);
            // 0x9b covers full refresh, field 258, view model, LiveData and data object, the
            // inputs that decide the error state.
            long errorDirtyFlags = dirtyFlags & 0x9bL;
            if (errorDirtyFlags != 0) {
                // A missing data object or a null flag unboxes to false, which selects the plain
                // input background.
                verificationError = ViewDataBinding.safeUnbox(TwoFAData != null ? TwoFAData.getVerificationError() : null);
                if (errorDirtyFlags != 0) {
                    dirtyFlags |= verificationError ? 0x200L : 0x100L;
                }
                codeInputVerificationErrorCodeInputColor = AppCompatResources.getDrawable(this.codeInput.getContext(),
                        verificationError ? R.drawable.red_border : R.drawable.background_user_input);
            } else {
                codeInputVerificationErrorCodeInputColor = null;
                verificationError = false;
            }
            if ((dirtyFlags & 0xabL) != 0) {
                int verificationErrorMessageRes = TwoFAData != null ? TwoFAData.getVerificationErrorMessageRes() : 0;
                // The message is a string resource id held by the data object, resolved against
                // the root view's context.
                verificationMessage = getRoot().getContext().getString(verificationErrorMessageRes);
            } else {
                verificationMessage = null;
            }
            if ((dirtyFlags & 0xcbL) != 0) {
                // Submission is allowed unless the limit flag is true; with no data object the
                // flag is null, unboxes to false, and the button stays enabled. For example, a
                // limit-exceeded value of true yields false here and disables submitButton.
                codeSubmissionAllowed = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                        TwoFAData != null ? TwoFAData.getCodeVerificationLimitExceeded() : defaultLimitExceeded));
            } else {
                codeSubmissionAllowed = false;
            }
        } else {
            // These placeholders are never applied, since every mask that writes them (0x9b, 0xab,
            // 0xcb) lies inside 0xfb and so cannot match when this branch runs.
            codeInputVerificationErrorCodeInputColor = null;
            verificationMessage = null;
            verificationError = false;
            codeSubmissionAllowed = false;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The resend listener is set on submitButton on a full refresh or whenever it changes.
            this.submitButton.setOnClickListener(resendClickListener);
        }
        if ((dirtyFlags & 0xcbL) != 0) {
            this.submitButton.setEnabled(codeSubmissionAllowed);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            // The code label is shown only while verificationError is true, and the input
            // background switches between the red border and the normal input drawable with it.
            ViewBindings.setVisible(this.codeLabel, verificationError);
            ViewBindingAdapter.setBackground(this.codeInput, codeInputVerificationErrorCodeInputColor);
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // The label's text follows the message mask while its visibility follows the error
            // mask, so each can update without the other.
            TextViewBindingAdapter.setText(this.codeLabel, verificationMessage);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full refresh, as the listener object is fixed for the life of the
            // binding.
            this.errorLabel2.setOnClickListener(callback);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VerificationViewModel viewModel = this.mViewModel;


        // sourceId is not examined: every click routed here asks the bound view model for a
        // verification code, and nothing happens while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.getVerificationCode();
        }
    }
}
