/*
 * Binds an MfaMethodViewModel to a ConstraintLayout screen with an included toolbar binding. The
 * view model's state LiveData supplies a title, message, hint, footer, code hint list, two action
 * buttons and a progress flag that also disables the save button. The state object is observed
 * both as LiveData and as an observable object whose field ids each set one dirty bit, so a change
 * to a single property reruns only the setters whose mask holds that bit. executeBindings() then
 * runs the toolbar's bindings, and a save click goes through ClickHandler to onSaveClick().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindings;

import app.callback.ClickHandler;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodViewModel;

import java.util.List;

import common.AttemptsInfo;
import common.ButtonInfo;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodState;

public class MfaMethodBindingImpl extends MfaMethodBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // One included layout hangs off the root (index 0) and its binding sits at bindings[10];
        // the ids below are views found only by id, at indices 11 to 14, with no bound
        // expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"toolbar_blink_basic"}, new int[]{10}, new int[]{R.layout.toolbar_blink_basic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.securityText, 12);
        sViewsWithIds.put(R.id.helpImage, 13);
        sViewsWithIds.put(R.id.helpSectionText, 14);
    }
    /**
     * Starts with every bit set, so anything that reads the flags before the first invalidateAll() sees the
     * binding as dirty.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mRoot;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener mCallback;

    public MfaMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the length of the bindings array: indices 0 to 9 are bound views, 10 is the
        // include and 11 to 14 are the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MfaMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the public views, while the root (index 0) and the progress bar
        // (index 9) stay private here.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (ToolbarBlinkBasicBinding) bindings[10]
            );
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        this.resendButton.setTag(null);
        this.cancelButton.setTag(null);
        this.codeText.setTag(null);
        this.hintText.setTag(null);
        this.messageText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.footerText.setTag(null);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // invalidateAll() also invalidates the toolbar, so both bind fully on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar's own pending work counts as well, since executeBindings() runs it.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask and is the only bit that attaches the save click listener, so
            // the listener is set on full invalidations only.
            mDirtyFlags = 512L;
        }
        toolbarInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public void setViewModel(MfaMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Flag 0x8 marks the view model as changed; each state mask in executeBindings() includes it, so a new
        // view model reloads every field.
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click reaches whichever one is current; with
        // none set, the click does nothing. sourceId is not read because only one callback exists.
        final MfaMethodViewModel viewModel = this.mViewModel;
        boolean viewModeljavaLangObjectNull = (viewModel) != (null);
        if (viewModeljavaLangObjectNull) {


            viewModel.onSaveClick();
        }
    }

    /**
     * Local field 0 is the toolbar, 1 is the current state object and 2 is the LiveData that holds
     * it; the slot numbers match the y0 and z0 calls in executeBindings().
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 261 is handled; other ids return false without side effects.
        if (261 == variableId) {
            setViewModel((MfaMethodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot's handler maps field ids to bits, with field id 0 meaning the whole object or
        // value changed; unknown slots return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((ToolbarBlinkBasicBinding) object, fieldId);
            case 1 :
                return onChangeModelResult((MfaMethodState) object, fieldId);
            case 2 :
                return onChangeModelData((LiveData<MfaMethodState>) object, fieldId);
        }
        return false;
    }
    /**
     * A toolbar change sets 0x1, which no mask in executeBindings() contains, so the only work it
     * leads to is the toolbar's own pass at the end.
     */
    private boolean onChangeModelState(ToolbarBlinkBasicBinding ModelState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Besides a replaced value (0x4), field ids 95 and 108 arriving here set the same bits as on
     * the state object, 0x100 and 0x80.
     */
    private boolean onChangeModelData(LiveData<MfaMethodState> ModelData, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 95 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 108 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 (0x2) refreshes everything derived from the state. Each other id sets one bit
     * held by a single mask: 94 the hint (0x10), 83 the code hints (0x20), 242 the footer (0x40),
     * 108 the progress (0x80) and 95 the attempts block (0x100).
     */
    private boolean onChangeModelResult(MfaMethodState ModelResult, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 94 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 83 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 242 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 108 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 95 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps changes that arrive mid-pass for the next pass.
            mDirtyFlags = 0L;
        }
        MfaMethodViewModel viewModel = this.mViewModel;
        ButtonInfo secondAction = null;
        Integer title = null;
        boolean progressVisible = false;
        int firstActionState;
        int hintTextRes;
        List<Integer> codeHints;
        int secondActionText;
        int messageRes;
        int secondActionState;
        boolean showProgress;
        int footerTextRes;
        boolean contentEnabled;
        int firstActionText;

        // 0x3fe is every stored bit except the toolbar's 0x1; all state-derived values come from
        // the one state read below.
        if ((dirtyFlags & 0x3feL) != 0L) {
            LiveData<MfaMethodState> stateData;
            if (viewModel != null) {
                stateData = viewModel.getState();
            } else {
                stateData = null;
            }
            // Slot 2 observes the LiveData and slot 1 the state object it currently holds, so both
            // replacing the value and changing one of its properties reach this binding.
            updateLiveDataRegistration(2, stateData);
            MfaMethodState state;
            if (stateData != null) {
                state = stateData.getValue();
            } else {
                state = null;
            }
            // This starts true and is cleared only when the progress flag is on, giving the save
            // button's enabled state.
            contentEnabled = true;
            updateRegistration(1, state);
            // Code hints are read only under mask 0x22e, and a null state gives null hints.
            if ((dirtyFlags & 0x22eL) != 0L && state != null) {
                codeHints = state.getCodeHints();
            } else {
                codeHints = null;
            }
            if ((dirtyFlags & 0x30eL) != 0L) {
                AttemptsInfo attemptsInfo;
                if (state != null) {
                    attemptsInfo = state.getAttemptsInfo();
                } else {
                    attemptsInfo = null;
                }
                List<ButtonInfo> actions;
                // A null attempts block leaves title null, messageRes 0 and no actions, so both
                // buttons get 0 for color and text.
                if (attemptsInfo != null) {
                    title = attemptsInfo.getTitleResId();
                    messageRes = attemptsInfo.getSubtitleRes();
                    actions = attemptsInfo.getButtons();
                } else {
                    actions = null;
                    title = null;
                    messageRes = 0;
                }
                ButtonInfo firstAction;
                // The button list must hold at least two entries: index 1 feeds cancelButton and
                // index 0 feeds resendButton.
                if (actions != null) {
                    secondAction = actions.get(1);
                    firstAction = actions.get(0);
                } else {
                    firstAction = null;
                }
                if (secondAction != null) {
                    secondActionState = secondAction.getColorRes();
                    secondActionText = secondAction.getTextRes();
                } else {
                    secondActionText = 0;
                    secondActionState = 0;
                }
                if (firstAction != null) {
                    firstActionText = firstAction.getTextRes();
                    firstActionState = firstAction.getColorRes();
                } else {
                    firstActionState = 0;
                    firstActionText = 0;
                }
            } else {
                firstActionState = 0;
                secondActionText = 0;
                messageRes = 0;
                secondActionState = 0;
                firstActionText = 0;
            }
            // Example: getProgressVisible() true gives showProgress true and contentEnabled false;
            // false keeps contentEnabled true and showProgress false.
            if ((dirtyFlags & 0x28eL) != 0L) {
                if (state != null) {
                    progressVisible = state.getProgressVisible();
                }
                if (progressVisible) {
                    showProgress = true;
                } else {
                    showProgress = false;
                }
                // the content is disabled while the progress bar shows
                if (progressVisible) {
                    contentEnabled = false;
                }
            } else {
                contentEnabled = false;
                showProgress = false;
            }
            // Footer and hint ids default to 0 without a state or outside their masks.
            footerTextRes = (dirtyFlags & 0x24eL) != 0L && state != null ? state.getFooterText() : 0;
            if ((dirtyFlags & 0x21eL) != 0L && state != null) {
                hintTextRes = state.getHintText();
            } else {
                hintTextRes = 0;
            }
        } else {
            title = null;
            codeHints = null;
            showProgress = false;
            firstActionText = 0;
            secondActionText = 0;
            secondActionState = 0;
            hintTextRes = 0;
            contentEnabled = false;
            firstActionState = 0;
            footerTextRes = 0;
            messageRes = 0;
        }

        // The masks that gate each setter are the same ones that gate the reads above, so a view
        // only receives values computed in this pass.
        if ((dirtyFlags & 0x28eL) != 0L) {
            this.saveButton.setEnabled(contentEnabled);
            ViewBindings.setVisible(this.progressBar, showProgress);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            this.saveButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x30eL) != 0L) {
            ViewBindings.setTextResourceOrHide(this.titleText, title);
            ViewBindings.setButtonText(this.resendButton, firstActionState, firstActionText);
            ViewBindings.setButtonText(this.cancelButton, secondActionState, secondActionText);
            ViewBindings.setTextIfPositive(this.messageText, messageRes);
        }
        if ((dirtyFlags & 0x22eL) != 0L) {
            ViewBindings.setTextFromResources(this.codeText, codeHints);
        }
        if ((dirtyFlags & 0x21eL) != 0L) {
            ViewBindings.setTextIfPositive(this.hintText, hintTextRes);
        }
        if ((dirtyFlags & 0x24eL) != 0L) {
            ViewBindings.setTextIfPositive(this.footerText, footerTextRes);
        }
        // The toolbar runs its own pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }
}
