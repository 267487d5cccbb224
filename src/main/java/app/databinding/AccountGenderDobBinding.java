/*
 * Binds a gender and date-of-birth screen to an AccountGenderDobViewModel. Each pass reads the
 * view model's LiveData state and pushes the date text, checked gender button, warning colours,
 * error background, loading spinner and backButton enabled state into the views. Two inverse
 * listeners write the edited date text and the checked radio id back into that state. Every source
 * of change (the setters, the LiveData value, the state's observable fields and the toolbar) only
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the same lock and refreshes just the views whose masks they hit, then updates the
 * contained dobLayout binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindings;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobMapper;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobState;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobViewModel;

import androidx.appcompat.content.res.AppCompatResources;

public class AccountGenderDobBinding extends GenderDobFragmentBinding {
  /**
   * The root at slot 0 includes toolbar_blink_basic at binding index 7, out of 11 indexed views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps views that have ids but no expressions to binding indices 8 to 10, so mapBindings still
   * returns them.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_blink_basic"},
        new int[] {7},
        new int[] {R.layout.toolbar_blink_basic});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 8);
    sViewsWithIds.put(R.id.radioFemale, 9);
    sViewsWithIds.put(R.id.radioMale, 10);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Progress bar at index 6, shown while the state reports loading.
   */
  private final ProgressBar mboundView6;

  /**
   * Inverse binding for the date: on each text change it copies subtitleText into the state's dob.
   * It does nothing when the view model, its LiveData or the current value is null, so edits made
   * before a state exists are not stored.
   */
  private InverseBindingListener mdobCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      String aString = TextViewBindingAdapter.getTextString(subtitleText);
      AccountGenderDobViewModel viewModel = AccountGenderDobBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        LiveData<AccountGenderDobState> viewModelData = viewModel.getState();

        boolean viewModelDataJavaLangObjectNull = false;
        viewModelDataJavaLangObjectNull = (viewModelData) != (null);
        if (viewModelDataJavaLangObjectNull) {

          AccountGenderDobState dataValue = viewModelData.getValue();

          boolean dataValueJavaLangObjectNull = false;
          dataValueJavaLangObjectNull = (dataValue) != (null);
          if (dataValueJavaLangObjectNull) {

            dataValue.setDob(aString);
          }
        }
      }
    }
  };
  /**
   * Inverse binding for gender: it maps the checked radio id through AccountGenderDobMapper and
   * stores the result on the current state, with the same null chain as the date callback.
   */
  private InverseBindingListener mgenderCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      int buttonCheckedId = genderGroup.getCheckedRadioButtonId();
      AccountGenderDobViewModel viewModel = AccountGenderDobBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        LiveData<AccountGenderDobState> viewModelData = viewModel.getState();

        boolean viewModelDataJavaLangObjectNull = false;
        viewModelDataJavaLangObjectNull = (viewModelData) != (null);
        if (viewModelDataJavaLangObjectNull) {

          AccountGenderDobState dataValue = viewModelData.getValue();

          boolean dataValueJavaLangObjectNull = false;
          dataValueJavaLangObjectNull = (dataValue) != (null);
          if (dataValueJavaLangObjectNull) {

            AccountGenderDobMapper.genderFromButtonId(buttonCheckedId);

            dataValue.setGender(AccountGenderDobMapper.genderFromButtonId(buttonCheckedId));
          }
        }
      }
    }
  };
  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1000. Bits: 0x1
   * toolbar, 0x2 state LiveData, 0x4 state object, 0x8 back listener, 0x10 next listener, 0x20
   * view model, 0x40 to 0x800 single state fields, 0x1000 full rebind.
   */
  private long mDirtyFlags = -1L;

  public AccountGenderDobBinding(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the root and fills an array of 11 views by binding index, which the
    // private constructor then casts by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AccountGenderDobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the count of observed local fields: 0 toolbar, 1 state LiveData and 2 state object,
    // matching the switch in onFieldChange.
    super(bindingComponent, root, 3
        , (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[1], (RadioGroup) bindings[2], (TextView) bindings[8], (RadioButton) bindings[9], (RadioButton) bindings[10], (ToolbarBlinkBasicBinding) bindings[7]
        );
    // The tags used to find these views are cleared once each view is held in a field.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.backButton.setTag(null);
    this.dobLabel.setTag(null);
    this.genderGroup.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    setContainedBinding(this.dobLayout);
      setRootTag(root);
    // Schedules the first full pass; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the lock that the setters and field handlers use, so a bit set on
    // another thread is seen.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the contained binding also counts as pending here.
    if (dobLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * A toolbar change with field id 0 marks 0x1 and is reported as handled; other ids are ignored.
   */
  private boolean onToolbarChanged(ToolbarBlinkBasicBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field id 0 means the LiveData value itself changed (bit 0x2, part of every state-derived
   * mask). Ids 14 and 10 set the same bits the state object uses for them, so either source
   * refreshes the same views.
   */
  private boolean onViewModelDataChanged(LiveData<AccountGenderDobState> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each state field id sets its own bit, so only dependent views are rebound. For example, id 12
   * sets 0x100, which only the gender mask 0x1126 contains, so just the checked radio button is
   * updated. Unknown ids leave the flags alone and return false.
   */
  private boolean onDataChanged(AccountGenderDobState object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing: 0x1000 is in every mask executeBindings tests, so this
        // single bit forces every view update, including the listener setup that is guarded by
        // 0x1000 alone.
        mDirtyFlags = 0x1000L;
    }
    // The contained binding is invalidated too, so it fully rebinds when executeBindingsOn runs
    // it.
    dobLayout.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Routes a variable by the same id its setter passes to notifyPropertyChanged. Unknown ids
    // return false, and a value of the wrong type throws ClassCastException.
    boolean variableSet = true;
    if (156 == variableId) {
      setBackClickListener((android.view.View.OnClickListener) variable);
    } else if (158 == variableId) {
      setNextClickListener((android.view.View.OnClickListener) variable);
    } else if (261 == variableId) {
      setViewModel((AccountGenderDobViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 1 is registered by updateLiveDataRegistration and slot 2 by updateRegistration in
    // executeBindings; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarBlinkBasicBinding) object, fieldId);
      case 1 :
        return onViewModelDataChanged((LiveData<AccountGenderDobState>) object, fieldId);
      case 2 :
        return onDataChanged((AccountGenderDobState) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen in one locked step, so a change that arrives mid-pass sets a fresh
    // bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickHandler = AccountGenderDobBinding.this.clickHandler;
    View.OnClickListener nextHandler = nextClickHandler;
    AccountGenderDobViewModel accountGenderDobViewModel = viewModel;
    AccountGenderDobState data;
    boolean dataIsValid;
    int viewModelDataGenderViewID;
    int genderLabelColor;
    int dobLabelColor;
    Drawable dobBackground;
    boolean dataIsLoading;
    String dataDob;

    // 0x1fe6 covers every bit except 0x1, 0x8 and 0x10. When only listeners or the toolbar
    // changed, the state is not read and every derived value defaults.
    if ((dirtyFlags & 0x1fe6L) != 0) {
        LiveData<AccountGenderDobState> viewModelData;
        if (accountGenderDobViewModel != null) {
            viewModelData = accountGenderDobViewModel.getState();
        } else {
            viewModelData = null;
        }
        // Moves the slot 1 observer to the current view model's state, or to none, so after the
        // view model is replaced the old one's LiveData no longer triggers rebinds.
        updateLiveDataRegistration(1, viewModelData);
        if (viewModelData != null) {
            data = viewModelData.getValue();
        } else {
            data = null;
        }
        // Observes the current state object in slot 2, so its field changes arrive through
        // onDataChanged.
        updateRegistration(2, data);

        // Validity is recomputed for the state, LiveData, view model, field 10 (0x80), field 11
        // (0x800) and full-rebind bits.
        long validFlags = dirtyFlags & 0x18a6L;
        if (validFlags != 0) {
            if (data != null) {
                dataIsValid = data.isValid();
            } else {
                dataIsValid = false;
            }
            if (validFlags != 0) {
                if (dataIsValid) {
                    // 0x10000 records a valid state for the enabled-state step below.
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            dataIsValid = false;
        }

        // The stored gender is mapped back to a radio button id; with no state, the mapper
        // receives null.
        viewModelDataGenderViewID = (dirtyFlags & 0x1126L) != 0
                ? AccountGenderDobMapper.buttonIdFromGender(data != null ? data.getGender() : null) : 0;

        if ((dirtyFlags & 0x1426L) != 0 && data != null) {
            dataDob = data.getDob();
        } else {
            dataDob = null;
        }

        // A warning resolves warning_v100 for both titleText and dobLabel, otherwise tertiary_v80,
        // each resolved from the view it is applied to.
        long warningFlags = dirtyFlags & 0x1066L;
        if (warningFlags != 0) {
            boolean dataIsWarning;
            if (data != null) {
                dataIsWarning = data.isWarning();
            } else {
                dataIsWarning = false;
            }
            if (warningFlags != 0) {
                if (dataIsWarning) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            genderLabelColor = dataIsWarning
                    ? ViewDataBinding.getColorFromResource(dobLabel, R.color.warning_v100)
                    : ViewDataBinding.getColorFromResource(dobLabel, R.color.tertiary_v80);
            dobLabelColor = dataIsWarning
                    ? ViewDataBinding.getColorFromResource(titleText, R.color.warning_v100)
                    : ViewDataBinding.getColorFromResource(titleText, R.color.tertiary_v80);
        } else {
            dobLabelColor = 0;
            genderLabelColor = 0;
        }

        // A dob error swaps subtitleText's background to background_user_input_error.
        long errorFlags = dirtyFlags & 0x1226L;
        if (errorFlags != 0) {
            boolean dataIsDobError;
            if (data != null) {
                dataIsDobError = data.isDobError();
            } else {
                dataIsDobError = false;
            }
            if (errorFlags != 0) {
                dirtyFlags |= dataIsDobError ? 0x40000L : 0x20000L;
            }
            dobBackground = dataIsDobError
                    ? AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.background_user_input_error)
                    : AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.background_user_input);
        } else {
            dobBackground = null;
        }

        // dataIsLoading is read only when the 0x10a6 mask matches, so it is read again below when
        // the state is valid.
        if ((dirtyFlags & 0x10a6L) != 0 && data != null) {
            dataIsLoading = data.isLoading();
        } else {
            dataIsLoading = false;
        }
    } else {
        data = null;
        dataIsValid = false;
        viewModelDataGenderViewID = 0;
        dobBackground = null;
        dobLabelColor = 0;
        dataIsLoading = false;
        genderLabelColor = 0;
        dataDob = null;
    }

    // the next button is enabled only for a valid state that is not loading
    boolean nextEnabled;
    // Worked case: after invalidateAll with a valid, non-loading state, 0x10000 is set,
    // dataIsLoading is false and nextEnabled becomes true. With isLoading true, it becomes false.
    if ((dirtyFlags & 0x10000L) != 0) {
        if (data != null) {
            dataIsLoading = data.isLoading();
        }
        nextEnabled = !dataIsLoading;
    } else {
        nextEnabled = false;
    }
    long validFlags = dirtyFlags & 0x18a6L;
    if (validFlags == 0 || !dataIsValid) {
        nextEnabled = false;
    }

    if ((dirtyFlags & 0x1066L) != 0) {
        titleText.setTextColor(dobLabelColor);
        dobLabel.setTextColor(genderLabelColor);
    }
    if ((dirtyFlags & 0x1226L) != 0) {
        ViewBindingAdapter.setBackground(subtitleText, dobBackground);
    }
    // subtitleText clicks go to the next listener, which bit 0x10 tracks.
    if ((dirtyFlags & 0x1010L) != 0) {
        subtitleText.setOnClickListener(nextHandler);
    }
    if ((dirtyFlags & 0x1426L) != 0) {
        TextViewBindingAdapter.setText(subtitleText, dataDob);
    }
    // Installed only on a full rebind; the text watcher gets no before, on or after callbacks,
    // only the inverse listener for dob.
    if ((dirtyFlags & 0x1000L) != 0) {
        TextViewBindingAdapter.setTextWatcher(subtitleText, null, null, null, mdobCallback);
        RadioGroupBindingAdapter.setListeners(genderGroup, null, mgenderCallback);
    }
    // backButton's enabled state follows nextEnabled and changes only when the validity bits are
    // dirty.
    if (validFlags != 0) {
        backButton.setEnabled(nextEnabled);
    }
    if ((dirtyFlags & 0x1008L) != 0) {
        backButton.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x1126L) != 0) {
        RadioGroupBindingAdapter.setCheckedButton(genderGroup, viewModelDataGenderViewID);
    }
    // Spinner visibility follows the state's loading flag through ViewBindings.setVisible.
    if ((dirtyFlags & 0x10a6L) != 0) {
        ViewBindings.setVisible(mboundView6, dataIsLoading);
    }
    // Runs the contained binding's pending work after this binding's own views are updated.
    executeBindingsOn(dobLayout);
  }

  @Override
  public void setBackClickListener(View.OnClickListener backClickListener) {
    this.clickHandler = backClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // Announces the change under the id that setVariable matches, then schedules a pass that
    // rebinds only the views guarded by 0x8.
    notifyPropertyChanged(156);
    super.requestRebind();
  }
  @Override
  public void setNextClickListener(View.OnClickListener nextClickListener) {
    this.nextClickHandler = nextClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    // Same pattern for the next listener, guarded by bit 0x10.
    notifyPropertyChanged(158);
    super.requestRebind();
  }
    
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner on, so LiveData in dobLayout is observed with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    dobLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(AccountGenderDobViewModel viewModel) {
    // Bit 0x20 is in every state-derived mask, so a new view model makes the next pass re-read its
    // state and re-register both observers.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(261);
    super.requestRebind();
  }
}
