/*
 * Gives typed access to the two text views of the viewholder_cart_no_medications layout, for a
 * view that already exists. bind passes that view and the default component to
 * ViewDataBinding.bind and casts the result; the class has no bindable variables, so it only holds
 * view references.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class CartNoMedicationsBinding extends ViewDataBinding {
    // views

    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive title first; each is stored unchanged.
     */
    protected CartNoMedicationsBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText,
            TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static CartNoMedicationsBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartNoMedicationsBinding bindWithComponent(@NonNull View view, Object bindingComponent) {
        return (CartNoMedicationsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_cart_no_medications);
    }
}
