/*
 * Gives typed access to the views of the MFA method screen, including a RecyclerView for the
 * options and the included toolbar binding. It keeps a bindable MfaMethodViewModel slot. inflate
 * resolves to the fragment_mfa_method layout through the data binding runtime, and a subclass
 * supplies setViewModel. No public getter for the model is declared, so mViewModel is reachable
 * only from subclasses and this package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodViewModel;

public abstract class MfaMethodBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView methodIcon;
    @NonNull
    public final TextView nameText;
    /**
     * Declared as RecyclerView, so callers can attach an adapter and a layout manager without
     * casting.
     */
    @NonNull
    public final RecyclerView optionsList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ToolbarBlinkBasicBinding toolbarInclude;
    /**
     * Stays null until a model is assigned, because the field has no initializer.
     */
    @Bindable
    protected MfaMethodViewModel mViewModel;

    /**
     * _localFieldCount passes straight to ViewDataBinding. The thirteen views are stored in the
     * order given, with the toolbar arriving as its own binding.
     */
    protected MfaMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button saveButton, TextView titleText, Button resendButton, Button cancelButton,
        TextView codeText, TextView hintText, TextView messageText, ImageView methodIcon,
        TextView nameText, RecyclerView optionsList, TextView emptyText, TextView footerText,
        ToolbarBlinkBasicBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.resendButton = resendButton;
        this.cancelButton = cancelButton;
        this.codeText = codeText;
        this.hintText = hintText;
        this.messageText = messageText;
        this.methodIcon = methodIcon;
        this.nameText = nameText;
        this.optionsList = optionsList;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.toolbarInclude = toolbarInclude;
    }

    public abstract void setViewModel(@Nullable MfaMethodViewModel viewModel);

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static MfaMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MfaMethodBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false means root only supplies layout parameters for the inflated screen.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mfa_method, root, attachToRoot, component);
    }
}
