/*
 * Keeps an onboarding screen's views in step with five click listeners and an OnboardingViewModel
 * whose LiveData holds an observable OnboardingActivityData. Every setter and every observed
 * change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock and touches only the views whose masks they hit. The LiveData is
 * registered as local field 0 and its current value as local field 1. Both registrations are
 * renewed on each data pass, so a new view model or a new emitted value replaces the old
 * observation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivityData;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class OnboardingBindingImpl extends ActivityOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by resource id and stored at these slots (9
        // to 14) of the 15-slot array that mapBindings fills. Slots 0 to 8 hold the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.helpText, 13);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.helpImage, 12);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.spacer, 11);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.progressBackground, 10);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.hr, 9);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.helpDescription, 14);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group footerGroup;
    @NonNull
    private final Group progressGroup;

    /**
     * Bit map: 0x1 LiveData, 0x2 activity data object, 0x4 next, 0x8 help, 0x10 skip, 0x20 back
     * and 0x40 retry listener. Further bits: 0x80 view model, 0x100/0x200/0x400 single properties
     * of the activity data, 0x800 full rebind. Starting at -1 marks everything pending until
     * invalidateAll in the constructor replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 15 views by slot; the private
        // constructor then hands them to the superclass by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, sViewsWithIds));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[14]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[9]
            , (View) bindings[10]
            , (LinearProgressIndicator) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[11]
            , (Button) bindings[7]
            , (ImageView) bindings[1]
            );
        // Each bound view's tag is set to null once it has been mapped, and setRootTag then marks
        // the root with this binding.
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressGroup = (Group) bindings[4];
        this.progressGroup.setTag(null);
        this.footerGroup = (Group) bindings[8];
        this.footerGroup.setTag(null);
        this.progressIndicator.setTag(null);
        this.messageText.setTag(null);
        this.secondaryButton.setTag(null);
        this.illustrationImage.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing still refreshes everything, because 0x800 is part of
            // every mask tested in executeBindings.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are matched one by one. An unknown id returns false with no side effects, while a
        // known id paired with an object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (37 == variableId) {
            setOnBackClickListener((View.OnClickListener) variable);
        } else if (42 == variableId) {
            setOnNextClickListener((View.OnClickListener) variable);
        } else if (48 == variableId) {
            setOnSkipClickListener((View.OnClickListener) variable);
        } else if (74 == variableId) {
            setOnRetryClickListener((View.OnClickListener) variable);
        } else if (233 == variableId) {
            setOnHelpClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Local field 0 is the LiveData and 1 is its current value; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOnboardingActivityData((LiveData<OnboardingActivityData>) variable, variableId);
            case 1 :
                return onChangeViewModelActivityData((OnboardingActivityData) variable, variableId);
        }
        return false;
    }
    private boolean onChangeViewModelOnboardingActivityData(LiveData<OnboardingActivityData> ViewModelOnboardingActivityData, int fieldId) {
        // 0 is the id reported when every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed; property-specific ids from
            // the LiveData are ignored.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivityData(OnboardingActivityData ViewModelActivityData, int fieldId) {
        // A whole-object change sets 0x2, which reaches every data mask. Ids 206, 223 and 221 set
        // only 0x100, 0x200 or 0x400, so just the progress value, the progress group or the footer
        // group is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 223) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnBackClickListener(@Nullable View.OnClickListener OnBackClickListener) {
        // Each setter stores the value, sets its own bit, notifies observers under the same id
        // setVariable uses, then schedules a rebind. Bit 0x20 is tested only by mask 0x820, so
        // only illustrationImage is touched.
        this.onBackClickListener = OnBackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setOnNextClickListener(@Nullable View.OnClickListener OnNextClickListener) {
        this.onNextClickListener = OnNextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setOnSkipClickListener(@Nullable View.OnClickListener OnSkipClickListener) {
        this.onSkipClickListener = OnSkipClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setOnRetryClickListener(@Nullable View.OnClickListener OnRetryClickListener) {
        this.onRetryClickListener = OnRetryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setOnHelpClickListener(@Nullable View.OnClickListener OnHelpClickListener) {
        this.onHelpClickListener = OnHelpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
        // 0x80 is in all four data masks, so a new view model makes executeBindings re-read its
        // LiveData, re-register both observations and refresh progress and both groups.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the view model are read once into locals, so the whole pass uses one
        // consistent set of values.
        View.OnClickListener onNextClickListener = OnboardingBindingImpl.this.onNextClickListener;
        View.OnClickListener onHelpClickListener = OnboardingBindingImpl.this.onHelpClickListener;
        View.OnClickListener onSkipClickListener = OnboardingBindingImpl.this.onSkipClickListener;
        View.OnClickListener onBackClickListener = OnboardingBindingImpl.this.onBackClickListener;
        View.OnClickListener onRetryClickListener = OnboardingBindingImpl.this.onRetryClickListener;
        OnboardingViewModel viewModel = OnboardingBindingImpl.this.viewModel;
        OnboardingActivityData activityData = null;
        int activityDataProgress = 0;
        boolean activityDataShowFooter = false;
        boolean activityDataShowProgress = false;
        LiveData<OnboardingActivityData> viewModelOnboardingActivityData = null;

        // 0xf83 gathers every data bit. For example, with only 0x200 dirty this block runs and
        // re-reads the LiveData value, skips the progress read because 0x983 & 0x200 is 0, and
        // reads only showProgress.
        if ((dirtyFlags & 0xf83L) != 0) {


                if (viewModel != null) {
                    viewModelOnboardingActivityData = viewModel.getOnboardingActivityData();
                }
                // Called even when the view model is null, so a null view model drops the previous
                // LiveData observation rather than leaving it attached.
                updateLiveDataRegistration(0, viewModelOnboardingActivityData);


                if (viewModelOnboardingActivityData != null) {
                    activityData = viewModelOnboardingActivityData.getValue();
                }
                // The value can differ with each LiveData emission, so it is re-registered every
                // pass to observe whichever object is current.
                updateRegistration(1, activityData);


                if ((dirtyFlags & 0x983L) != 0) {

                        // With a null view model or a LiveData holding null, the defaults 0 and
                        // false stay in place and are what the views receive.
                        if (activityData != null) {
                            activityDataProgress = activityData.getProgress();
                        }
                }


                if ((dirtyFlags & 0xa83L) != 0) {

                        if (activityData != null) {
                            activityDataShowProgress = activityData.getShowProgress();
                        }
                }


                if ((dirtyFlags & 0xc83L) != 0) {

                        if (activityData != null) {
                            activityDataShowFooter = activityData.getShowFooter();
                        }
                }
        }
        // Each listener mask pairs one listener bit with 0x800, so a pass with only data bits
        // dirty reassigns no click listener.
        if ((dirtyFlags & 0x804L) != 0) {
            this.titleText.setOnClickListener(onNextClickListener);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.primaryButton.setOnClickListener(onRetryClickListener);
        }
        // These masks match the ones used when the values were read, so a group is updated only in
        // a pass that also computed its value.
        if ((dirtyFlags & 0xa83L) != 0) {
            ViewBindings.setVisible(this.progressGroup, activityDataShowProgress);
        }
        if ((dirtyFlags & 0xc83L) != 0) {
            ViewBindings.setVisible(this.footerGroup, activityDataShowFooter);
        }
        if ((dirtyFlags & 0x983L) != 0) {
            this.progressIndicator.setProgress(activityDataProgress);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.messageText.setOnClickListener(onHelpClickListener);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.secondaryButton.setOnClickListener(onSkipClickListener);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.illustrationImage.setOnClickListener(onBackClickListener);
        }
    }
}
