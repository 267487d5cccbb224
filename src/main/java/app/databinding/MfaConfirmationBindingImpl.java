/*
 * Binds the code-confirmation screen to a MfaConfirmationViewModel. The view model's LiveData of
 * MfaConfirmationState is observed as field 0, the current state object as field 1 and an included
 * toolbar as field 2, and each property change maps to one bit in dirtyFlags. executeBindings
 * fetches the LiveData and state again, re-registers both, reads only the values whose masks match
 * and updates the matching views. The code field is two-way: typing runs inputCallback, which
 * writes the text into the current state, and a changed code in the state is written back into the
 * field. Two ClickHandlers route clicks to resend or submit on the view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.callback.ClickHandler;
import common.AttemptsInfo;
import common.ButtonInfo;
import androidx.appcompat.content.res.AppCompatResources;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationState;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class MfaConfirmationBindingImpl extends MfaConfirmationBinding implements ClickHandler.ClickCallback {

    /**
     * Twenty slots; the toolbar layout is included under the ConstraintLayout in slot 1 and bound
     * into slot 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no expressions, only looked up into slots 15 to 19.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ScrollView scrollRoot;
    private final ProgressBar progressBar;
    // Writes the text typed into the code field back into the current state
    private InverseBindingListener inputCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(codeInput);
            MfaConfirmationViewModel vm = viewModel;
            if ((vm != null)) {
                LiveData<MfaConfirmationState> livedata = vm.getState();
                if ((livedata != null)) {
                    MfaConfirmationState stateData = livedata.getValue();
                    if (stateData != null) {
                        stateData.setCode(textString);
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 LiveData, 0x2 state object, 0x4 toolbar, 0x8 view model, 0x10 to 0x1000 single
     * state properties, 0x2000 full rebind; 0x4000 and up record branch outcomes inside
     * executeBindings. Starting as all ones makes the binding report pending work until the first
     * pass.
     */
    private long dirtyFlags = -1L;

    /**
     * Source id 1, which onClick routes to resend.
     */
    private final View.OnClickListener backClickListener;
    /**
     * Source id 2, which onClick routes to submit.
     */
    private final View.OnClickListener resendClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"toolbar_blink_basic"},
                new int[]{14}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verificationCodeLabel, 15);
        sViewsWithIds.put(R.id.noCodeText, 16);
        sViewsWithIds.put(R.id.helpText, 17);
        sViewsWithIds.put(R.id.helpImage, 18);
        sViewsWithIds.put(R.id.helpSectionText, 19);
    }

    public MfaConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MfaConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (Button) bindings[8], (TextView) bindings[9], (Button) bindings[11],
                (Button) bindings[12], (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[10], (ImageView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[16],
                (ToolbarBlinkBasicBinding) bindings[14], (TextInputEditText) bindings[5], (TextView) bindings[15]);
        this.cancelButton.setTag(null);
        this.codeLabel.setTag(null);
        this.submitButton.setTag(null);
        this.resendButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.helpIcon.setTag(null);
        this.helpText.setTag(null);
        this.timerText.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[13];
        this.progressBar.setTag(null);
        this.errorText.setTag(null);
        setContainedBinding(this.progressIncludes);
        this.codeInput.setTag(null);
        setRootTag(root);
        this.backClickListener = new ClickHandler(this, 1);
        this.resendClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar may still have its own unapplied changes.
        if (this.progressIncludes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MfaConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls inside every state-reading mask, so a new view model makes the next pass
            // fetch its LiveData and register it.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000, the full-rebind bit, which every view mask includes; the included
            // binding is invalidated as well.
            this.dirtyFlags = 8192L;
        }
        this.progressIncludes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only 261, the view model, belongs here; other ids return false.
        if (261 == variableId) {
            setViewModel((MfaConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the registration slots used in executeBindings for the LiveData and
        // the state; 2 is the toolbar.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData(
                        (LiveData<MfaConfirmationState>) object, fieldId);
            case 1:
                return onChangeViewModelState(
                        (MfaConfirmationState) object, fieldId);
            case 2:
                return onChangeToolbar(
                        (ToolbarBlinkBasicBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(
            LiveData<MfaConfirmationState> object, int fieldId) {
        // Field id 0 here means the LiveData's value changed, so the whole state is read again.
        // Ids 79, 95 and 108 share their bits with the same ids on the state object.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(
            MfaConfirmationState object, int fieldId) {
        // Field id 0 means the whole state changed; each named id below sets a single bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 249) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 79) {
            // 79 maps to 0x10 from both the LiveData and the state, so either source refreshes the
            // error views the same way.
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 255) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(
            ToolbarBlinkBasicBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Source 1 calls resend and source 2 calls submit; with no view model the click is
        // ignored.
        switch (sourceId) {
            case 1: {
                final MfaConfirmationViewModel viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resend();
                }
                break;
            }
            case 2: {
                final MfaConfirmationViewModel viewModel = this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MfaConfirmationViewModel viewModel = this.viewModel;
        MfaConfirmationState stateData;
        Drawable codeInputBackground;
        int button0ColorRes;
        int button1ColorRes;
        int headerRes;
        String codeError;
        boolean hasCodeError;
        int timerSeconds;
        Integer subtitleRes;
        int button0TextRes;
        int button1TextRes;
        boolean valid;
        String contactText;
        boolean tooManyAttempts;
        String code;
        int iconRes;
        boolean loading;
        // 0x3ffb is every bit up to 0x2000 except 0x4, so a change to the toolbar alone skips
        // reading the state.
        if ((dirtyFlags & 0x3ffbL) != 0L) {
            LiveData<MfaConfirmationState> viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Registering on each pass moves observation to the current LiveData and state object,
            // and drops it when they become null.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                stateData = viewModelState.getValue();
            } else {
                stateData = null;
            }
            updateRegistration(1, stateData);
            // 0x201b is the error message (property 79, 0x10) plus the LiveData, state, view-model
            // and full-rebind bits. A null message counts as no error: the normal input background
            // is used and setVisible gets false.
            long codeErrorFlags = dirtyFlags & 0x201bL;
            if (codeErrorFlags != 0L) {
                if (stateData != null) {
                    codeError = stateData.getErrorMessage();
                } else {
                    codeError = null;
                }
                if (codeError != null) {
                    hasCodeError = true;
                } else {
                    hasCodeError = false;
                }
                if (codeErrorFlags != 0L) {
                    // Records which branch ran: 0x80000 with an error, 0x40000 without.
                    dirtyFlags |= hasCodeError ? 0x80000L : 0x40000L;
                }
                codeInputBackground = AppCompatResources.getDrawable(this.codeInput.getContext(),
                        hasCodeError ? R.drawable.background_user_input_error
                        : R.drawable.background_user_input);
            } else {
                codeInputBackground = null;
                codeError = null;
                hasCodeError = false;
            }
            // 0x202b adds property 95 (0x20), the challenge info that drives the subtitle, both
            // buttons and the remaining-attempts value.
            if ((dirtyFlags & 0x202bL) != 0L) {
                AttemptsInfo attemptsInfo;
                if (stateData != null) {
                    attemptsInfo = stateData.getChallenge();
                } else {
                    attemptsInfo = null;
                }
                List<ButtonInfo> buttons;
                if (attemptsInfo != null) {
                    timerSeconds = attemptsInfo.getAttemptsRemaining();
                    subtitleRes = attemptsInfo.getSubtitleRes();
                    buttons = attemptsInfo.getButtons();
                } else {
                    buttons = null;
                    timerSeconds = 0;
                    subtitleRes = null;
                }
                ButtonInfo button0;
                ButtonInfo button1;
                if (buttons != null) {
                    // A non-null list must hold at least two entries, or get throws
                    // IndexOutOfBoundsException. A null entry leaves its color and text at 0.
                    button0 = buttons.get(0);
                    button1 = buttons.get(1);
                } else {
                    button1 = null;
                    button0 = null;
                }
                if (button0 != null) {
                    button0ColorRes = button0.getColorRes();
                    button0TextRes = button0.getTextRes();
                } else {
                    button0ColorRes = 0;
                    button0TextRes = 0;
                }
                if (button1 != null) {
                    button1TextRes = button1.getTextRes();
                    button1ColorRes = button1.getColorRes();
                } else {
                    button1ColorRes = 0;
                    button1TextRes = 0;
                }
            } else {
                button1ColorRes = 0;
                button0ColorRes = 0;
                timerSeconds = 0;
                subtitleRes = null;
                button0TextRes = 0;
                button1TextRes = 0;
            }
            // 0x220b adds property 92 (0x200), the icon.
            iconRes = (dirtyFlags & 0x220bL) != 0L && stateData != null ? stateData.getIconRes() : 0;
            // 0x304b adds properties 255 (0x1000) and 108 (0x40), because whether submitting is
            // possible depends on both validity and loading.
            long validFlags = dirtyFlags & 0x304bL;
            if (validFlags != 0L) {
                if (stateData != null) {
                    valid = stateData.getValid();
                } else {
                    valid = false;
                }
                if (validFlags != 0L) {
                    if (valid) {
                        // 0x8000 marks the valid branch and is the only case in which loading is
                        // checked again below; 0x4000 marks the invalid one.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                valid = false;
            }
            // 0x218b covers properties 56 (0x80) and 94 (0x100); the header resource and contact
            // text are read together because one view shows both.
            if ((dirtyFlags & 0x218bL) != 0L && stateData != null) {
                headerRes = stateData.getHeaderRes();
                contactText = stateData.getContactText();
            } else {
                headerRes = 0;
                contactText = null;
            }
            // 0x240b adds property 249 (0x400), and the outcome is recorded in 0x20000 or 0x10000.
            long tooManyAttemptsFlags = dirtyFlags & 0x240bL;
            if (tooManyAttemptsFlags != 0L) {
                if (stateData != null) {
                    tooManyAttempts = stateData.getTooManyAttempts();
                } else {
                    tooManyAttempts = false;
                }
                if (tooManyAttemptsFlags != 0L) {
                    dirtyFlags |= tooManyAttempts ? 0x20000L : 0x10000L;
                }
            } else {
                tooManyAttempts = false;
            }
            // 0x204b adds loading, property 108 (0x40).
            if ((dirtyFlags & 0x204bL) != 0L && stateData != null) {
                loading = stateData.getLoading();
            } else {
                loading = false;
            }
            // 0x280b adds the code text, property 51 (0x800).
            if ((dirtyFlags & 0x280bL) != 0L && stateData != null) {
                code = stateData.getCode();
            } else {
                code = null;
            }
        } else {
            // No state-related bit is set, so none of these values is applied; they only give
            // every local a value.
            stateData = null;
            button1ColorRes = 0;
            codeInputBackground = null;
            button0ColorRes = 0;
            codeError = null;
            hasCodeError = false;
            timerSeconds = 0;
            subtitleRes = null;
            button0TextRes = 0;
            button1TextRes = 0;
            tooManyAttempts = false;
            valid = false;
            headerRes = 0;
            iconRes = 0;
            loading = false;
            contactText = null;
            code = null;
        }
        boolean notLoading;
        // Loading is read again because a change to validity alone (0x1000) falls outside 0x204b,
        // which left loading false above. Example: valid true and loading true give notLoading
        // false, so the button stays disabled.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (stateData != null) {
                loading = stateData.getLoading();
            }
            notLoading = !loading;
        } else {
            notLoading = false;
        }
        // Example: with only 0x1000 set and valid false, the 0x4000 branch leaves notLoading
        // false, and setEnabled(false) is applied.
        long submitFlags = dirtyFlags & 0x304bL;
        // Submitting is possible only with a valid code while nothing is loading
        boolean submitEnabled = submitFlags != 0L ? !valid ? false : notLoading : false;
        if (submitFlags != 0L) {
            this.cancelButton.setEnabled(submitEnabled);
        }
        // The listeners and the text watcher never change, so they are attached only on a full
        // rebind. A click on cancelButton arrives as source 2 (submit) and one on errorText as
        // source 1 (resend).
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.cancelButton.setOnClickListener(this.resendClickListener);
            this.errorText.setOnClickListener(this.backClickListener);
            // Only the inverse-binding listener is set, so each text change runs inputCallback.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.inputCallback);
        }
        if ((dirtyFlags & 0x202bL) != 0L) {
            ViewBindings.setTextResourceOrHide(this.codeLabel, subtitleRes);
            ViewBindings.setButtonText(this.submitButton, button0ColorRes, button0TextRes);
            ViewBindings.setButtonText(this.resendButton, button1ColorRes, button1TextRes);
            // The remaining-attempts value from the challenge goes to timerText through
            // setTextIfPositive.
            ViewBindings.setTextIfPositive(this.timerText, timerSeconds);
        }
        if ((dirtyFlags & 0x201bL) != 0L) {
            // The error message fills titleText and also drives its visibility and the code
            // field's background, all under one mask so the three always agree.
            ViewBindings.setVisible(this.titleText, hasCodeError);
            TextViewBindingAdapter.setText(this.titleText, codeError);
            ViewBindingAdapter.setBackground(this.codeInput, codeInputBackground);
        }
        if ((dirtyFlags & 0x240bL) != 0L) {
            ViewBindings.setVisible(this.messageText, tooManyAttempts);
        }
        if ((dirtyFlags & 0x220bL) != 0L) {
            ViewBindings.setImageResourceId(this.helpIcon, iconRes);
        }
        if ((dirtyFlags & 0x218bL) != 0L) {
            ViewBindings.setTextResourceWithArg(this.helpText, headerRes, contactText);
        }
        if ((dirtyFlags & 0x204bL) != 0L) {
            ViewBindings.setVisible(this.progressBar, loading);
        }
        if ((dirtyFlags & 0x280bL) != 0L) {
            TextViewBindingAdapter.setText(this.codeInput, code);
        }
        // The included toolbar is bound last, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.progressIncludes);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner, and the toolbar binding gets the same one.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressIncludes.setLifecycleOwner(lifecycleOwner);
    }
}
