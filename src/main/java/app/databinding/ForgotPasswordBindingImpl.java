/*
 * Binds a password reset form to a ForgotPasswordViewModel. executeBindings reads the view model's
 * form LiveData and its current LoginState. It shows the email, toggles the progress bar, and
 * enables submit only while the form is valid and not processing. Typed text flows the other way
 * through passwordCallback, which writes it into the LoginState. Notifications from slot 0
 * (toolbar), 1 (LoginState) and 2 (LiveData) set bits that executeBindings copies, clears and
 * tests against masks. The submit click reaches requestPasswordReset through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.login.LoginState;
import com.lanrono.blinkandroid.shared.login.ForgotPasswordViewModel;

import app.binding.ViewBindings;
import app.callback.ClickHandler;

public class ForgotPasswordBindingImpl extends ForgotPasswordDialogBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The single click listener, built with id 1 and attached to submitButton on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 toolbar, 0x2 LoginState, 0x4 LiveData, 0x8 view model, 0x10, 0x20 and 0x40 for ids
     * 85, 86 and 87, and 0x80 full rebind. 0x100 and 0x200 exist only in executeBindings' local
     * copy.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;
    /**
     * Inverse binding for emailField. On each text change it copies the field's text into the
     * current LoginState through setEmail. It drops the text when the view model, its form
     * LiveData or that LiveData's value is null.
     */
    private InverseBindingListener passwordCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of emailField.setText()
            final java.lang.String emailFieldValue = TextViewBindingAdapter.getTextString(emailField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgotPasswordViewModel viewModel = ForgotPasswordBindingImpl.this.mViewModel;
            // viewModel.getForm()
            LiveData<LoginState> viewModelForm = null;
            // LoginState
            LoginState loginState = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                if (viewModelForm != null) {
                    loginState = viewModelForm.getValue();

                    // LoginState != null
                    boolean loginStateJavaLangObjectNull = (loginState) != (null);
                    if (loginStateJavaLangObjectNull) {



                        loginState.setEmail(((java.lang.String) (emailFieldValue)));
                    }
                }
            }
        }
    };

    static {
        // Eight binding slots: the toolbar include at index 4 and three id-only views at indexes 5
        // to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0
                , new java.lang.String[]{"toolbar_blink_basic"}
                , new int[]{4}
                , new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.subHeader, 6);
        sViewsWithIds.put(R.id.passwordLabel, 7);
    }

    public ForgotPasswordBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // Declares 3 observable local slots and passes the submit button, email field, id-only
        // text views and toolbar binding to the base class by their mapped indexes.
        super(bindingComponent, root, 3


                , (Button) bindings[2]
                , (EditText) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ToolbarBlinkBasicBinding) bindings[4]
        );
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setContainedBinding(this.stateBinding);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // initialize invalidate flag
        invalidateAll();
    }

    /**
     * Only a whole-object toolbar change sets 0x1, and no mask tests that bit. The toolbar is
     * refreshed by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeIncludedLayout(ToolbarBlinkBasicBinding IncBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 (the LiveData emitted) sets 0x4, which is part of every form mask. Id 87 sets 0x40
     * here as in onChangeModelValue, so the progress bar and submit button react to either source.
     */
    private boolean onChangeModelData(LiveData<LoginState> ModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 85, 86 and 87 map to 0x10, 0x20 and 0x40. 0x10 gates the email text, 0x20 the validity
     * check, and 0x40 both the validity check and the progress bar.
     */
    private boolean onChangeModelValue(LoginState ModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.stateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x8 is in every form mask, so a new view model re-registers the form LiveData and its value
     * and refreshes all three bound views.
     */
    @Override
    public void setViewModel(@Nullable final ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    /**
     * 0x80 alone is enough: every mask contains it, and it is the only bit that attaches the click
     * listener and the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        this.stateBinding.invalidateAll();
        requestRebind();
    }

    /**
     * sourceId is ignored because only one handler exists. The click does nothing while no view
     * model is set.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        // localize variables for thread safety
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (mViewModel) != (null);
        // viewModel
        final ForgotPasswordViewModel viewModel = this.mViewModel;


        if (viewModelJavaLangObjectNull) {

            viewModel.requestPasswordReset();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // form
        LoginState form = null;
        // form.getEmail()
        java.lang.String formEmail = null;
        // form.isValid()
        boolean formIsValid = false;
        // viewModel
        ForgotPasswordViewModel viewModel = this.mViewModel;
        // form.isProcessing()
        boolean formIsProcessing = false;
        // viewModel.getForm()
        LiveData<LoginState> viewModelForm = null;


        // 0xfe is every bit except the toolbar's 0x1.
        if ((dirtyFlags & 0xfeL) != 0) {


            if (viewModel != null) {
                viewModelForm = viewModel.getForm();
            }
            updateLiveDataRegistration(2, viewModelForm);



            if (viewModelForm != null) {
                form = viewModelForm.getValue();
            }
            updateRegistration(1, form);


            if ((dirtyFlags & 0x9eL) != 0) {


                if (form != null) {
                    // read form.getEmail()
                    formEmail = form.getEmail();
                }
            }
            if ((dirtyFlags & 0xceL) != 0) {


                if (form != null) {
                    // read form.isProcessing()
                    formIsProcessing = form.isProcessing();
                }
            }
            // Validity is evaluated under 0xee, which includes 0x40 as well as 0x20, because the
            // enabled state also depends on processing.
            if ((dirtyFlags & 0xeeL) != 0) {


                if (form != null) {
                    // read form.isValid()
                    formIsValid = form.isValid();
                }
                // Records in the local copy which side of valid ? !processing : false is needed.
                // 0x200 marks the valid case, so processing is consulted below only when it can
                // change the result.
                if ((dirtyFlags & 0xeeL) != 0) {
                    if (formIsValid) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // !form.isProcessing()
        boolean formNotProcessing = false;

        // isProcessing is read again because the earlier read runs only under 0xce. If only id 86
        // changed (flags 0x20), 0xce is skipped and formIsProcessing would still be its default
        // false. Example: valid and processing gives 0x200, formNotProcessing false, and the
        // button stays disabled.
        if ((dirtyFlags & 0x200L) != 0) {
            // read !form.isProcessing()
            if (form != null) {
                formIsProcessing = form.isProcessing();
            }
            formNotProcessing = !formIsProcessing;
        }

        // form.isValid() ? !form.isProcessing() : false
        boolean submitEnabled = false;
        if ((dirtyFlags & 0xeeL) != 0) {
            submitEnabled = formIsValid ? formNotProcessing : false;
        }
        if ((dirtyFlags & 0xeeL) != 0) {

            this.submitButton.setEnabled(submitEnabled);
        }
        // Wires the click listener and the email watcher once per full rebind. passwordCallback is
        // passed as the attribute-changed listener, so it runs on each text change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.submitButton.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, passwordCallback);

        }
        if ((dirtyFlags & 0x9eL) != 0) {

            // TextViewBindingAdapter.setText skips unchanged text, so echoing the email back after
            // passwordCallback writes it does not reset the field.
            TextViewBindingAdapter.setText(this.emailField, formEmail);
        }
        if ((dirtyFlags & 0xceL) != 0) {

            ViewBindings.setVisible(this.progressBar, formIsProcessing);
        }
        ViewDataBinding.executeBindingsOn(stateBinding);
    }

    /**
     * Only id 261 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot indexes here match the updateLiveDataRegistration(2, …) and updateRegistration(1, …)
     * calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((ToolbarBlinkBasicBinding) object, fieldId);
            case 1:
                return onChangeModelValue((LoginState) object, fieldId);
            case 2:
                return onChangeModelData((LiveData<LoginState>) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to the toolbar binding, since each binding's LiveData registrations only
     * observe once that binding has an owner.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stateBinding.setLifecycleOwner(lifecycleOwner);
    }

}
