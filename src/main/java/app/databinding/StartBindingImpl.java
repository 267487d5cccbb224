/*
 * Binds three click listeners and a StartViewModel to the start screen. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. The model's loading LiveData is observed in
 * slot 0, and its changes set bit 0x1. executeBindings takes and clears the bits under the lock,
 * rebinds only the listeners whose bits are set, and recomputes the root layout's visibility when
 * the loading value, the model or everything changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.StartViewModel;

public class StartBindingImpl extends StartBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views with ids but no expressions fill slots 4 to 9 of the ten-slot bindings array.
        // Slots 0 to 3 are the root and the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.backgroundImage, 4);
        sViewsWithIds.put(R.id.lanroNoImage, 5);
        sViewsWithIds.put(R.id.lowestPriceText, 6);
        sViewsWithIds.put(R.id.blinkDeliveryImage, 7);
        sViewsWithIds.put(R.id.chooseText, 8);
        sViewsWithIds.put(R.id.isYourRxText, 9);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the whole layout counts as dirty until invalidateAll narrows
     * the flags to 0x20.
     */
    private long dirtyFlags = -1L;

    public StartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot used by the loading LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (Button) bindings[1]
            , (Button) bindings[2]
            );
        this.secondText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit, and every mask in executeBindings includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // There are four variable ids, one for each of the four setters. Any other id returns
        // false.
        if (235 == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
        } else if (236 == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
        } else if (237 == variableId) {
            setThirdClickListener((View.OnClickListener) variable);
        } else if (238 == variableId) {
            setViewModel((StartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 holds the LiveData from viewModel.getLoading, registered in
                // executeBindings.
                return onChangeCanShow((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCanShow(androidx.lifecycle.LiveData<Boolean> ViewModelC, int fieldId) {
        // Only field id 0, a change of the whole value, sets the loading bit. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFirstClickListener(View.OnClickListener ClickListener) {
        // Each setter writes its own field and sets that field's bit: firstClickListener is 0x2,
        // which reaches firstButton through mask 0x22.
        this.mFirstClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public void setSecondClickListener(View.OnClickListener ClickListener) {
        // Bit 0x8 is read only by mask 0x28, so this listener reaches secondButton alone.
        this.mSecondClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public void setThirdClickListener(View.OnClickListener ClickListener) {
        // Bit 0x10 is read only by mask 0x30, and this listener is set on secondText.
        this.mThirdClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    public void setViewModel(StartViewModel ViewModel) {
        // Bit 0x4 is part of mask 0x25, so a new model re-fetches getLoading and moves the slot 0
        // observer to the new LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener firstClickListener = this.mFirstClickListener;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        com.lanrono.blinkandroid.StartViewModel viewModel = this.mViewModel;
        android.view.View.OnClickListener secondClickListener = this.mSecondClickListener;
        android.view.View.OnClickListener thirdClickListener = this.mThirdClickListener;

        // 0x25 is 0x20 | 0x4 | 0x1: a full invalidation, a new model or a new loading value. For
        // example, after only setSecondClickListener the flags are 0x8, and 0x8 & 0x25 is 0, so
        // loading is not re-read.
        if ((dirtyFlags & 0x25L) != 0) {

            LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(0, viewModelLoading);

            // A null model or an unset value unboxes to false. The root is then INVISIBLE rather
            // than GONE, so it keeps its space in the parent; a value of true makes it VISIBLE.
            boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            dirtyFlags |= viewModelLoadingValue ? 0x80L : 0x40L;
            viewModelLoadingViewVISIBLEViewINVISIBLE = viewModelLoadingValue ? View.VISIBLE : View.INVISIBLE;
        }
        // The three listener checks each test one setter bit plus 0x20, so a null listener is also
        // written, clearing the view's click handler.
        if ((dirtyFlags & 0x28L) != 0) {

            this.secondButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.secondText.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.firstButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Uses the value computed above under the same 0x25 mask, so the visibility is never
            // applied from a stale computation.
            this.rootLayout.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
    }
}
