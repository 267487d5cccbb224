/*
 * Declares the single header text view of an Mfa header row and its bindable
 * MfaHeaders.MfaHeaderItem. bind wraps an already inflated viewholder_mfa_header view with the
 * default component, setItem supplies the item, and getItem returns what was stored, null until
 * then.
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
import mfa.MfaHeaders;

public abstract class ViewholderMfaHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView header;
    @Bindable
    protected MfaHeaders.MfaHeaderItem item;

    /**
     * The header view is passed up by the subclass, which locates it in the inflated layout.
     */
    protected ViewholderMfaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    @NonNull
    public static ViewholderMfaHeaderBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderMfaHeaderBinding bindInternal(@NonNull View view, @Nullable Object component) {
        return (ViewholderMfaHeaderBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_mfa_header);
    }

    public abstract void setItem(@Nullable MfaHeaders.MfaHeaderItem MfaHeaderItem);

    @Nullable
    public MfaHeaders.MfaHeaderItem getItem() {
        return item;
    }
}
