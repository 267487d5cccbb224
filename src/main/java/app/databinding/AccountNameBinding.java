/*
 * Keeps an account-name form in step with an AccountNameViewModel. The view model's LiveData of
 * AccountNameState supplies the first and last name texts, their error styling, a progress bar and
 * whether submitting is enabled, and two text watchers write typed names back into that state.
 * Setters and observer callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match. Each pass re-registers observers on whatever LiveData and state object the view model
 * currently exposes, and the included toolbar binding is invalidated, checked and rebound together
 * with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameState;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameViewModel;

/**
 * Bit layout of mDirtyFlags: 0x1 toolbar, 0x2 the state object, 0x4 its LiveData, 0x8
 * clickHandler, 0x10 viewModel, and 0x20 to 0x400 single state properties (first name error, first
 * name, last name error, last name, valid, loading). Bit 0x800 means a full rebind. Bits from
 * 0x1000 up are only set on the local copy inside executeBindings, to record which branch of a
 * condition was taken. The field starts with every bit set, and every access after construction
 * goes through synchronized(this).
 */
public class AccountNameBinding extends FragmentAccountNameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots, matching the count passed to mapBindings. Slot 0 is the root
        // ConstraintLayout, which contains the included toolbar layout bound into slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_blink_basic"},
            new int[] {7},
            new int[] {com.lanrono.blinkandroid.R.layout.toolbar_blink_basic});
        // Views that carry no binding tag are found by id instead. The header TextView lands in
        // slot 8; it is only handed to the base class and is never updated by this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.header, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Slot 6; its visibility is driven from the state's loading flag in executeBindings.
     */
    @NonNull
    private final android.widget.ProgressBar mProgressBar;

    /**
     * Two-way path for the first name: after the user edits nameInput, it copies the field's text
     * into the current AccountNameState by mutating that object in place, without posting a new
     * value to the LiveData. If the view model, its LiveData or the LiveData's value is null, the
     * edit is dropped and nothing is stored. The watcher is attached to the field only during a
     * full rebind.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener firstNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccountNameState().getFirstName()
            //         is viewModel.getAccountNameState().setFirstName((java.lang.String))
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            AccountNameViewModel viewModel = AccountNameBinding.this.viewModel;
            // viewModel.getAccountNameState()
            LiveData<AccountNameState> viewModelGetAccountNameState = null;
            // viewModel.getAccountNameState().getValue()
            AccountNameState accountNameState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAccountNameState() != null
            boolean viewModelGetAccountNameStateJavaLangObjectNull = false;
            // viewModel.getAccountNameState().getValue() != null
            boolean viewModelGetAccountNameStateValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGetAccountNameState = viewModel.getAccountNameState();

                viewModelGetAccountNameStateJavaLangObjectNull = (viewModelGetAccountNameState) != (null);
                if (viewModelGetAccountNameStateJavaLangObjectNull) {

                    accountNameState = viewModelGetAccountNameState.getValue();

                    viewModelGetAccountNameStateValueJavaLangObjectNull = (accountNameState) != (null);
                    if (viewModelGetAccountNameStateValueJavaLangObjectNull) {

                        // If this setter raises a change for the first-name property,
                        // onChangeViewModelState turns it into bit 0x40, and the text is pushed
                        // back to the field on the next pass.
                        accountNameState.setFirstName(((java.lang.String)(callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Mirror of firstNameWatcher for lastNameInput. It stores the text through setLastName under
     * the same three null checks, and drops the edit when any of them fails.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener lastNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccountNameState().getLastName()
            //         is viewModel.getAccountNameState().setLastName((java.lang.String))
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameInput);
            // localize variables for thread safety
            // viewModel
            AccountNameViewModel viewModel = AccountNameBinding.this.viewModel;
            // viewModel.getAccountNameState()
            LiveData<AccountNameState> viewModelGetAccountNameState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAccountNameState() != null
            boolean viewModelGetAccountNameStateJavaLangObjectNull = false;
            // viewModel.getAccountNameState().getValue()
            AccountNameState accountNameState = null;
            // viewModel.getAccountNameState().getValue() != null
            boolean viewModelGetAccountNameStateValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGetAccountNameState = viewModel.getAccountNameState();

                viewModelGetAccountNameStateJavaLangObjectNull = (viewModelGetAccountNameState) != (null);
                if (viewModelGetAccountNameStateJavaLangObjectNull) {

                    accountNameState = viewModelGetAccountNameState.getValue();

                    viewModelGetAccountNameStateValueJavaLangObjectNull = (accountNameState) != (null);
                    if (viewModelGetAccountNameStateValueJavaLangObjectNull) {

                        accountNameState.setLastName(((java.lang.String)(callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree and fills a nine-element array by tag, by id and by
     * include; the private constructor then unpacks that array by slot index.
     */
    public AccountNameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives the base class three observer slots, matching localFieldId 0 (toolbar), 1
        // (state object) and 2 (its LiveData) in onFieldChange. The remaining arguments hand the
        // mapped views to the base class fields by slot index.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (ToolbarBlinkBasicBinding) bindings[7]
            );
        // The tags served only to locate these views during mapBindings, and they are cleared now
        // that the references are held.
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.titleText.setTag(null);
        this.lastNameInput.setTag(null);
        this.errorText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (android.widget.ProgressBar) bindings[6];
        this.mProgressBar.setTag(null);
        // Registers the included toolbar binding with this one. The overrides of invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings each forward to it as well.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so that it can be looked up from the view later.
        setRootTag(root);
        // Runs last, once every view and watcher field is in place. It replaces the all-ones
        // initial flags with the single full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 0x800 is part of every mask in executeBindings, so this one
        // bit alone refreshes every view and also attaches the two text watchers.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either this binding or the toolbar still has unapplied flags. The lock guards
        // only the read of this binding's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a layout variable to its setter by id. Any other id returns false and leaves
        // every field unchanged.
        if (156 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (261 == variableId) {
            setViewModel((AccountNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData inside the toolbar is observed with the same owner as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches an observer callback by slot: 0 is the toolbar, 1 the AccountNameState and 2
        // the LiveData holding it. Returning true marks a change, and the base class then
        // schedules a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBlinkBasicBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((AccountNameState) object, fieldId);
            case 2 :
                return onChangeViewModelData((LiveData<AccountNameState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBlinkBasicBinding Toolbar, int fieldId) {
        // Only a whole-object change (fieldId 0) counts here. Bit 0x1 appears in no mask of
        // executeBindings, so it only keeps hasPendingBindings true until the next pass runs
        // executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(AccountNameState ViewModelState, int fieldId) {
        // fieldId 0 means every property may have changed; it sets 0x2, which is in every
        // state-driven mask. Each other id sets one property's bit, so only that property's views
        // refresh. Example: a first-name-error change (19) sets 0x20. Since 0x20 & 0x836 is
        // non-zero, the first name background and the title color update. Since 0x20 & 0x856 is
        // zero, the first name text is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // first name error
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // first name
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // last name error
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // last name
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // valid
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // loading
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<AccountNameState> ViewModelData, int fieldId) {
        // A new LiveData value arrives as fieldId 0 and sets 0x4, which, like 0x2, reaches every
        // state-driven mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        // The handler is only stored and flagged here. It reaches submitButton in the next
        // executeBindings, through mask 0x808.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Several setters called before the rebind runs merge into a single pass, because each of
        // them only ORs its bit into mDirtyFlags.
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AccountNameViewModel ViewModel) {
        // A new view model sets 0x10, which is present in every state-driven mask. The next pass
        // therefore re-reads its LiveData and moves both observers onto it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. Flags raised while this pass runs land in mDirtyFlags
        // again and trigger a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each of these results is computed in the first block and applied in the second under the
        // same mask. When that mask does not match, the result keeps its default (0, null or
        // false) and is not applied.
        int colorFromResourceIdFirstNameInputContextGetColorR_color_warning_v100ColorFromResourceIdNameInputContextGetColorR_color_tertiary_v80FirstNameGetFirstNameError = 0;
        android.graphics.drawable.Drawable firstNameInputBackgroundFirstNameNameInputContextGetDrawableFirstNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input = null;
        boolean textViewTextViewModelAccountNameStateIsLoading = false;
        int firstNameInputColorFromResourceIdLastNameInputContextGetColorR_color_warning_v100ColorFromResourceIdLastNameInputContextGetColorR_color_tertiary_v80LastNameGetLastNameError = 0;
        android.graphics.drawable.Drawable lastNameInputBackgroundLastNameNameInputContextGetDrawableLastNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input = null;
        boolean viewModelAccountNameStateIsValidViewModelAccountNameStateIsLoadingIsValid = false;
        // localize variables for thread safety
        // clickHandler
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // viewModel
        AccountNameViewModel viewModel = this.viewModel;
        // viewModel.getAccountNameState()
        LiveData<AccountNameState> viewModelGetAccountNameState = null;
        // viewModel.getAccountNameState().getValue()
        AccountNameState accountNameState = null;
        // viewModel.getAccountNameState().getValue().isFirstNameError()
        boolean accountNameStateFirstNameError = false;
        // viewModel.getAccountNameState().getValue().getFirstName()
        java.lang.String accountNameStateFirstName = null;
        // viewModel.getAccountNameState().getValue().isLastNameError()
        boolean accountNameStateLastNameError = false;
        // viewModel.getAccountNameState().getValue().isValid()
        boolean accountNameStateIsValid = false;
        // !viewModel.getAccountNameState().getValue().isLoading()
        boolean accountNameStateNotLoading = false;
        // viewModel.getAccountNameState().getValue().getLastName()
        java.lang.String accountNameStateLastName = null;

        // 0xff6 covers every bit except the toolbar (0x1) and the click handler (0x8). Only when
        // one of them is set are the view model, its LiveData and the state read.
        if ((dirtyFlags & 0xff6L) != 0) {

            if (viewModel != null) {
                // read viewModel.getAccountNameState()
                viewModelGetAccountNameState = viewModel.getAccountNameState();
            }
            // Moves slot 2's observer to the LiveData the view model exposes now. When the view
            // model or its LiveData is null, null is passed and the old observer is dropped, so a
            // replaced LiveData no longer reaches this binding.
            updateLiveDataRegistration(2, viewModelGetAccountNameState);

            if (viewModelGetAccountNameState != null) {
                // read viewModel.getAccountNameState().getValue()
                accountNameState = viewModelGetAccountNameState.getValue();
            }
            // Does the same for slot 1 and the state object itself, so that property changes
            // raised by the current AccountNameState arrive in onChangeViewModelState.
            updateRegistration(1, accountNameState);

            if ((dirtyFlags & 0x836L) != 0) {
                    // With no state, the error flag stays false, and the normal color and
                    // background are used.
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().isFirstNameError()
                        accountNameStateFirstNameError = accountNameState.isFirstNameError();
                    }
                if((dirtyFlags & 0x836L) != 0) {
                    if(accountNameStateFirstNameError) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                // The title color follows the first name error flag: warning_v100 when the flag is
                // set, tertiary_v80 otherwise. The input background swaps the same way, loaded
                // through AppCompatResources against the field's own context.
                colorFromResourceIdFirstNameInputContextGetColorR_color_warning_v100ColorFromResourceIdNameInputContextGetColorR_color_tertiary_v80FirstNameGetFirstNameError = (accountNameStateFirstNameError) ? getColorFromResource(titleText, R.color.warning_v100) : getColorFromResource(titleText, R.color.tertiary_v80);
                firstNameInputBackgroundFirstNameNameInputContextGetDrawableFirstNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input = (accountNameStateFirstNameError) ? AppCompatResources.getDrawable(nameInput.getContext(), R.drawable.background_user_input_error) : AppCompatResources.getDrawable(nameInput.getContext(), R.drawable.background_user_input);
            }
            if ((dirtyFlags & 0x856L) != 0) {
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().getFirstName()
                        accountNameStateFirstName = accountNameState.getFirstName();
                    }
            }
            if ((dirtyFlags & 0xc16L) != 0) {
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().isLoading()
                        textViewTextViewModelAccountNameStateIsLoading = accountNameState.isLoading();
                    }
            }
            if ((dirtyFlags & 0x896L) != 0) {
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().isLastNameError()
                        accountNameStateLastNameError = accountNameState.isLastNameError();
                    }
                if((dirtyFlags & 0x896L) != 0) {
                    if(accountNameStateLastNameError) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                // Makes the same two choices, color and background, driven by the last name error
                // flag.
                firstNameInputColorFromResourceIdLastNameInputContextGetColorR_color_warning_v100ColorFromResourceIdLastNameInputContextGetColorR_color_tertiary_v80LastNameGetLastNameError = (accountNameStateLastNameError) ? getColorFromResource(errorText, R.color.warning_v100) : getColorFromResource(errorText, R.color.tertiary_v80);
                lastNameInputBackgroundLastNameNameInputContextGetDrawableLastNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input = (accountNameStateLastNameError) ? AppCompatResources.getDrawable(lastNameInput.getContext(), R.drawable.background_user_input_error) : AppCompatResources.getDrawable(lastNameInput.getContext(), R.drawable.background_user_input);
            }

            // 0xe16 joins the valid bit 0x200 and the loading bit 0x400, because the submit button
            // depends on both.
            if ((dirtyFlags & 0xe16L) != 0) {
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().isValid()
                        accountNameStateIsValid = accountNameState.isValid();
                    }
                // On the local copy, 0x20000 records that the state is valid, and the loading read
                // further down runs only in that case; 0x10000 marks the invalid branch.
                if((dirtyFlags & 0xe16L) != 0) {
                    if(accountNameStateIsValid) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x916L) != 0) {
                    if (accountNameState != null) {
                        // read viewModel.getAccountNameState().getValue().getLastName()
                        accountNameStateLastName = accountNameState.getLastName();
                    }
            }
        }

        // When the state is valid, isLoading is read again and negated; when it is invalid,
        // accountNameStateNotLoading stays false. Examples: valid true and loading true give
        // false, so the button is disabled. Valid true and loading false give true, so it is
        // enabled. Valid false disables it whatever loading is.
        if((dirtyFlags & 0x20000L) != 0) {
            if (accountNameState != null) {
                textViewTextViewModelAccountNameStateIsLoading = accountNameState.isLoading();
            }
            // read !viewModel.getAccountNameState().getValue().isLoading()
            accountNameStateNotLoading = !textViewTextViewModelAccountNameStateIsLoading;
        }
        if ((dirtyFlags & 0xe16L) != 0) {
            // submitting is possible only when the input is valid and nothing is loading
            viewModelAccountNameStateIsValidViewModelAccountNameStateIsLoadingIsValid = accountNameStateIsValid && accountNameStateNotLoading;
        }
        if ((dirtyFlags & 0xe16L) != 0) {
            this.submitButton.setEnabled(viewModelAccountNameStateIsValidViewModelAccountNameStateIsLoadingIsValid);
        }
        // Reapplied on a new handler (0x8) or a full rebind (0x800); a null handler removes the
        // listener.
        if ((dirtyFlags & 0x808L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x836L) != 0) {
            ViewBindingAdapter.setBackground(this.nameInput, firstNameInputBackgroundFirstNameNameInputContextGetDrawableFirstNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input);
            this.titleText.setTextColor(colorFromResourceIdFirstNameInputContextGetColorR_color_warning_v100ColorFromResourceIdNameInputContextGetColorR_color_tertiary_v80FirstNameGetFirstNameError);
        }
        // TextViewBindingAdapter.setText leaves the field untouched when the text already matches.
        // A value typed by the user that echoes back here through firstNameWatcher and the state
        // therefore does not reset the input.
        if ((dirtyFlags & 0x856L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, accountNameStateFirstName);
        }
        // The watchers depend on no variable, so they are attached only when bit 0x800 is set,
        // which happens after the constructor's invalidateAll or a later call to it.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameWatcher);
        }
        if ((dirtyFlags & 0x896L) != 0) {
            ViewBindingAdapter.setBackground(this.lastNameInput, lastNameInputBackgroundLastNameNameInputContextGetDrawableLastNameR_drawable_background_user_input_errorDrawableLoaderGetDrawableNameInputContextGetDrawableR_drawable_background_user_input);
            this.errorText.setTextColor(firstNameInputColorFromResourceIdLastNameInputContextGetColorR_color_warning_v100ColorFromResourceIdLastNameInputContextGetColorR_color_tertiary_v80LastNameGetLastNameError);
        }
        // The last name text refreshes under 0x916: its own bit 0x100, or the state, LiveData,
        // view model or full-rebind bit.
        if ((dirtyFlags & 0x916L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, accountNameStateLastName);
        }
        if ((dirtyFlags & 0xc16L) != 0) {
            // Passes isLoading to ViewBindings.setVisible; with no state the value is false.
            ViewBindings.setVisible(this.mProgressBar, textViewTextViewModelAccountNameStateIsLoading);
        }
        // Runs the toolbar's own pending bindings after this layout's views are set, so both are
        // updated in one pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
