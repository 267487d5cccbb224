/*
 * Holds direct references to a suggestion row's radio button and address text, plus two bindable
 * values whose setters a subclass implements. The inflate overloads build an instance from the
 * viewholder_address_suggestion layout. The shorter overload fills in the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class AddressSuggestionBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView addressText;
    @Bindable
    protected Boolean selected;
    @Bindable
    protected String address;

    /**
     * The concrete subclass passes the two views positionally, so this parameter order must match
     * the order in which it casts them from its bindings array.
     */
    protected AddressSuggestionBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  RadioButton radioButton, @NonNull  TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.addressText = addressText;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    /**
     * getAddress below reads the protected field directly and so stays null until something
     * assigns it; selected has no getter in this class.
     */
    public abstract void setAddress(@Nullable String address);

    @Nullable
    public String getAddress() {
        return address;
    }

    @NonNull
    public static AddressSuggestionBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressSuggestionBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot, @Nullable   Object component) {
        // The cast assumes the layout's binding class is this one or a subclass; a mismatch throws
        // ClassCastException.
        return (AddressSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_address_suggestion, root, attachToRoot, component);
    }

}
