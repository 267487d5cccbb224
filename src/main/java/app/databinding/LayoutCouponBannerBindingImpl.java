/*
 * Binds a search view model's LiveData values to a root LinearLayout and two TextViews: a loading
 * flag shows or hides the layout, and each text view gets a visibility flag plus a text taken
 * either from a string resource id or from a plain string. Observer callbacks in onFieldChange()
 * only set bits in mDirtyFlags, and setViewModel() and invalidateAll() set further bits.
 * executeBindings() later swaps the flags for zero and redoes only the work whose masks intersect
 * them. Each LiveData is read through the view model and registered again under a fixed slot
 * number, so that a later change in that slot sets the matching bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrono.blinkandroid.ecomm.search.SearchViewModel;

public class LayoutCouponBannerBindingImpl extends SearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, mapBindings() collects just the three bound views, at
        // indices 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 to 0x80 follow the eight observed slots (0x1 for slot 0 up to 0x80 for slot 7),
     * 0x100 marks a new view model and 0x200 a full invalidation; larger bits are only ever set on
     * the local copy in executeBindings() to choose branches.
     */
    private long mDirtyFlags = -1L;

    public LayoutCouponBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the length of the bindings array that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCouponBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields are observed, one per LiveData; the slot numbers must match the y0
        // calls in executeBindings().
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The views have already been located, so their binding tags are cleared; index 0 is the
        // root layout itself.
        this.resultsLayout.setTag(null);
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // This sets only 0x200, which every mask in executeBindings() includes, so the first pass
        // computes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means some bit is still set; executeBindings() resets the field to zero, so
            // this is false after a pass until a change arrives.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits, because 0x200 alone already forces
            // every update.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every mask, so a new view model, or null, makes the next pass read and
            // register all eight LiveData again; with null, every value unboxes to false or 0.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding, under id 261, that the variable changed.
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 261 is accepted; any other id returns false and leaves the binding untouched.
        if (261 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration(), and each case
        // casts to the LiveData type registered there. The return value says whether a bit was
        // set, which decides whether the base class schedules a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeCountValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSubtitleVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeEmptyText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getPromoTextColor(), an Integer used as the string resource id for emptyText.
     * Field id 0 means the value changed, and other ids are ignored. Bit 0x1 falls only in the
     * emptyText text mask 0x359.
     */
    private boolean onChangeCountValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCountValue, int fieldId) {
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
     * Slot 1 holds getPromoBackgroundColor(), the resource id for countText's text; bit 0x2 falls
     * only in the countText text mask 0x3b2.
     */
    private boolean onChangeTitleRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleRes, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds getLoading(); bit 0x4 is in 0x304, the resultsLayout visibility mask, and is
     * left out of 0x3fb, so a loading change skips all text work.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getPromoDescription(), the plain text for emptyText; bit 0x8 is in 0x359 only.
     */
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds getPromoVisible(), the switch between resource text and plain text; bit 0x10 is
     * in both text masks, so it refreshes both text views.
     */
    private boolean onChangeSubtitleVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubtitleVisible, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds getPromoTitleVisible(); bit 0x20 is in 0x320 for countText's visibility and in
     * 0x3b2 for its text.
     */
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds getPromoDescriptionVisible(); bit 0x40 is in 0x340 for emptyText's visibility
     * and in 0x359 for its text.
     */
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds getPromoTitle(), the plain text for countText; bit 0x80 is in 0x3b2 only.
     */
    private boolean onChangeEmptyText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmptyText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.mViewModel;
        int containerVisibility;
        boolean useTextRes;
        LiveData primaryVisibleData;
        Boolean primaryVisibleValue;
        boolean primaryVisible;
        int primaryVisibility;
        LiveData secondaryVisibleData;
        Boolean secondaryVisibleValue;
        boolean secondaryVisible;
        int secondaryVisibility;

        // 0x3ff covers all ten stored bits; when none is set, the else branch fills in defaults
        // and every later mask misses as well.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // 8 is View.GONE and 0 is View.VISIBLE in the visibility values computed below.
            int gone = 8;
            long loadingFlags = dirtyFlags & 0x304L;
            // Example: getLoading() holding false, or null (which safeUnbox turns into false),
            // gives 8, so resultsLayout is gone; true gives 0.
            if (loadingFlags != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(2, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 8192L : 4096L;
                }
                if (!loading) {
                    containerVisibility = 8;
                } else {
                    containerVisibility = 0;
                }
            } else {
                containerVisibility = 0;
            }
            // 0x3fb is every stored bit except loading's 0x4, because both text paths need the
            // promo switch.
            if ((dirtyFlags & 0x3fbL) != 0L) {
                LiveData useTextResData;
                if (viewModel != null) {
                    useTextResData = viewModel.getPromoVisible();
                } else {
                    useTextResData = null;
                }
                updateLiveDataRegistration(4, useTextResData);
                useTextRes = ViewDataBinding.safeUnbox(useTextResData != null ? (Boolean) useTextResData.getValue() : null);
                // Only when the countText mask 0x3b2 applies does the switch record 0x20000 (true)
                // or 0x10000 (false); 0x20000 later triggers the title-visible read that the
                // resource branch needs.
                if ((dirtyFlags & 0x3b2L) != 0L) {
                    if (useTextRes) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The same applies to emptyText with mask 0x359, where 0x200000 marks the resource
                // branch.
                if ((dirtyFlags & 0x359L) != 0L) {
                    if (useTextRes) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                useTextRes = false;
            }
            // 0x320 is slot 5 plus the view-model and invalidation bits; the flag becomes
            // countText's visibility, 0 when true and 8 when false or null.
            long primaryVisibleFlags = dirtyFlags & 0x320L;
            if (primaryVisibleFlags != 0L) {
                if (viewModel != null) {
                    primaryVisibleData = viewModel.getPromoTitleVisible();
                } else {
                    primaryVisibleData = null;
                }
                updateLiveDataRegistration(5, primaryVisibleData);
                if (primaryVisibleData != null) {
                    primaryVisibleValue = (Boolean) primaryVisibleData.getValue();
                } else {
                    primaryVisibleValue = null;
                }
                primaryVisible = ViewDataBinding.safeUnbox(primaryVisibleValue);
                if (primaryVisibleFlags != 0L) {
                    if (primaryVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                primaryVisibility = primaryVisible ? 0 : 8;
            } else {
                primaryVisibleData = null;
                primaryVisibility = 0;
                primaryVisibleValue = null;
                primaryVisible = false;
            }
            // The same applies to emptyText, with mask 0x340 and slot 6.
            long secondaryVisibleFlags = dirtyFlags & 0x340L;
            if (secondaryVisibleFlags != 0L) {
                if (viewModel != null) {
                    secondaryVisibleData = viewModel.getPromoDescriptionVisible();
                } else {
                    secondaryVisibleData = null;
                }
                updateLiveDataRegistration(6, secondaryVisibleData);
                if (secondaryVisibleData != null) {
                    secondaryVisibleValue = (Boolean) secondaryVisibleData.getValue();
                } else {
                    secondaryVisibleValue = null;
                }
                secondaryVisible = ViewDataBinding.safeUnbox(secondaryVisibleValue);
                if (secondaryVisibleFlags != 0L) {
                    if (secondaryVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                secondaryVisibility = secondaryVisible ? 0 : gone;
            } else {
                secondaryVisibleData = null;
                secondaryVisibleValue = null;
                secondaryVisible = false;
                secondaryVisibility = 0;
            }
        } else {
            containerVisibility = 0;
            useTextRes = false;
            primaryVisibleData = null;
            primaryVisibility = 0;
            secondaryVisibleData = null;
            secondaryVisibleValue = null;
            primaryVisibleValue = null;
            primaryVisible = false;
            secondaryVisible = false;
            secondaryVisibility = 0;
        }
        // Example: only slot 7 changed, so dirtyFlags is 0x80. That misses 0x320, so the
        // title-visible flag was not read above, yet the resource choice needs it when the switch
        // is true; this block reads it and registers slot 5 again.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (viewModel != null) {
                primaryVisibleData = viewModel.getPromoTitleVisible();
            }
            updateLiveDataRegistration(5, primaryVisibleData);
            // Without the LiveData, the value read earlier, or null, is unboxed instead.
            primaryVisible = ViewDataBinding.safeUnbox(primaryVisibleData != null ? (Boolean) primaryVisibleData.getValue() : primaryVisibleValue);
            if ((dirtyFlags & 0x320L) != 0L) {
                if (primaryVisible) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // This is the same recovery for emptyText's visibility flag when its text chose the
        // resource branch, e.g. when only slot 0 or slot 3 changed.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                secondaryVisibleData = viewModel.getPromoDescriptionVisible();
            }
            updateLiveDataRegistration(6, secondaryVisibleData);
            secondaryVisible = ViewDataBinding.safeUnbox(secondaryVisibleData != null ? (Boolean) secondaryVisibleData.getValue() : secondaryVisibleValue);
            if ((dirtyFlags & 0x340L) != 0L) {
                dirtyFlags |= secondaryVisible ? 8388608L : 4194304L;
            }
        }
        // a text comes from its string resource only when both flags are set, else from its plain text
        long primaryResFlags = dirtyFlags & 0x3b2L;
        if (primaryResFlags != 0L) {
            if (!useTextRes) {
                primaryVisible = false;
            }
            if (primaryResFlags != 0L) {
                if (primaryVisible) {
                    // Exactly one of 0x800 (resource text) or 0x400 (plain title) is set whenever
                    // the countText text mask applies.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            primaryVisible = false;
        }
        // The same choice for emptyText: 0x80000 selects the resource text and 0x40000 the plain
        // description.
        long secondaryResFlags = dirtyFlags & 0x359L;
        if (secondaryResFlags != 0L) {
            if (!useTextRes) {
                secondaryVisible = false;
            }
            if (secondaryResFlags != 0L) {
                if (secondaryVisible) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            secondaryVisible = false;
        }
        String secondaryText;
        // In the resource branch the Integer is unboxed (null becomes 0) and resolved through the
        // root view's Context; only the branch taken registers its slot in this pass.
        if ((dirtyFlags & 0x80000L) != 0L) {
            LiveData secondaryTextResData;
            if (viewModel != null) {
                secondaryTextResData = viewModel.getPromoTextColor();
            } else {
                secondaryTextResData = null;
            }
            updateLiveDataRegistration(0, secondaryTextResData);
            int textRes = ViewDataBinding.safeUnbox(secondaryTextResData != null ? (Integer) secondaryTextResData.getValue() : null);
            secondaryText = getRoot().getContext().getString(textRes);
        } else {
            secondaryText = null;
        }
        String primaryText;
        // This is the resource branch for countText, using slot 1.
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData primaryTextResData;
            if (viewModel != null) {
                primaryTextResData = viewModel.getPromoBackgroundColor();
            } else {
                primaryTextResData = null;
            }
            updateLiveDataRegistration(1, primaryTextResData);
            int textRes = ViewDataBinding.safeUnbox(primaryTextResData != null ? (Integer) primaryTextResData.getValue() : null);
            primaryText = getRoot().getContext().getString(textRes);
        } else {
            primaryText = null;
        }
        String secondaryTextValue;
        // In the plain-text branch for emptyText, the description string is used as it is, null
        // included.
        if ((dirtyFlags & 0x40000L) != 0L) {
            LiveData secondaryTextData;
            if (viewModel != null) {
                secondaryTextData = viewModel.getPromoDescription();
            } else {
                secondaryTextData = null;
            }
            updateLiveDataRegistration(3, secondaryTextData);
            if (secondaryTextData != null) {
                secondaryTextValue = (String) secondaryTextData.getValue();
            } else {
                secondaryTextValue = null;
            }
        } else {
            secondaryTextValue = null;
        }
        String primaryTextValue;
        // This is the plain-text branch for countText, using slot 7.
        if ((dirtyFlags & 0x400L) != 0L) {
            LiveData primaryTextData;
            if (viewModel != null) {
                primaryTextData = viewModel.getPromoTitle();
            } else {
                primaryTextData = null;
            }
            updateLiveDataRegistration(7, primaryTextData);
            if (primaryTextData != null) {
                primaryTextValue = (String) primaryTextData.getValue();
            } else {
                primaryTextValue = null;
            }
        } else {
            primaryTextValue = null;
        }
        // When the resource branch ran, primaryText already holds the resolved string and is kept;
        // otherwise the plain title replaces it. Outside the mask the text is not applied at all.
        long primaryTextFlags = dirtyFlags & 0x3b2L;
        if (primaryTextFlags != 0L) {
            if (!primaryVisible) {
                primaryText = primaryTextValue;
            }
        } else {
            primaryText = null;
        }
        long secondaryTextFlags = dirtyFlags & 0x359L;
        if (secondaryTextFlags != 0L) {
            if (!secondaryVisible) {
                secondaryText = secondaryTextValue;
            }
        } else {
            secondaryText = null;
        }

        // Each setter runs only when its own mask matched, so a view whose inputs did not change
        // is not touched; text and visibility have separate masks.
        if ((dirtyFlags & 0x304L) != 0L) {
            this.resultsLayout.setVisibility(containerVisibility);
        }
        if (secondaryTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, secondaryText);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            this.emptyText.setVisibility(secondaryVisibility);
        }
        if (primaryTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.countText, primaryText);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.countText.setVisibility(primaryVisibility);
        }
    }
}
