/*
 * Binds a one-time-code entry screen to an OtpVerificationViewModel in both directions. In the
 * forward direction, executeBindings() follows viewModel.getForm() to its current LoginState,
 * observes both, and sets the code text, the submit button's enabled state and the progress bar's
 * visibility from that state. In the reverse direction, otpChangeListener copies each edit of
 * codeInput into the current LoginState through setCode. Two ClickHandler listeners route clicks
 * to onClick() with source ids 1 and 2. The toolbar include is invalidated, checked and executed
 * together with this binding.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.shared.authentication.login.LoginState;

public class OtpVerificationBindingImpl extends OtpVerificationBinding implements app.callback.ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 9 is the size of the bindings array: slot 0 is the root, 1 to 4 are tagged views, 5 is
        // the toolbar_blink_basic include and 6 to 8 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_blink_basic"},
                new int[]{5},
                new int[]{com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.verificationPrompt, 6);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.verificationIllustration, 7);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.verificationCodeLabel, 8);
    }

    /**
     * Called by the text watcher installed in executeBindings() after codeInput changes. The text
     * is written back only when the view model, its form LiveData and that LiveData's current
     * value are all non-null; otherwise the edit is dropped.
     */
    private InverseBindingListener otpChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.getForm().code
            String code = TextViewBindingAdapter.getTextString(codeInput);
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = (mViewModel) != (null);
            // mViewModel.getForm() != null
            boolean viewModelFormJavaLangObjectNull = false;
            // mViewModel
            com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel viewModel = mViewModel;
            // mViewModel.getForm()
            androidx.lifecycle.LiveData<com.lanrono.blinkandroid.shared.authentication.login.LoginState> viewModelForm = null;
            // mViewModel.getForm().getValue()
            com.lanrono.blinkandroid.shared.authentication.login.LoginState viewModelFormGetValue = null;

            if (viewModelJavaLangObjectNull) {
                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {
                    viewModelFormGetValue = viewModelForm.getValue();

                    if (viewModelFormGetValue != null) {
                        // The current LoginState is changed in place; the LiveData is not given a
                        // new value.
                        viewModelFormGetValue.setCode(code);
                    }
                }
            }
        }
    };

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener resendClickListener;
    private final android.view.View.OnClickListener verifyClickListener;

    public OtpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OtpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the indices in onFieldChange: 0 for the LoginState, 1
        // for the toolbar binding and 2 for the form LiveData.
        super(bindingComponent, root, 3, (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (ToolbarBlinkBasicBinding) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        codeInput.setTag(null);
        setContainedBinding(toolbarInclude);
        submitButton.setTag(null);
        progressBar.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        // listeners
        resendClickListener = new app.callback.ClickHandler(this, 2);
        verifyClickListener = new app.callback.ClickHandler(this, 1);
        // Invalidate all, pending any executeBindings calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit; it alone installs the listeners in executeBindings().
            mDirtyFlags = 0x100L;
        }
        // The toolbar include is invalidated as well, so a full rebind also refreshes it.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending for this binding.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginState((com.lanrono.blinkandroid.shared.authentication.login.LoginState) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 2:
                return onChangeViewModelData((LiveData<LoginState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<LoginState> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoginState(com.lanrono.blinkandroid.shared.authentication.login.LoginState LoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 176) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 256) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is included in every executeBindings() mask, so a new view model refreshes all derived
            // values.
            mDirtyFlags |= 0x10L;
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
        java.lang.String loginStateCode = null;
        boolean loginStateIsErrorVisible = false;
        com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel viewModel = mViewModel;
        boolean loginStateIsSubmitEnabled = false;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.shared.authentication.login.LoginState> viewModelForm = null;
        com.lanrono.blinkandroid.shared.authentication.login.LoginState loginState = null;

        // 0x1f5 includes every bit except 0x2 and 0x8, so a toolbar-only change (0x2) skips the
        // form and only reaches the executeBindingsOn call at the end.
        if ((dirtyFlags & 0x1f5L) != 0) {


                if (viewModel != null) {
                    // read mViewModelForm
                    viewModelForm = viewModel.getForm();
                }
            // Registering again moves the LiveData observer to whatever getForm() returns now.
            updateLiveDataRegistration(2, viewModelForm);


            if (viewModelForm != null) {
                // read mViewModelForm.getValue()
                loginState = viewModelForm.getValue();
            }
            // Observing the LoginState itself lets whole-object and per-property changes reach
            // onChangeLoginState.
            updateRegistration(0, loginState);


            // 0x195 combines the full, view-model, form, whole-state and property-87 bits; the
            // value read here drives the visibility of progressBar.
            if ((dirtyFlags & 0x195L) != 0) {
                    if (loginState != null) {
                        // read mViewModelForm.getValue().isProcessing()
                        loginStateIsErrorVisible = loginState.isProcessing();
                    }
            }
            // 0x135 adds property 176 to the shared bits 0x100, 0x10, 0x4 and 0x1; a null state
            // leaves the code null.
            if ((dirtyFlags & 0x135L) != 0) {
                    if (loginState != null) {
                        // read mViewModelForm.getValue().code
                        loginStateCode = loginState.getCode();
                    }
            }
            // 0x155 adds property 256 to the shared bits; a null state leaves submit disabled,
            // because the default is false.
            if ((dirtyFlags & 0x155L) != 0) {
                    if (loginState != null) {
                        // read mViewModelForm.getValue().isSubmitEnabled()
                        loginStateIsSubmitEnabled = loginState.isSubmitEnabled();
                    }
            }
        }
        // For example, flags of 0x40 (property 256) match only the 0x1f5 and 0x155 masks, so only
        // the enabled state of submitButton is set.
        if ((dirtyFlags & 0x135L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, loginStateCode);
        }
        // The watcher and the click listeners are attached only on a full rebind, because they are
        // final fields assigned once, when the binding is built.
        if ((dirtyFlags & 0x100L) != 0) {
            // With the first three callbacks null, the watcher's only effect is to call
            // otpChangeListener when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, otpChangeListener);
            this.submitButton.setOnClickListener(resendClickListener);
            this.errorText.setOnClickListener(verifyClickListener);
        }
        if ((dirtyFlags & 0x155L) != 0) {
            this.submitButton.setEnabled(loginStateIsSubmitEnabled);
        }
        if ((dirtyFlags & 0x195L) != 0) {
            ViewBindings.setVisible(this.progressBar, loginStateIsErrorVisible);
        }
        // The toolbar's own pending bindings run last in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel
        com.lanrono.blinkandroid.shared.login.OtpVerificationViewModel viewModel = mViewModel;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id each ClickHandler was given in the constructor. A null view model
        // makes either click do nothing.
        switch (sourceId) {
            case 1: {
                // mViewModel != null
                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestOtp();
                }
                break;
            }
            case 2: {
                // mViewModel != null
                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submitOtp();
                }
                break;
            }
        }
    }
}
