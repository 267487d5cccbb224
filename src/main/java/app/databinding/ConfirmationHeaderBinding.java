/*
 * Exposes the title and subtitle views of the confirmation header row and a bindable header item
 * whose setter a subclass implements. Instead of inflating, its bind overloads attach to a view
 * that already exists by passing the viewholder_confirmation_header layout id to
 * ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem;

public abstract class ConfirmationHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected OrderConfirmationItem.HeaderItem viewModel;

    protected ConfirmationHeaderBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  TextView titleText, @NonNull  TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable OrderConfirmationItem.HeaderItem viewModel);

    @Nullable
    public OrderConfirmationItem.HeaderItem getViewModel() {
        return viewModel;
    }

    public static ConfirmationHeaderBinding bind(@NonNull  View view) {
        // The one-argument form supplies DataBindingUtil's default component and otherwise behaves
        // like the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmationHeaderBinding bind(@NonNull  View view, @Nullable  Object component) {
        // The result is cast to this type, so the view passed in must come from that layout or the
        // cast throws ClassCastException.
        return (ConfirmationHeaderBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_confirmation_header);
    }

}
