/*
 * Binds a ProfileItemViewModel and a PatientProfileItem to the patient-profile question form and
 * writes the radio selection back to the view model. dirtyFlags records what changed: 0x1 means
 * the view model was set or fully changed, 0x2 the item was set, 0x4 and 0x8 the view-model
 * property ids 218 and 217 changed, and 0x10 a full refresh is due. Setters and
 * onViewModelFieldChanged only set bits; executeBindings then refreshes just the views whose mask
 * intersects those bits. Only the view model is observed, so the item affects the views only when
 * setItem is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ChipGroupUtilsKt;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileItem;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemViewModel;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class PatientProfileFormBindingImpl extends PatientProfileBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.questionAffirmativeButton, 6);
        viewsWithIds.put(R.id.questionNegativeButton, 7);
    }

    /**
     * Inverse binding: when the checked radio button changes, the selected id is converted to a
     * boolean and stored through setAnswered. With no view model set, the user's choice is not
     * recorded anywhere.
     */
    private androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedId=radioGroup.getCheckedRadioButtonId();
            ProfileItemViewModel viewModel = PatientProfileFormBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ChipGroupUtilsKt.isAffirmativeButton(selectedId);
                viewModel.setAnswered(ChipGroupUtilsKt.isAffirmativeButton(selectedId));
            }
        }
    };
    /**
     * Starts with every bit set so the binding is pending from construction; the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags=-1;
    private final ConstraintLayout rootLayout;
    /**
     * Held here and not passed to the superclass, which receives only the views at indexes 1 to 4,
     * 6 and 7; this one is index 5.
     */
    private final Group questionGroup;

    public PatientProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private PatientProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (RadioButton) bindings[6], (RadioButton) bindings[7], (ChipGroup) bindings[3], (RadioGroup) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        questionGroup = (Group) bindings[5];
        questionGroup.setTag(null);
        submitButton.setTag(null);
        optionGroup.setTag(null);
        radioGroup.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind with 0x10, which passes every mask in executeBindings, so all
        // views are written once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((PatientProfileItem) variable);
        } else if (200 == variableId) {
            setViewModel((ProfileItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((ProfileItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelFieldChanged(ProfileItemViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty, while 218 and 217 mark only the views that
        // depend on those properties; any other id returns false without a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 218) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 217) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(PatientProfileItem Item) {
        // The item is stored without updateRegistration, so property changes inside it are not
        // observed; only a new setItem call refreshes the remove listener.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProfileItemViewModel ViewModel) {
        // Moves observation slot 0 to the new view model, which is how its notifications reach
        // onViewModelFieldChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PatientProfileItem item = this.mItem;
        ProfileItemViewModel viewModel = this.mViewModel;

        int viewModelAffirmativeButtonTextStringRes = 0;
        int viewModelTitleRes = 0;
        boolean viewModelIsAffirmativeQuestion = false;
        int viewModelIsAffirmativeQuestionCheckedId = 0;
        int viewModelIsAffirmativeQuestionVisibility = 0;
        List<String> viewModelGetRelationshipOptions = null;

        // 0x1d is the union of every bit that needs view-model values (0x1, 0x4, 0x8, 0x10); when
        // only 0x2 is set, the view model is not read at all.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getButtonLabelRes()
                        viewModelAffirmativeButtonTextStringRes = viewModel.getButtonLabelRes();
                        // read viewModel.getQuestionRes()
                        viewModelTitleRes = viewModel.getQuestionRes();
                    }
            }
            // Example: a notification with field id 217 sets 0x8. Because 0x8 & 0x19 is nonzero,
            // the options are re-read and re-added as chips. Because 0x8 & 0x11 and 0x8 & 0x15 are
            // zero, the texts and the selection are left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValues()
                        viewModelGetRelationshipOptions = viewModel.getValues();
                    }
            }
            // With no view model, answered stays false, which still yields a checked id from
            // toQuestionButtonId and hides the question group.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAnswered()
                        viewModelIsAffirmativeQuestion = viewModel.getAnswered();
                    }
                viewModelIsAffirmativeQuestionCheckedId = ChipGroupUtilsKt.toQuestionButtonId(viewModelIsAffirmativeQuestion);
                if((dirtyFlags&0x15L)!=0){
                   if(viewModelIsAffirmativeQuestion){
                           dirtyFlags |= 0x40L;
                   }
                   else{
                           dirtyFlags |= 0x20L;
                   }
               }
                // the question group is shown only for an affirmative question
                viewModelIsAffirmativeQuestionVisibility = ((viewModelIsAffirmativeQuestion) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.submitButton.setText(viewModelAffirmativeButtonTextStringRes);
            this.titleText.setText(viewModelTitleRes);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.questionGroup.setVisibility(viewModelIsAffirmativeQuestionVisibility);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelIsAffirmativeQuestionCheckedId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ChipGroupUtilsKt.addChips(this.optionGroup, viewModelGetRelationshipOptions);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Depends only on the item bit and the full-refresh bit, so a change to the view model
            // does not rebind the remove listener.
            ChipGroupUtilsKt.bindRemoveListener(this.optionGroup, item);
        }
        // Attached only when the full-refresh bit is set, which happens on the first bind and
        // after invalidateAll, so the listener is not re-added on every change. No before-change
        // listener is passed.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, null, checkedChangeListener);
        }
    }

}
