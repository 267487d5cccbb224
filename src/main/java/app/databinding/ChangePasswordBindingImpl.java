/*
 * Keeps a change-password screen in sync with a ChangePasswordViewModel. It reads the form
 * LiveData from the view model, its current ChangePasswordForm value, and that form's password,
 * error and valid properties. It writes them into three EditTexts and the submit button, and each
 * EditText's edits go back to a form setter. Changes set bits in mDirtyFlags, and executeBindings
 * re-reads only the properties whose bit masks match. An included toolbar binding gets the same
 * lifecycle owner, invalidation and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.ui.changepassword.ChangePasswordForm;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.changepassword.ChangePasswordViewModel;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    /**
     * Declares one included layout, toolbar_blink_basic, nested in the root (slot 0). Its binding
     * lands in slot 5 of the 8-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, with no expression bound to them: passwordRequirements in slot 6 and
     * progressBar in slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[]{"toolbar_blink_basic"},
            new int[]{5}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordRequirements, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    private final ConstraintLayout constraintLayout;

    /**
     * mapBindings walks the inflated tree once and fills an 8-slot array: root at 0, bound views
     * at 1 to 4, the toolbar include at 5, and the id-only views at 6 and 7.
     */
    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: the form LiveData (0), the toolbar (1) and
        // the form value (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[7]
            , (Button) bindings[4]
            , (ToolbarBlinkBasicBinding) bindings[5]
            , (EditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view. The id-only views at
        // slots 6 and 7 are not tagged this way, so they are not cleared.
        this.newPasswordInput.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        // Registers the toolbar as a child binding, so its rebinding is driven from this binding.
        setContainedBinding(this.toolbarInclude);
        this.currentPasswordInput.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, because the constructor leaves no view populated.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x800, the full-bind bit, since every read mask in executeBindings
     * includes it. The included toolbar is invalidated along with this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local dirty bit is set or the included toolbar has its own
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The view model itself is not registered for change events. Setting it only raises bit 0x8,
     * which is part of the read masks, so the next pass re-reads the form and every form property.
     */
    @Override
    public void setViewModel(ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 261 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the toolbar so both bindings observe LiveData with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for id 261. Any other id is ignored and reported as false, so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change event to the handler for the observed slot. An unknown slot returns false,
     * which schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData<ChangePasswordForm>) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 2 :
                return onChangeViewModelState((ChangePasswordForm) object, fieldId);
        }
        return false;
    }
    /**
     * A new value emitted by the form LiveData (fieldId 0) sets bit 0x1. That bit is part of every
     * read mask, so all form properties are read again.
     */
    private boolean onChangeViewModelData(LiveData<ChangePasswordForm> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole form changed and sets 0x4, which every read mask covers. Each
     * listed property id sets one bit that gates exactly one read: 153 currentPasswordError
     * (0x10), 152 currentPassword (0x20), 146 newPasswordError (0x40), 145 newPassword (0x80), 55
     * confirmPasswordError (0x100), 54 confirmPassword (0x200) and 53 valid (0x400).
     */
    private boolean onChangeViewModelState(ChangePasswordForm ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the state to the views, using only the bits that are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelStateConfirmPasswordError = null;
        java.lang.Integer viewModelStateNewPasswordError = null;
        java.lang.String viewModelStateCurrentPassword = null;
        java.lang.Integer viewModelStateCurrentPasswordError = null;
        java.lang.String viewModelStateNewPassword = null;
        java.lang.String viewModelStateConfirmPassword = null;
        ChangePasswordForm viewModelValue = null;
        boolean viewModelStateValid = false;
        ChangePasswordViewModel viewModel = this.mViewModel;
        LiveData<ChangePasswordForm> viewModelData = null;

        // 0xffd is every bit except 0x2, so a change reported only by the toolbar does not re-read
        // the form.
        if ((dirtyFlags & 0xffdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.form
                    viewModelData = viewModel.getForm();
                }
                // Observes the LiveData in slot 0 so a new value calls onFieldChange(0). If the
                // view model is null, null is registered here.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.form.value
                    viewModelValue = viewModelData.getValue();
                }
                // Observes the form object in slot 2, so its property notifications arrive as
                // onChangeViewModelState. If there is no form, null is registered here.
                updateRegistration(2, viewModelValue);
                if (viewModelValue != null) {
                    // Each mask is 0x800 plus 0xd (view model, LiveData, whole form) plus one
                    // property bit. For example, fieldId 145 sets 0x80: 0x80 & 0xffd is nonzero,
                    // but only 0x88d matches, so only getNewPassword runs and only one EditText's
                    // text is set.
                    if ((dirtyFlags & 0x90dL) != 0) {
                        // read viewModel.form.value.confirmPasswordError
                        viewModelStateConfirmPasswordError = viewModelValue.getConfirmPasswordError();
                    }
                    if ((dirtyFlags & 0x84dL) != 0) {
                        // read viewModel.form.value.newPasswordError
                        viewModelStateNewPasswordError = viewModelValue.getNewPasswordError();
                    }
                    if ((dirtyFlags & 0x82dL) != 0) {
                        // read viewModel.form.value.currentPassword
                        viewModelStateCurrentPassword = viewModelValue.getCurrentPassword();
                    }
                    if ((dirtyFlags & 0x81dL) != 0) {
                        // read viewModel.form.value.currentPasswordError
                        viewModelStateCurrentPasswordError = viewModelValue.getCurrentPasswordError();
                    }
                    if ((dirtyFlags & 0x88dL) != 0) {
                        // read viewModel.form.value.newPassword
                        viewModelStateNewPassword = viewModelValue.getNewPassword();
                    }
                    if ((dirtyFlags & 0xa0dL) != 0) {
                        // read viewModel.form.value.confirmPassword
                        viewModelStateConfirmPassword = viewModelValue.getConfirmPassword();
                    }
                    if ((dirtyFlags & 0xc0dL) != 0) {
                        // read viewModel.form.value.valid
                        viewModelStateValid = viewModelValue.getValid();
                    }
                }
        }
        // safeUnbox turns a null error Integer into 0, so an absent form or a missing error passes
        // 0 to setErrorResource.
        if ((dirtyFlags & 0x81dL) != 0) {

            ViewBindings.setErrorResource(this.newPasswordInput, safeUnbox(viewModelStateCurrentPasswordError));
        }
        if ((dirtyFlags & 0x82dL) != 0) {

            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelStateCurrentPassword);
        }
        // Text watchers are attached only on a full bind (0x800), so they are installed once and
        // not re-added on each property change.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, currentPasswordChangedandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, newPasswordChangedandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordInput, null, null, null, confirmPasswordChangedandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x84dL) != 0) {

            ViewBindings.setErrorResource(this.confirmPasswordInput, safeUnbox(viewModelStateNewPasswordError));
        }
        if ((dirtyFlags & 0x88dL) != 0) {

            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelStateNewPassword);
        }
        // With no form, viewModelStateValid stays false, so the submit button is disabled.
        if ((dirtyFlags & 0xc0dL) != 0) {

            this.submitButton.setEnabled(viewModelStateValid);
        }
        if ((dirtyFlags & 0x90dL) != 0) {

            ViewBindings.setErrorResource(this.currentPasswordInput, safeUnbox(viewModelStateConfirmPasswordError));
        }
        if ((dirtyFlags & 0xa0dL) != 0) {

            TextViewBindingAdapter.setText(this.currentPasswordInput, viewModelStateConfirmPassword);
        }
        // Runs the toolbar's own pending bindings last, in the same pass as this layout.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
    /**
     * Copies an EditText's text into form.currentPassword. It walks view model, then form
     * LiveData, then the current form value, and stops silently at the first null, so an edit made
     * before a form exists is dropped.
     */
    private androidx.databinding.InverseBindingListener currentPasswordChangedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of newPasswordInput.getText()
            //         is ChangePasswordForm.currentPassword
            java.lang.String confirmPasswordInputTextString = TextViewBindingAdapter.getTextString(newPasswordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelDataJavaLangObjectNull = false;
            // viewModel.form.value != null
            boolean viewModelStateConfirmPasswordJavaLangObjectNull = false;
            // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it
            // partway through the null checks.
            ChangePasswordViewModel viewModel = ChangePasswordBindingImpl.this.mViewModel;
            // viewModel.form
            LiveData<ChangePasswordForm> viewModelData = null;
            // viewModel.form != null
            boolean viewModelDataValueJavaLangObjectNull = false;
            // viewModel.form.value
            ChangePasswordForm viewModelDataValue = null;



            viewModelDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDataJavaLangObjectNull) {


                viewModelData = viewModel.getForm();

                viewModelDataValueJavaLangObjectNull = (viewModelData) != (null);
                if (viewModelDataValueJavaLangObjectNull) {

                    viewModelDataValue = viewModelData.getValue();
                    viewModelStateConfirmPasswordJavaLangObjectNull = (viewModelDataValue) != (null);
                    if (viewModelStateConfirmPasswordJavaLangObjectNull) {




                        viewModelDataValue.setCurrentPassword(confirmPasswordInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Same walk as the first listener, but it writes the text through setNewPassword.
     */
    private androidx.databinding.InverseBindingListener newPasswordChangedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of confirmPasswordInput.getText()
            //         is ChangePasswordForm.newPassword
            java.lang.String confirmPasswordInputTextString = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelDataJavaLangObjectNull = false;
            // viewModel.form.value != null
            boolean viewModelStateNewPasswordJavaLangObjectNull = false;
            ChangePasswordViewModel viewModel = ChangePasswordBindingImpl.this.mViewModel;
            // viewModel.form
            LiveData<ChangePasswordForm> viewModelData = null;
            // viewModel.form != null
            boolean viewModelDataValueJavaLangObjectNull = false;
            // viewModel.form.value
            ChangePasswordForm viewModelDataValue = null;



            viewModelDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDataJavaLangObjectNull) {


                viewModelData = viewModel.getForm();

                viewModelDataValueJavaLangObjectNull = (viewModelData) != (null);
                if (viewModelDataValueJavaLangObjectNull) {

                    viewModelDataValue = viewModelData.getValue();
                    viewModelStateNewPasswordJavaLangObjectNull = (viewModelDataValue) != (null);
                    if (viewModelStateNewPasswordJavaLangObjectNull) {




                        viewModelDataValue.setNewPassword(confirmPasswordInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Same walk again, writing the text through setConfirmPassword.
     */
    private androidx.databinding.InverseBindingListener confirmPasswordChangedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of currentPasswordInput.getText()
            //         is ChangePasswordForm.confirmPassword
            java.lang.String confirmPasswordInputTextString = TextViewBindingAdapter.getTextString(currentPasswordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelDataJavaLangObjectNull = false;
            // viewModel.form.value != null
            boolean viewModelStateCurrentPasswordJavaLangObjectNull = false;
            ChangePasswordViewModel viewModel = ChangePasswordBindingImpl.this.mViewModel;
            // viewModel.form
            LiveData<ChangePasswordForm> viewModelData = null;
            // viewModel.form != null
            boolean viewModelDataValueJavaLangObjectNull = false;
            // viewModel.form.value
            ChangePasswordForm viewModelDataValue = null;



            viewModelDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDataJavaLangObjectNull) {


                viewModelData = viewModel.getForm();

                viewModelDataValueJavaLangObjectNull = (viewModelData) != (null);
                if (viewModelDataValueJavaLangObjectNull) {

                    viewModelDataValue = viewModelData.getValue();
                    viewModelStateCurrentPasswordJavaLangObjectNull = (viewModelDataValue) != (null);
                    if (viewModelStateCurrentPasswordJavaLangObjectNull) {




                        viewModelDataValue.setConfirmPassword(confirmPasswordInputTextString);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
