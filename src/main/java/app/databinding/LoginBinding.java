/*
 * Binds the login form to a LoginViewModel by reading the view model's LiveData of LoginFormState.
 * executeBindings writes text, input types, the visibility of five form views, the eye icon, the
 * checkbox, the login button's enabled state and seven click listeners. Each form-state property
 * change sets its own dirty bit through onChangeFormStateValue, and each view write is guarded by
 * a mask, so a pass rewrites only the views that depend on that bit. User edits flow back through
 * three inverse listeners into the current form state. The included toolbar binding gets the same
 * invalidation, pending checks, lifecycle owner and execution.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.shared.authentication.login.LoginFormState;
import com.lanrono.blinkandroid.shared.authentication.login.LoginViewModel;

/**
 * Binds the login layout: three two-way fields push edits back into the form state, and executeBindings() writes
 * only the views whose dirty bits are set.
 */
public class LoginBinding extends LoginFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots in all. The included toolbar_blink_basic layout sits in slot 12, under the view
        // in slot 0.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(
            0,
            new String[] {"toolbar_blink_basic"},
            new int[] {12},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 13 to 15.
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.headerText, 13);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.progressBar, 14);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.createAccountLabel, 15);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Held by this class rather than the superclass. It receives both the eye icon and the help
     * click listener.
     */
    private final ImageView passwordVisibilityToggle;
    /**
     * Copies the username input's text into the current form state. If the view model, its
     * LiveData or the LiveData's value is null, the edit is dropped without error.
     */
    private InverseBindingListener usernameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameStringValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.usernameInput);
            LoginViewModel viewModelFormState = LoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelFormState) != (null);
            if (viewModelJavaLangObjectNull) {
                LiveData<LoginFormState> viewModelFormStateGetValue = viewModelFormState.getFormState();
                boolean viewModelFormStateGetValueJavaLangObjectNull = (viewModelFormStateGetValue) != (null);
                if (viewModelFormStateGetValueJavaLangObjectNull) {
                    LoginFormState viewModelFormStateValue = viewModelFormStateGetValue.getValue();
                    boolean viewModelFormStateValueJavaLangObjectNull = (viewModelFormStateValue) != (null);
                    if (viewModelFormStateValueJavaLangObjectNull) {
                        viewModelFormStateValue.setUsername(usernameStringValue);
                    }
                }
            }
        }
    };

    /**
     * Follows the same null-guarded path as the username callback, but for the password input.
     */
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordStringValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LoginBinding.this.passwordInput);
            LoginViewModel viewModelFormState = LoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelFormState) != (null);
            if (viewModelJavaLangObjectNull) {
                LiveData<LoginFormState> viewModelFormStateGetValue = viewModelFormState.getFormState();
                boolean viewModelFormStateGetValueJavaLangObjectNull = (viewModelFormStateGetValue) != (null);
                if (viewModelFormStateGetValueJavaLangObjectNull) {
                    LoginFormState viewModelFormStateValue = viewModelFormStateGetValue.getValue();
                    boolean viewModelFormStateValueJavaLangObjectNull = (viewModelFormStateValue) != (null);
                    if (viewModelFormStateValueJavaLangObjectNull) {
                        viewModelFormStateValue.setPassword(passwordStringValue);
                    }
                }
            }
        }
    };

    /**
     * Copies the checkbox's checked state into the form state's rememberDevice, using the same
     * null guards as the text callbacks.
     */
    private InverseBindingListener rememberDeviceCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean rememberDeviceValue = LoginBinding.this.rememberMeCheckBox.isChecked();
            LoginViewModel viewModelFormState = LoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelFormState) != (null);
            if (viewModelJavaLangObjectNull) {
                LiveData<LoginFormState> viewModelFormStateGetValue = viewModelFormState.getFormState();
                boolean viewModelFormStateGetValueJavaLangObjectNull = (viewModelFormStateGetValue) != (null);
                if (viewModelFormStateGetValueJavaLangObjectNull) {
                    LoginFormState viewModelFormStateValue = viewModelFormStateGetValue.getValue();
                    boolean viewModelFormStateValueJavaLangObjectNull = (viewModelFormStateValue) != (null);
                    if (viewModelFormStateValueJavaLangObjectNull) {
                        viewModelFormStateValue.setRememberDevice(rememberDeviceValue);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the first pass rebinds everything; invalidateAll() then narrows it to the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200000 is the bit every check in executeBindings() includes, so setting it alone forces
                // every view to be rewritten, and it is the only bit that attaches the inverse
                // listeners.
                this.dirtyFlags = 0x200000L;
        }
        // Forwards the invalidation so the included toolbar also rebinds fully.
        this.toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setRememberMeClickListener(View.OnClickListener listener) {
        // Mask 0x200020 in executeBindings attaches this listener to loginTitle on this bit or on
        // a full rebind.
        this.rememberMeListener = listener;
        synchronized(this) {
            // Each setter ORs in its own bit so executeBindings() rebinds only that listener's view; the number
            // passed to notifyPropertyChanged is that property's id.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setSignUpClickListener(View.OnClickListener listener) {
        this.signUpListener = listener;
        synchronized(this) {
            // 0x100 is tested only by mask 0x200100, which attaches this listener to
            // passwordLabel.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setLoginClickListener(View.OnClickListener listener) {
        this.loginListener = listener;
        synchronized(this) {
            // 0x40 is tested only by mask 0x200040, which attaches this listener to loginButton.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setForgotPasswordClickListener(View.OnClickListener listener) {
        this.forgotPasswordListener = listener;
        synchronized(this) {
            // 0x10 is tested only by mask 0x200010, which attaches this listener to signUpText.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setHelpClickListener(View.OnClickListener listener) {
        this.helpListener = listener;
        synchronized(this) {
            // 0x8 is tested only by mask 0x200008, which attaches this listener to
            // passwordVisibilityToggle.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        // Only the reference is stored here. Observation moves to the new view model's LiveData
        // when the next pass re-registers local fields 1 and 0.
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model can change every derived value; 0x400 is part of every form-state
            // mask in executeBindings().
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Dispatches by variable id; each id matches the one its setter passes to
        // notifyPropertyChanged. Unknown ids return false.
        boolean variableSet = true;
        if (157 == variableId) {
            setRememberMeClickListener((View.OnClickListener) variable);
        } else if (161 == variableId) {
            setSignUpClickListener((View.OnClickListener) variable);
        } else if (165 == variableId) {
            setLoginClickListener((View.OnClickListener) variable);
        } else if (170 == variableId) {
            setForgotPasswordClickListener((View.OnClickListener) variable);
        } else if (179 == variableId) {
            setHelpClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LoginFormState value, 1 is its LiveData and 2 is the included
        // toolbar binding.
        switch (localFieldId) {
        case 0 :
            return onChangeFormStateValue((LoginFormState) object, fieldId);
        case 1 :
            return onChangeFormState((LiveData<LoginFormState>) object, fieldId);
        case 2 :
            return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed form state property as dirty.
    private boolean onChangeFormStateValue(LoginFormState formState, int fieldId) {
        // Field id 0 means the whole form state changed. It sets 0x1, which is in every form-state
        // mask, so every derived view is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    // 0x800 appears only in mask 0x200c03, so only the title string on
                    // usernameLabel is reloaded.
                    dirtyFlags |= 0x800L;
                    return true;
            }
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    // 0x1000 reaches only mask 0x201403, which is the username input type.
                    dirtyFlags |= 0x1000L;
                    return true;
            }
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    // 0x2000 reaches only mask 0x202403, which is the username text.
                    dirtyFlags |= 0x2000L;
                    return true;
            }
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    // 0x4000 reaches only mask 0x204403, which is the visibility of the five form
                    // views.
                    dirtyFlags |= 0x4000L;
                    return true;
            }
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    // 0x8000 reaches only mask 0x208403, which covers both the eye icon and the
                    // password input type.
                    dirtyFlags |= 0x8000L;
                    return true;
            }
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    // 0x10000 reaches only mask 0x210403, the password text. For example, 0x10000
                    // & 0x220403 = 0, so the checkbox is left untouched.
                    dirtyFlags |= 0x10000L;
                    return true;
            }
        }
        else if (fieldId == 209) {
            synchronized(this) {
                    // 0x20000 reaches only mask 0x220403, which is the checkbox's checked state.
                    dirtyFlags |= 0x20000L;
                    return true;
            }
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    // 0x40000 reaches only mask 0x240403, which is whether the login button is
                    // enabled.
                    dirtyFlags |= 0x40000L;
                    return true;
            }
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    // 0x80000 reaches only mask 0x280403, which is the start drawable on
                    // signUpText.
                    dirtyFlags |= 0x80000L;
                    return true;
            }
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    // 0x100000 reaches only mask 0x300403, which is the hint string written as
                    // signUpText's text.
                    dirtyFlags |= 0x100000L;
                    return true;
            }
        }
        // Any other property id returns false and causes no rebind.
        return false;

        }
    /**
     * Handles the LiveData registered as local field 1. A new value (field 0) sets 0x2, which is
     * in every form-state mask. Ids 77 and 220 set the same bits as the matching form-state
     * properties.
     */
    private boolean onChangeFormState(LiveData<LoginFormState> formState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
                    return true;
            }
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
                    return true;
            }
        }
        return false;

        }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding toolbar, int fieldId) {
        // Bit 0x4 only makes this binding request a pass. The toolbar's views are updated by the
        // executeBindingsOn call at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;

        }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included toolbar observes its LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0, the bound views at 1 to 11, the toolbar at 12 and the id-only
        // views at 13 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: the form-state value, its LiveData and the toolbar.
        super(bindingComponent, root, 3
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (ToolbarBlinkBasicBinding) bindings[12]
            , (TextView) bindings[10]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[14]
            , (CheckBox) bindings[6]
            , (TextView) bindings[7]
            , (Button) bindings[9]
           );
        this.loginTitle.setTag(null);
        this.usernameInput.setTag(null);
        this.usernameLabel.setTag(null);
        this.passwordLabel.setTag(null);
        // Registers the toolbar as a child binding so its changes are routed back here through
        // onFieldChange.
        setContainedBinding(this.toolbar);
        // Containing Views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordVisibilityToggle = (ImageView) bindings[5];
        this.passwordVisibilityToggle.setTag(null);
        this.signUpText.setTag(null);
        this.passwordInput.setTag(null);
        this.showPasswordText.setTag(null);
        this.rememberMeCheckBox.setTag(null);
        this.helpText.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the flags under the lock, so a change that arrives mid-pass sets
            // bits for the next pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener helpClickListener = this.helpListener;
        View.OnClickListener forgotPasswordClickListener = this.forgotPasswordListener;
        View.OnClickListener rememberMeClickListener = this.rememberMeListener;
        View.OnClickListener loginClickListener = this.loginListener;
        View.OnClickListener backClickListener = this.backListener;
        View.OnClickListener signUpClickListener = this.signUpListener;
        View.OnClickListener showPasswordClickListener = this.showPasswordListener;
        LoginViewModel viewModel = this.viewModel;
        Drawable iconDrawable;
        String titleString;
        String username;
        boolean loginEnabled;
        String password;
        boolean rememberDevice;
        int formVisibility;
        Drawable passwordToggleDrawable;
        int passwordInputType;
        int usernameInputType;
        String hintString;

        // 0x3ffc03 is the union of every form-state mask. A pass caused only by a listener setter
        // skips the view-model reads and never writes the defaults set below.
        if ((dirtyFlags & 0x3ffc03L) != 0) {
            LiveData<LoginFormState> viewModelFormState;
            if (viewModel != null) {
                // read viewModel.formState
                viewModelFormState = viewModel.getFormState();
            } else {
                viewModelFormState = null;
            }
            // Re-registered on each such pass, so observation follows the current view model's
            // LiveData and stops when there is none.
            updateLiveDataRegistration(1, viewModelFormState);

            LoginFormState viewModelFormStateValue;
            if (viewModelFormState != null) {
                // read viewModel.formState.getValue()
                viewModelFormStateValue = viewModelFormState.getValue();
            } else {
                viewModelFormStateValue = null;
            }
            // Registers the current value as local field 0 so its property changes reach
            // onChangeFormStateValue. Because it is read after the LiveData, a newly posted value
            // is observed from this pass on.
            updateRegistration(0, viewModelFormStateValue);

            // A property is read only when its mask is hit and a form state exists. For example,
            // after setViewModel alone the flags are 0x400, which matches 0x210403, so the
            // password is read.
            if (((dirtyFlags & 0x210403L) != 0) && (viewModelFormStateValue != null)) {
                password = viewModelFormStateValue.getPassword();
            } else {
                password = null;
            }
            if (((dirtyFlags & 0x220403L) != 0) && (viewModelFormStateValue != null)) {
                rememberDevice = viewModelFormStateValue.getRememberDevice();
            } else {
                rememberDevice = false;
            }

            long formVisibleFlags = dirtyFlags & 0x204403L;
            if (formVisibleFlags != 0) {
                boolean formVisible;
                if (viewModelFormStateValue != null) {
                    formVisible = viewModelFormStateValue.isFormVisible();
                } else {
                    formVisible = false;
                }
                if (formVisibleFlags != 0) {
                    dirtyFlags |= formVisible ? 0x8000000L : 0x4000000L;
                }
                // Without a form state, visible is false, so the five form views get View.GONE.
                formVisibility = formVisible ? View.VISIBLE : View.GONE;
            } else {
                formVisibility = 0;
            }

            if ((dirtyFlags & 0x280403L) != 0) {
                int iconRes = viewModelFormStateValue != null ? viewModelFormStateValue.getIconRes() : 0;
                iconDrawable = getRoot().getContext().getDrawable(iconRes);
            } else {
                iconDrawable = null;
            }

            if ((dirtyFlags & 0x240403L) != 0) {
                // safeUnbox turns a null Boolean into false, and so does a missing form state,
                // which leaves the button disabled.
                loginEnabled = ViewDataBinding.safeUnbox(viewModelFormStateValue != null ? viewModelFormStateValue.isLoginEnabled() : null);
            } else {
                loginEnabled = false;
            }

            if ((dirtyFlags & 0x200c03L) != 0) {
                int titleRes = viewModelFormStateValue != null ? viewModelFormStateValue.getTitleRes() : 0;
                titleString = getRoot().getContext().getString(titleRes);
            } else {
                titleString = null;
            }

            if ((dirtyFlags & 0x300403L) != 0) {
                int hintRes = viewModelFormStateValue != null ? viewModelFormStateValue.getHintRes() : 0;
                hintString = getRoot().getContext().getString(hintRes);
            } else {
                hintString = null;
            }

            // One read of getShouldShowPassword feeds both the eye icon and the input type, so the
            // two always switch together.
            long showPasswordFlags = dirtyFlags & 0x208403L;
            if (showPasswordFlags != 0) {
                boolean shouldShowPassword;
                if (viewModelFormStateValue != null) {
                    shouldShowPassword = viewModelFormStateValue.getShouldShowPassword();
                } else {
                    shouldShowPassword = false;
                }
                if (showPasswordFlags != 0) {
                    if (shouldShowPassword) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 1 is plain text, 129 is a hidden password
                passwordInputType = shouldShowPassword ? 1 : 129;
                // AppCompatResources loads the icon through the toggle's own context.
                passwordToggleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordVisibilityToggle.getContext(),
                        shouldShowPassword ? com.lanrono.blinkandroid.R.drawable.ic_eye_disabled
                        : com.lanrono.blinkandroid.R.drawable.ic_eye);
            } else {
                passwordToggleDrawable = null;
                passwordInputType = 0;
            }

            usernameInputType = ((dirtyFlags & 0x201403L) != 0) && (viewModelFormStateValue != null) ? viewModelFormStateValue.getInputType() : 0;

            if (((dirtyFlags & 0x202403L) != 0) && (viewModelFormStateValue != null)) {
                username = viewModelFormStateValue.getUsername();
            } else {
                username = null;
            }
        } else {
            // These defaults only satisfy definite assignment. Every view write that would use
            // them has a mask inside 0x3ffc03, so none of those writes runs in this case.
            titleString = null;
            hintString = null;
            passwordToggleDrawable = null;
            passwordInputType = 0;
            username = null;
            iconDrawable = null;
            formVisibility = 0;
            usernameInputType = 0;
            rememberDevice = false;
            loginEnabled = false;
            password = null;
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // Attaches the listener from setRememberMeClickListener to loginTitle on bit 0x20 or
            // on a full rebind.
            this.loginTitle.setOnClickListener(rememberMeClickListener);
        }
        // These input-type setters only run when ViewDataBinding.getBuildSdkInt() returns at least 3.
        if ((dirtyFlags & 0x201403L) != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.usernameInput.setInputType(usernameInputType);
        }
        if ((dirtyFlags & 0x200080L) != 0) {
            // Bit 0x80 belongs to the back listener, which is attached to usernameInput.
            this.usernameInput.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x202403L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, username);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // The watchers pass null for the before, on and after callbacks and report each text
            // change only through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberMeCheckBox, null, rememberDeviceCallback);
        }
        if ((dirtyFlags & 0x200c03L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameLabel, titleString);
        }
        if ((dirtyFlags & 0x200100L) != 0) {
            // The sign-up listener, bit 0x100, is attached to passwordLabel.
            this.passwordLabel.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x204403L) != 0) {
            // The five views share one visibility value, so they appear and vanish together.
            this.passwordLabel.setVisibility(formVisibility);
            this.passwordInput.setVisibility(formVisibility);
            this.showPasswordText.setVisibility(formVisibility);
            this.rememberMeCheckBox.setVisibility(formVisibility);
            this.helpText.setVisibility(formVisibility);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            // The help listener is attached to the eye toggle image.
            this.passwordVisibilityToggle.setOnClickListener(helpClickListener);
        }
        if ((dirtyFlags & 0x208403L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.passwordVisibilityToggle, passwordToggleDrawable);
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.passwordInput.setInputType(passwordInputType);
            }
        }
        if ((dirtyFlags & 0x280403L) != 0) {
            // The icon resolved from getIconRes becomes signUpText's start drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.signUpText, iconDrawable);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            // The forgot-password listener is attached to signUpText.
            this.signUpText.setOnClickListener(forgotPasswordClickListener);
        }
        if ((dirtyFlags & 0x300403L) != 0) {
            // signUpText gets the hint string as its text, in addition to the start drawable set
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpText, hintString);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            // Bit 0x200 belongs to the show-password listener, which is attached to passwordInput.
            this.passwordInput.setOnClickListener(showPasswordClickListener);
        }
        if ((dirtyFlags & 0x210403L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x220403L) != 0) {
            // setChecked writes the form state's value to the checkbox, and the user's taps come
            // back through rememberDeviceCallback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberMeCheckBox, rememberDevice);
        }
        if ((dirtyFlags & 0x240403L) != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
        }
        // Runs the included toolbar's own pending bindings in every pass, whatever bits were set
        // here.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

}
