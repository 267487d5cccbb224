/*
 * Holds references to the four views of a card-entry block: a divider, an error underline, a
 * header text and the Stripe CardMultilineWidget. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stripe.android.view.CardMultilineWidget;

public abstract class StripeCardBinding extends ViewDataBinding {

    /**
     * The fields are declared below the constructor, which Java allows; the subclass must pass
     * views in this order.
     */
    protected StripeCardBinding(Object _bindingComponent, View _root, int _localFieldCount
,  View divider,  View errorUnderline,  TextView header,  CardMultilineWidget stripeCardInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = divider;

        this.errorUnderline = errorUnderline;

        this.header = header;

        this.stripeCardInput = stripeCardInput;

    }

    @NonNull
    public final View divider;
    @NonNull
    public final View errorUnderline;
    @NonNull
    public final TextView header;
    @NonNull
    public final CardMultilineWidget stripeCardInput;

}
