/*
 * Abstract binding for a selectable MFA option row. It exposes the option's RadioButton and stores
 * the bound item, while a subclass supplies setItem. The static bind methods attach a binding to
 * an existing view built from the viewholder_mfa_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

import mfa.MfaHeaders;

public abstract class MfaItemBinding extends ViewDataBinding  {

    public abstract void setItem(MfaHeaders.MfaItem item);

    public MfaHeaders.MfaItem getItem() {
        return item;
    }
    protected MfaItemBinding(Object _bindingComponent,  View _root,  int _localFieldCount
        ,  RadioButton optionRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionRadio = optionRadio;
    }
    public final RadioButton optionRadio;
    /**
     * Protected so that a subclass's setItem can store it. getItem returns it as is.
     */
    protected MfaHeaders.MfaItem item;
    public static MfaItemBinding bind( View view) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MfaItemBinding bind( View view,  Object component) {
        // Binds the existing view through ViewDataBinding.bind with the row layout's id and casts
        // the result to this type.
        return (MfaItemBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_mfa_item);
    }
}
