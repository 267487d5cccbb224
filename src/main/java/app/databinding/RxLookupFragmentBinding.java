/*
 * Gives the lookup fragment typed access to nineteen views, among them the search and name fields,
 * result texts, icons and a save check box. It also holds three bindable values: a search
 * listener, a clear listener and an RxLookupViewModel. Each bindable value has a getter here that
 * returns its protected field, and an abstract setter left to the subclass. The inflate overloads
 * create the binding from fragment_rx_lookup, with the three-argument version forwarding
 * DataBindingUtil's default component to the deprecated four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupViewModel;

public abstract class RxLookupFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final EditText searchField;
    @NonNull
    public final TextView resultTitle;
    @NonNull
    public final TextView resultSubtitle;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final CheckBox saveCheckBox;
    /**
     * Each of the three bindable fields starts null, and its getter returns null until a value is
     * assigned.
     */
    @Bindable
    protected View.OnClickListener searchListener;
    @Bindable
    protected View.OnClickListener clearListener;
    @Bindable
    protected RxLookupViewModel viewModel;

    /**
     * Views come positionally from the subclass. With twelve TextViews, three ImageViews and two
     * EditTexts in the list, a swapped argument of the same type would compile and wire the wrong
     * view.
     */
    protected RxLookupFragmentBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  Button submitButton, @NonNull  TextView titleText, @NonNull  TextView subtitleText, @NonNull  TextView labelText, @NonNull  TextView hintText, @NonNull  TextView helperText, @NonNull  ImageView clearIcon, @NonNull  TextView errorText, @NonNull  ImageView closeIcon, @NonNull  TextView cancelText, @NonNull  ImageView backIcon, @NonNull  EditText searchField, @NonNull  TextView resultTitle, @NonNull  TextView resultSubtitle, @NonNull  EditText nameField, @NonNull  TextView primaryText, @NonNull  TextView secondaryText, @NonNull  TextView tertiaryText, @NonNull  CheckBox saveCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.helperText = helperText;
        this.clearIcon = clearIcon;
        this.errorText = errorText;
        this.closeIcon = closeIcon;
        this.cancelText = cancelText;
        this.backIcon = backIcon;
        this.searchField = searchField;
        this.resultTitle = resultTitle;
        this.resultSubtitle = resultSubtitle;
        this.nameField = nameField;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.saveCheckBox = saveCheckBox;
    }

    public abstract void setSearchListener(@Nullable View.OnClickListener searchListener);

    @Nullable
    public View.OnClickListener getSearchListener() {
        return searchListener;
    }

    public abstract void setClearListener(@Nullable View.OnClickListener clearListener);

    @Nullable
    public View.OnClickListener getClearListener() {
        return clearListener;
    }

    public abstract void setViewModel(@Nullable RxLookupViewModel viewModel);

    @Nullable
    public RxLookupViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RxLookupFragmentBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot) {
        // Passing the default component keeps both overloads on one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RxLookupFragmentBinding inflate(@NonNull   LayoutInflater inflater, @Nullable   ViewGroup root, boolean attachToRoot, @Nullable   Object component) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters. The cast throws ClassCastException if the layout's binding class is not this
        // type.
        return (RxLookupFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rx_lookup, root, attachToRoot, component);
    }

}
