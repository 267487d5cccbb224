/*
 * Declares the six views of a cart item row as public final fields that subclasses receive through
 * the constructor and callers reach directly. It holds no bindable variables, so the concrete
 * subclass supplies all binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.widgets.views.CartButton;

public abstract class CartItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView forwardArrow;
    @NonNull
    public final CartButton payButton;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView refillsRemaining;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Views are assigned by parameter position, so a subclass must pass them in exactly this
     * order: arrow, pay button, price layout, refills text, subtitle, title.
     */
    protected CartItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView forwardArrow, CartButton payButton, LinearLayout priceLayout, TextView refillsRemaining, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forwardArrow = forwardArrow;
        this.payButton = payButton;
        this.priceLayout = priceLayout;
        this.refillsRemaining = refillsRemaining;
        this.subtitle = subtitle;
        this.title = title;
    }
}
