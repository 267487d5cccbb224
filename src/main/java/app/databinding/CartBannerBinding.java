/*
 * Binds an already inflated banner view, which holds a title and a body text view, to a typed
 * holder with one field for each view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class CartBannerBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView bodyText;

    protected CartBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public static CartBannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes ViewDataBinding.bind returns this type, so the view passed in must be the
     * root of the banner layout named here.
     */
    @Deprecated
    public static CartBannerBinding bind(View view, Object component) {
        return ((CartBannerBinding)ViewDataBinding.bind(component, view, R.layout.viewholder_cart_banner));
    }
}
