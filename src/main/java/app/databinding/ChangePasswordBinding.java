/*
 * Exposes the views of the change-password dialog layout as typed fields, including the nested
 * toolbar binding. It also holds the ChangePasswordViewModel that the layout binds to. Instances
 * come from inflate, which resolves to the dialog_fragment_change_password layout. A subclass
 * implements setViewModel and the actual binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.changepassword.ChangePasswordViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final EditText confirmPasswordInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button submitButton;
    /**
     * An included layout surfaces as its own binding object rather than a plain View, so the
     * toolbar's views are reached through toolbarInclude.
     */
    @NonNull
    public final ToolbarBlinkBasicBinding toolbarInclude;
    @NonNull
    public final EditText currentPasswordInput;
    /**
     * Has no initializer, so getViewModel returns null until a model is assigned.
     */
    @Bindable
    protected ChangePasswordViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The seven views are stored in the order
     * they are given.
     */
    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText newPasswordInput, EditText confirmPasswordInput, TextView errorText,
        ProgressBar progressBar, Button submitButton, ToolbarBlinkBasicBinding toolbarInclude,
        EditText currentPasswordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.toolbarInclude = toolbarInclude;
        this.currentPasswordInput = currentPasswordInput;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component. Prefer this over the deprecated four-argument
     * overload.
     */
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the dialog view is
        // returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_change_password, root, attachToRoot, component);
    }
}
