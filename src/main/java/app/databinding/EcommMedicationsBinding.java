/*
 * Declares the medications screen's views and the view model field that a subclass binds from. The
 * views are a list inside a pull-to-refresh container plus an included banner binding. The inflate
 * methods create the layout and its binding in one step, and the three-argument form passes the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel;

public abstract class EcommMedicationsBinding extends ViewDataBinding {

    // variables
    protected EcommMedicationsViewModel mViewModel;

    // views
    public final PromoBannerBinding toolbarInclude;
    /**
     * toolbarInclude above is a nested binding for an included layout, so its views are reached
     * through it rather than directly.
     */
    public final RecyclerView medicationsList;
    public final SwipeRefreshLayout refreshLayout;

    protected EcommMedicationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PromoBannerBinding toolbarInclude
        , androidx.recyclerview.widget.RecyclerView medicationsList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.medicationsList = medicationsList;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Abstract: how the model reaches the views is decided by the implementing subclass.
     */
    public abstract void setViewModel(com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel ViewModel);

    public EcommMedicationsViewModel getViewModel() {
        return mViewModel;
    }
    // Methods
    public static EcommMedicationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EcommMedicationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_ecomm_medications under root, attaching it only when attachToRoot is
        // true, and returns the binding created with it.
        return (EcommMedicationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ecomm_medications, root, attachToRoot, bindingComponent);
    }
}
