/*
 * Binds a data object, read from the view model's LiveData, to two selectable cards, a title, a
 * hint and a next button, and routes clicks back to the view model. Three ClickHandler listeners
 * carry source ids 1, 2 and 3 into onClick, which maps them to setSelection(false),
 * setSelection(true) and goToNext. The LiveData sits in local slot 0 and its value in slot 1, and
 * onFieldChange turns their notifications into dirty bits 0x1 to 0x80, with 0x100 reserved for a
 * full invalidate. executeBindings reads only the properties whose masks match, and it derives the
 * next button's enabled state from noSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class RxCheckBinding extends FragmentRxCheckBinding implements app.callback.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 6 to 12 are found by id and are not bound here.
        VIEW_IDS.put(R.id.header_text, 6);
        VIEW_IDS.put(R.id.sub_text, 7);
        VIEW_IDS.put(R.id.image_view_thumb, 8);
        VIEW_IDS.put(R.id.text_view_yes, 9);
        VIEW_IDS.put(R.id.image_view_rx, 10);
        VIEW_IDS.put(R.id.text_view_no, 11);
        VIEW_IDS.put(R.id.no_description, 12);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final View.OnClickListener yesClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener noClickListener;

    private long dirtyFlags = -1;

    public RxCheckBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view) {
        this(
            bindingComponent, view,
            mapBindings(bindingComponent, view, 13, LAYOUT_INCLUDES, VIEW_IDS));
    }

    private RxCheckBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View view,
        @NonNull Object[] bindings) {
        // Two local observable slots: one for the LiveData and one for its value.
        super(bindingComponent, view, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
        );
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.statusCard.setTag(null);
        this.hintText.setTag(null);
        this.infoCard.setTag(null);
        setRootTag(view);
        // listeners
        yesClickListener = new app.callback.ClickHandler(this, 2);
        // The source ids must match the branches in onClick: 2 selects true, 3 goes to the next
        // step and 1 selects false.
        nextClickListener = new app.callback.ClickHandler(this, 3);
        noClickListener = new app.callback.ClickHandler(this, 1);
        // The listeners exist before invalidateAll, so the first pass under 0x100 can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask in executeBindings, and it is the only bit that attaches the
            // click listeners.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every data mask, so a new view model refetches the LiveData and rebinds
            // all stroke and visibility values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (261 == variableId) {
            setViewModel((com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeRxCheckLiveData((androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData>) object, fieldId);
        case 1 :
            return onChangeRxCheckValue((com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRxCheckLiveData(androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData> RxCheckLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            // Property 148 sets 0x8 from either the LiveData or the value. 0x8 appears only in the
            // masks 0x10f and 0x1ff, so it rebinds only the views driven by noSelected.
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRxCheckValue(com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData RxCheckValue, int fieldId) {
        // Each property of the value has its own bit: 262 gives 0x10 (yes stroke color, mask
        // 0x117), 263 gives 0x20 (yes stroke width, 0x127), 149 gives 0x40 (no stroke color,
        // 0x147) and 150 gives 0x80 (no stroke width, 0x187).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 262) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 263) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int valueYesStrokeWidth = 0;
        boolean valueNoSelected2 = false;
        boolean valueNoSelectedInverse = false;
        boolean valueYesInvSelected = false;
        androidx.lifecycle.LiveData<com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData> rxCheckDataLiveData = null;
        com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel viewModel = this.mViewModel;
        int valueNoStrokeWidth = 0;
        java.lang.Boolean valueNoSelected = null;
        int valueYesStrokeColor = 0;
        int valueNoStrokeColor = 0;
        com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckData value = null;

        // 0x1ff covers every bit from 0x1 to 0x100, so any change refetches and re-registers the
        // LiveData and its value. A null view model leaves every local at its default.
        if ((dirtyFlags & 0x1ffL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getRxCheckData()
                    rxCheckDataLiveData = viewModel.getRxCheckData();
                }
            updateLiveDataRegistration(0, rxCheckDataLiveData);


                if (rxCheckDataLiveData != null) {
                    // read viewModel.getRxCheckData().getValue()
                    value = rxCheckDataLiveData.getValue();
                }
            updateRegistration(1, value);


            // The low bits 0x7 (LiveData, value, view model) are in every property mask, because
            // any of them can replace the whole value.
            if (((dirtyFlags & 0x147L) != 0) && (value != null)) {
                // read value.noStrokeColor
                valueNoStrokeColor = value.getNoStrokeColor();
            }
            // safeUnbox turns a null noSelected into false, so with no value the title and hint
            // get setVisible false and valueNoSelectedInverse becomes true.
            if ((dirtyFlags & 0x10fL) != 0) {

                    if (value != null) {
                        // read value.noSelected
                        valueNoSelected = value.getNoSelected();
                    }
                    // read safeUnbox(value.noSelected)
                    valueNoSelected2 = ViewDataBinding.safeUnbox(valueNoSelected);
                    // read !safeUnbox(value.noSelected)
                    valueNoSelectedInverse = !valueNoSelected2;

                // The local copy gets 0x400 when noSelected is false or null, and 0x200 otherwise.
                // These bits never reach this.dirtyFlags; they only steer the check below.
                if((dirtyFlags & 0x10fL) != 0) {
                    if(valueNoSelectedInverse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if (((dirtyFlags & 0x127L) != 0) && (value != null)) {
                // read value.yesStrokeWidth
                valueYesStrokeWidth = value.getYesStrokeWidth();
            }
            if (((dirtyFlags & 0x117L) != 0) && (value != null)) {
                // read value.yesStrokeColor
                valueYesStrokeColor = value.getYesStrokeColor();
            }
            if (((dirtyFlags & 0x187L) != 0) && (value != null)) {
                // read value.noStrokeWidth
                valueNoStrokeWidth = value.getNoStrokeWidth();
            }
        }
        // The next button is enabled only when noSelected is non-null and false. Boolean.FALSE
        // gives an inverse of true, 0x400 set and a non-null value, so the button is enabled. A
        // null value also gives true and 0x400 but fails the null check. Boolean.TRUE skips this
        // block, so the flag stays false.
        if (((dirtyFlags & 0x10fL) != 0) && valueNoSelectedInverse) {

                // read (value.noSelected != null) && (!value.noSelected)
                valueYesInvSelected = ((dirtyFlags & 0x400L) != 0) && (valueNoSelected != null);
        }
        if ((dirtyFlags & 0x10fL) != 0) {

            // The title and hint show when noSelected is true, and in that case the button is
            // disabled.
            app.binding.ViewBindings.setVisible(this.titleText, valueNoSelected2);
            this.actionButton.setEnabled(valueYesInvSelected);
            app.binding.ViewBindings.setVisible(this.hintText, valueNoSelected2);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listeners read mViewModel at click time, so they need no rebind when the view
            // model changes and are attached only under 0x100.
            this.actionButton.setOnClickListener(this.nextClickListener);
            this.statusCard.setOnClickListener(this.yesClickListener);
            this.infoCard.setOnClickListener(this.noClickListener);
        }
        if ((dirtyFlags & 0x147L) != 0) {

            // statusCard takes the "no" stroke color and width, and infoCard below takes the "yes"
            // ones. The helpers receive the raw ints, which are 0 when the value is null.
            app.binding.ViewBindings.setStrokeColorRes(this.statusCard, valueNoStrokeColor);
        }
        if ((dirtyFlags & 0x187L) != 0) {

            app.binding.ViewBindings.setStrokeWidthRes(this.statusCard, valueNoStrokeWidth);
        }
        if ((dirtyFlags & 0x117L) != 0) {

            app.binding.ViewBindings.setStrokeColorRes(this.infoCard, valueYesStrokeColor);
        }
        if ((dirtyFlags & 0x127L) != 0) {

            app.binding.ViewBindings.setStrokeWidthRes(this.infoCard, valueYesStrokeWidth);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks are ignored while no view model is set, and an unknown source id does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if ((sourceId == 3)) {
                // viewModel.goToNext()
                viewModel.goToNext();
            }
            else if ((sourceId == 2)) {
                // viewModel.setSelection(true)
                viewModel.setSelection(true);
            }
            else if ((sourceId == 1)) {
                // viewModel.setSelection(false)
                viewModel.setSelection(false);
            }
        }
    }
}
