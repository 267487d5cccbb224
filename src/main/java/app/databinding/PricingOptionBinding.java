/*
 * Declares the binding for item_pricing_option: price, name and detail text views, plus two
 * bindable properties, a SolviTraClickListener and a PricingOption. inflate creates the view tree
 * through ViewDataBinding.inflateInternal with the default component and casts it; a subclass
 * implements both setters, and the getters return what those setters stored, or null before then.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

import com.lanrono.blinkandroid.ecomm.med_details.SolviTraClickListener;
import com.lanrono.blinkandroid.ecomm.med_details.PricingOption;

public abstract class PricingOptionBinding extends ViewDataBinding {
    // properties

    @Bindable
    protected SolviTraClickListener solviTra;
    @Bindable
    protected PricingOption pricingOption;

    // views

    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;

    /**
     * Views arrive as price, name, then detail; each is stored in the field of the matching name,
     * and localFieldCount passes to ViewDataBinding unchanged.
     */
    protected PricingOptionBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView priceText,
            TextView nameText,
            TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = priceText;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @NonNull
    public static PricingOptionBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricingOptionBinding inflateWithComponent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes that the binding built for item_pricing_option is a
        // PricingOptionBinding; if it is not, a ClassCastException is thrown.
        return (PricingOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pricing_option, parent, attachToParent, bindingComponent);
    }

    // setters

    public abstract void setSolviTra(@Nullable SolviTraClickListener solviTra);

    @Nullable
    public SolviTraClickListener getSolviTra() {
        // Returns the protected field, which this class itself never writes; it is null until
        // setSolviTra stores a listener.
        return solviTra;
    }

    public abstract void setPricingOption(@Nullable PricingOption pricingOption);

    @Nullable
    public PricingOption getPricingOption() {
        return pricingOption;
    }
}
