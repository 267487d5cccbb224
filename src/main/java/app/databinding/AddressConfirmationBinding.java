/*
 * Holds typed references to the eight views of the address confirmation dialog layout, together
 * with the AddressCaptureViewModel bound to it. The three-argument inflate passes the default
 * binding component to the four-argument one. That one inflates
 * R.layout.dialog_fragment_address_confirmation and casts the result to this type. Subclasses
 * implement setViewModel, and getViewModel returns whatever they stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel;

public abstract class AddressConfirmationBinding extends ViewDataBinding
{
    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
     */
    protected AddressCaptureViewModel mViewModel;

    public final Button confirmButton;
    public final TextView addressTitle;
    public final TextView addressLine;
    public final TextView cityText;
    public final TextView stateText;
    public final TextView zipText;
    public final RecyclerView addressList;
    public final TextView footerText;

    /**
     * Receives views already located in the inflated root and keeps them in final fields;
     * localFieldCount is handed to ViewDataBinding as the number of observed fields.
     */
    protected AddressConfirmationBinding(Object bindingComponent, View root, int localFieldCount,
        Button confirmButton,
        TextView addressTitle,
        TextView addressLine,
        TextView cityText,
        TextView stateText,
        TextView zipText,
        RecyclerView addressList,
        TextView footerText)
    {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.addressTitle = addressTitle;
        this.addressLine = addressLine;
        this.cityText = cityText;
        this.stateText = stateText;
        this.zipText = zipText;
        this.addressList = addressList;
        this.footerText = footerText;
    }

    public static AddressConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // The cast succeeds only when the inflated layout's binding is this type; root and
        // attachToRoot follow the usual LayoutInflater rules.
        return (AddressConfirmationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_address_confirmation, root, attachToRoot, component);
    }

    public abstract void setViewModel(AddressCaptureViewModel viewModel);

    public AddressCaptureViewModel getViewModel() {
        return mViewModel;
    }
}
