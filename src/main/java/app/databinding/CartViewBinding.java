/*
 * Declares the binding for dialog_fragment_cart_view: a checkout button, an item list, a nullable
 * nested binding, and two bindable properties, a view model and a click handler. Subclasses must
 * implement both setters; the getters here return whatever those setters last stored in the
 * protected fields, or null before any call. inflate builds the view tree through
 * ViewDataBinding.inflateInternal with the default component and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.cartview.CartViewViewModel;

public abstract class CartViewBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected CartViewViewModel viewModel;
    @Bindable
    protected View.OnClickListener clickHandler;

    // views

    @NonNull
    public final Button checkoutButton;
    @NonNull
    public final RecyclerView itemsList;
    /**
     * Nullable, and a binding object rather than a view, so callers must check it for null before
     * reaching into it.
     */
    @Nullable
    public final ToolbarBlinkBasicBinding emptyIncludes;

    protected CartViewBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            Button checkoutButton,
            RecyclerView itemsList,
            ToolbarBlinkBasicBinding emptyIncludes
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkoutButton = checkoutButton;
        this.itemsList = itemsList;
        this.emptyIncludes = emptyIncludes;
    }

    @NonNull
    public static CartViewBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartViewBinding inflateWithComponent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (CartViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_cart_view, parent, attachToParent, bindingComponent);
    }

    // setters

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    @Nullable
    public View.OnClickListener getClickHandler() {
        // Reads the protected field directly; it is null until setClickHandler has stored a value.
        return clickHandler;
    }

    public abstract void setViewModel(@Nullable CartViewViewModel viewModel);

    @Nullable
    public CartViewViewModel getViewModel() {
        // Same pattern as getClickHandler: null until setViewModel runs.
        return viewModel;
    }
}
