/*
 * Binds a reset-password dialog to a ResetPasswordViewModel whose state is exposed as LiveData
 * holding an observable ResetPasswordState. Change callbacks and setViewModel set bits in
 * mDirtyFlags. executeBindings copies and clears those bits, re-registers both the LiveData (slot
 * 1) and the current state object (slot 2), then updates only the views whose inputs are flagged:
 * the two text fields, the submit button's enabled state and the loading indicator. Edits in the
 * two text fields flow back into the state through the inverse listeners, and a tap on the submit
 * button reaches resetPassword through onClick. An included toolbar binding is kept in step
 * through forwarded lifecycle owner, invalidation, pending checks and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordState;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.callback.ClickHandler;

public class ResetPasswordBinding extends ResetPasswordDialogBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The seven include slots match the seven binding slots in mapBindings. The root (index 0)
        // includes toolbar_blink_basic, and its binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            7);
        sIncludes.setIncludes(
            0
            , new String[] {"toolbar_blink_basic"}
            , new int[] {5}
            , new int[] {R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        // The header has only an id and no expressions, so it sits in a fixed slot 6.
        sViewsWithIds.put(R.id.header, 6);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * The loading indicator is held privately here rather than being passed to the superclass.
     */
    private final ProgressBar loadingIndicator;
    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Bits: 0x1 toolbar slot, 0x2 state LiveData value replaced, 0x4 state object replaced, 0x8
     * view model set, 0x10/0x20/0x40/0x80 single-field notifications from the state, 0x100 full
     * invalidation. 0x200 and 0x400 exist only in the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: slot 0 is the toolbar, slot 1 the state LiveData, slot 2
        // the state object.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (app.databinding.ToolbarBlinkBasicBinding) bindings[5]
            );
        this.submitButton.setTag(null);
        this.passwordField.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[4];
        this.loadingIndicator.setTag(null);
        this.confirmPasswordField.setTag(null);
        // Registers the included toolbar binding as a child of this binding, so the toolbar's
        // rebinds are coordinated with this one.
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first 0x100 pass has a listener to
        // attach to the submit button.
        mCallback = new ClickHandler(this, 1);
        invalidateAll(); // initiate Views
    }

    /**
     * Forwards the owner so the included toolbar's LiveData observers follow the same lifecycle as
     * this dialog.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask tested in executeBindings, so setting it alone forces
            // every read and every view update.
            mDirtyFlags = 0x100L;
        }
        // The included toolbar is invalidated along with this binding.
        progressLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Handles slot 0 (the toolbar); only field id 0 sets a bit, 0x1.
     */
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1. Field id 0 (a new value in the LiveData) sets 0x2, and field id 178 sets
     * 0x10.
     */
    private boolean onChangeViewModelData(LiveData<ResetPasswordState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2. Field id 0 (the whole state) sets 0x4. Each other id sets one bit that gates
     * specific reads: 145 sets 0x20 (password), 54 sets 0x40 (email), 180 sets 0x80 (can-reset
     * check), and 178 sets 0x10 (loading and can-reset).
     */
    private boolean onChangeResetState(ResetPasswordState state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 261 belongs to this layout; any other id returns false.
        if (261 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 1 from updateLiveDataRegistration and 2 from
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 1 :
                return onChangeViewModelData((LiveData<ResetPasswordState>) object, fieldId);
            case 2 :
                return onChangeResetState((ResetPasswordState) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x8 is in every state-derived mask, so a new view model causes its whole state to be
     * re-read.
     */
    @Override
    public void setViewModel(ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during the pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ResetPasswordViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<ResetPasswordState> viewModelState = null;
        ResetPasswordState state = null;
        boolean safeUnboxCanResetPassword = false;
        boolean safeUnboxIsLoading = false;
        boolean isLoadingNot = false;
        boolean submitEnabled = false;
        java.lang.String safePasswordValue = null;
        java.lang.String stateEmail = null;

        // 0x1fe covers every bit except the toolbar's 0x1, so any state-related change re-fetches
        // the LiveData and its value before the narrower masks pick which fields to read.
        if ((dirtyFlags & 0x1feL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.value
                    state = viewModelState.getValue();
                }
                // Registering the state object itself makes its property notifications arrive as
                // slot 2 changes, in addition to value replacement in the LiveData.
                updateRegistration(2, state);

                // Each of these masks combines 0x2, 0x4, 0x8 and 0x100 with the one field bit that
                // concerns it: 0x20 for password, 0x10 and 0x80 for the can-reset check, 0x40 for
                // email, and 0x10 for loading.
                if ((dirtyFlags & 0x12eL) != 0) {
                    if (state != null) {
                        safePasswordValue = state.getPassword();
                    }
                }
                if ((dirtyFlags & 0x19eL) != 0) {
                    if (state != null) {
                        safeUnboxCanResetPassword = state.canResetPassword();
                    }
                    // 0x400 requests the loading state for the enabled check
                    if (safeUnboxCanResetPassword) {
                        // 0x200 marks the case where reset is not allowed; only 0x400 is tested
                        // later.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x14eL) != 0) {
                    if (state != null) {
                        stateEmail = state.getEmail();
                    }
                }
                if ((dirtyFlags & 0x11eL) != 0) {
                    if (state != null) {
                        safeUnboxIsLoading = state.isLoading();
                    }
                }
        }

        // Loading is read again because 0x400 can be set without mask 0x11e. For example, a
        // field-180 notification alone sets 0x80, which lies outside 0x11e, so isLoading was not
        // read above.
        if ((dirtyFlags & 0x400L) != 0) {

                if (state != null) {
                    safeUnboxIsLoading = state.isLoading();
                }

                // read !safeUnboxIsLoading
                isLoadingNot = !safeUnboxIsLoading;
        }

        if ((dirtyFlags & 0x19eL) != 0) {
            // Example: canReset true and loading false enables the button. canReset true with
            // loading true disables it. canReset false disables it, and isLoadingNot stays false
            // because 0x400 was never set.
            submitEnabled = safeUnboxCanResetPassword ? isLoadingNot : false;
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // This wiring runs only on full invalidation: the click callback and the inverse
            // watchers that copy typed text back into the state.
            this.submitButton.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, emailInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, passwordInverseListener);
        }
        if ((dirtyFlags & 0x14eL) != 0) {

            // passwordField shows the state's email, and emailInverseListener writes its edits
            // back to the email.
            TextViewBindingAdapter.setText(this.passwordField, stateEmail);
        }
        if ((dirtyFlags & 0x11eL) != 0) {

            // A null view model, LiveData or state leaves safeUnboxIsLoading false.
            ViewBindings.setVisible(this.loadingIndicator, safeUnboxIsLoading);
        }
        if ((dirtyFlags & 0x12eL) != 0) {

            // confirmPasswordField shows the state's password, and passwordInverseListener writes
            // its edits back to the password.
            TextViewBindingAdapter.setText(this.confirmPasswordField, safePasswordValue);
        }
        // Runs the included toolbar's pending bindings within the same pass.
        ViewDataBinding.executeBindingsOn(this.progressLayout);
    }
    /**
     * The single callback is created with source id 1, and sourceId is not checked here. The view
     * model is copied to a local so that one value is used for both the null check and the call.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final ResetPasswordViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.resetPassword();
        }
    }
    /**
     * Reads the current text of passwordField and stores it as the state's email. The view model,
     * its state LiveData and the LiveData's value are each null-checked, and if any of them is
     * missing the edit is not stored.
     */
    private InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.email
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            final ResetPasswordViewModel viewModel = ResetPasswordBinding.this.mViewModel;

            if ((viewModel) != (null)) {

                androidx.lifecycle.LiveData<ResetPasswordState> viewModelState = viewModel.getState();

                if ((viewModelState) != (null)) {

                    ResetPasswordState viewModelStateValue = viewModelState.getValue();

                    if ((viewModelStateValue) != (null)) {
                        viewModelStateValue.setEmail(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Mirror of emailInverseListener: the text of confirmPasswordField goes into the state's
     * password, under the same three null checks.
     */
    private InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordField);
            // localize variables for thread safety
            final ResetPasswordViewModel viewModel = ResetPasswordBinding.this.mViewModel;

            if ((viewModel) != (null)) {

                androidx.lifecycle.LiveData<ResetPasswordState> viewModelState = viewModel.getState();

                if ((viewModelState) != (null)) {

                    ResetPasswordState viewModelStateValue = viewModelState.getValue();

                    if ((viewModelStateValue) != (null)) {
                        viewModelStateValue.setPassword(callbackArg_0);
                    }
                }
            }
        }
    };
}
