/*
 * Exposes the bypass screen's button and two texts together with one bindable click handler.
 * inflate builds fragment_verification_bypass with the default binding component, the subclass's
 * setClickHandler stores the listener, and getClickHandler reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class VerificationBypassFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button bypassButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected View.OnClickListener clickHandler;

    protected VerificationBypassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bypassButton, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bypassButton = bypassButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * root may be null here, in which case the layout is inflated without a parent and
     * attachToRoot has no effect.
     */
    @NonNull
    public static VerificationBypassFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerificationBypassFragmentBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes fragment_verification_bypass yields a binding of this type.
        return (VerificationBypassFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_verification_bypass, root, attachToRoot, component);
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener ClickHandler);

    @Nullable
    public View.OnClickListener getClickHandler() {
        // Returns null until a handler has been set.
        return clickHandler;
    }
}
