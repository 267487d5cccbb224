/*
 * Binds the search screen's views to a SearchViewModel and a click listener, and hands the same
 * view model to the binding of an included coupon banner layout. Each setter, and each change of
 * an observed LiveData, sets one bit in dirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock, re-fetches and re-registers only the LiveData whose bits
 * are set, and updates the matching views. Text typed into queryField flows back to the view model
 * through searchTextCallback. Pending checks, invalidation, lifecycle owner and execution are all
 * forwarded to the banner binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.search.SearchViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchBindingImpl extends SearchFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Binding of the included coupon banner, taken from bindings slot 5. It is registered with
     * setContainedBinding and receives every forwarded call made by this class.
     */
    private final SearchBinding couponBannerBinding;
    // Writes the text typed into the query field back into the view model
    private androidx.databinding.InverseBindingListener searchTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first. If either the view model or its query LiveData is
            // null, the typed text is dropped without error.
            String searchTextValue = TextViewBindingAdapter.getTextString(queryField);
            SearchViewModel viewModelObject = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelSearchText = null;

            viewModelJavaLangObjectNull = (viewModelObject) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModelObject.getQueryText();

                boolean viewModelSearchTextJavaLangObjectNull = false;


                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // Once executeBindings has registered this LiveData in slot 3, this write
                    // comes back through onChangeSearchText as bit 0x8. That bit triggers a rebind
                    // that sets the same text into queryField.
                    viewModelSearchText.setValue(((String) (searchTextValue)));
                }
            }
        }
    };
    // One bit per binding that still has to be executed
    private long dirtyFlags = -1L;

    static {
        // The includes table is sized 8, like the bindings array. The banner layout sits under the
        // view at slot 0, and its binding is stored at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0
                , new String[]{"layout_coupon_banner"}
                , new int[]{5}
                , new int[]{R.layout.layout_coupon_banner});
        sViewsWithIds = new SparseIntArray();
        // The LinearLayout at slot 6 and the RecyclerView at slot 7 have ids but no expressions,
        // so they are only looked up.
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.med_search_recycler, 7);
    }

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives five LiveData slots, 0 to 4, one for each case of
        // onFieldChange.
        super(bindingComponent, root, 5
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (EditText) bindings[1]
                , (LinearLayout) bindings[4]
        );

        this.searchIcon.setTag(null);
        this.resultCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponBannerBinding = (SearchBinding) bindings[5];
        // Makes the banner binding a child of this one.
        setContainedBinding(this.couponBannerBinding);

        this.queryField.setTag(null);
        this.containerLayout.setTag(null);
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
        // Work still pending in the banner counts as well, so this returns true whenever either
        // binding has work to do.
        if (couponBannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the invalidate-all bit, and every mask in executeBindings includes it. The
            // text watcher on queryField is attached only when this bit is set.
            dirtyFlags = 0x80L;
        }
        couponBannerBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // There are two variable ids, one for the click listener and one for the view model. Any
        // other id returns false.
        if (162 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (261 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indexes passed to updateLiveDataRegistration in executeBindings:
        // 0 is getNoResults, 1 getPromoLoaded, 2 getQueryHint, 3 getQueryText and 4 getLoading.
        // Their handlers set bits 0x1, 0x2, 0x4, 0x8 and 0x10.
        switch (localFieldId) {
            case 0: {
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeIsEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeSelectedItem((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeSearchText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeHasBanner((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVideoEnabled, int fieldId) {
        // Only field id 0, a change of the whole value, marks the slot dirty. The same rule holds
        // in the other four handlers.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(androidx.lifecycle.MutableLiveData<Boolean> ViewModelContextLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedItem(androidx.lifecycle.MutableLiveData<String> ViewModelContextRight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchText(androidx.lifecycle.MutableLiveData<String> ViewModelPriceResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasBanner(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // The click listener bit 0x20 is read only by mask 0xa0. A listener change therefore
        // rebinds searchIcon's listener and re-reads no LiveData.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        // The view model bit 0x40 is part of every LiveData mask. A new model therefore makes all
        // five LiveData be fetched from it and registered again, replacing the observers on the
        // old model's LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bit layout: 0x1 to 0x10 are LiveData slots 0 to 4, 0x20 is the click listener, 0x40 the
        // view model and 0x80 invalidate-all. Each mask adds 0x40 and 0x80 to its own bit, so a
        // new model or a full invalidation refreshes that view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSearchHintValue = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int viewModelHasBannerViewVISIBLEViewGONE = 0;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSearchTextValue = null;
        SearchViewModel viewModel = this.mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // 0xdf is every low bit except the click listener's 0x20. A listener-only change skips all
        // LiveData reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // A null view model yields a null LiveData. Registering null clears slot 0, and
                // the value below unboxes to false.
                LiveData<Boolean> viewModelIsEmpty = viewModel != null ? viewModel.getNoResults() : null;
                updateLiveDataRegistration(0, viewModelIsEmpty);

                // safeUnbox turns a missing Boolean into false. For example, noResults true makes
                // searchIcon VISIBLE, while false or no value yet makes it GONE.
                boolean viewModelIsEmptyValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
                dirtyFlags |= viewModelIsEmptyValue ? 0x200L : 0x100L;
                viewModelIsEmptyViewVISIBLEViewGONE = viewModelIsEmptyValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                LiveData<Boolean> viewModelHasBanner = viewModel != null ? viewModel.getPromoLoaded() : null;
                updateLiveDataRegistration(1, viewModelHasBanner);

                // The same rule applies here: promoLoaded true shows resultCount, and false or
                // unset hides it with GONE.
                boolean viewModelHasBannerValue = ViewDataBinding.safeUnbox(viewModelHasBanner != null ? viewModelHasBanner.getValue() : null);
                dirtyFlags |= viewModelHasBannerValue ? 0x2000L : 0x1000L;
                viewModelHasBannerViewVISIBLEViewGONE = viewModelHasBannerValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                LiveData<String> viewModelSearchHint = viewModel != null ? viewModel.getQueryHint() : null;
                updateLiveDataRegistration(2, viewModelSearchHint);

                // A null hint LiveData leaves the text null, and resultCount is then given null
                // text.
                if (viewModelSearchHint != null) {
                    viewModelSearchHintValue = viewModelSearchHint.getValue();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                androidx.lifecycle.MutableLiveData<String> viewModelSearchText = viewModel != null ? viewModel.getQueryText() : null;
                updateLiveDataRegistration(3, viewModelSearchText);

                if (viewModelSearchText != null) {
                    viewModelSearchTextValue = viewModelSearchText.getValue();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                LiveData<Boolean> viewModelIsLoading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(4, viewModelIsLoading);

                boolean viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                dirtyFlags |= viewModelIsLoadingValue ? 0x800L : 0x400L;
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Only the 0x20 and 0x80 bits rebind the listener, and a null listener is passed
            // through as is.
            this.searchIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.searchIcon.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // resultCount takes its text from the query hint (bit 0x4) but its visibility from
            // promoLoaded (bit 0x2). Each of the two is rebound independently.
            TextViewBindingAdapter.setText(this.resultCount, viewModelSearchHintValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.resultCount.setVisibility(viewModelHasBannerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The banner receives the view model only when the model changed or everything was
            // invalidated.
            this.couponBannerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.queryField, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // On the first pass the initial query text above is written before searchTextCallback
            // is attached as the after-change listener.
            TextViewBindingAdapter.setTextWatcher(this.queryField, null, null, null, searchTextCallback);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // containerLayout is shown while loading is true and set to GONE otherwise.
            this.containerLayout.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // Runs the banner's pending bindings in the same pass, after any new view model has been
        // handed to it above.
        ViewDataBinding.executeBindingsOn(this.couponBannerBinding);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle as this binding's.
        couponBannerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
