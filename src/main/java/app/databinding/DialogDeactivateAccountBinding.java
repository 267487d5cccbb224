/*
 * Defines the abstract binding for R.layout.dialog_fragment_deactivate_account. It exposes a
 * cancel button, a run of text views, two divider views and an included toolbar binding, plus a
 * bindable click listener. A concrete subclass such as SupportFormBinding locates the views, hands
 * them to the constructor and implements setClickListener. Callers create an instance through
 * inflate, set the listener and read the public view fields directly.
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

public abstract class DialogDeactivateAccountBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView dismissText;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView reasonText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ToolbarBlinkBasicBinding toolbarBinding;
    @NonNull
    public final TextView warningText;
    /**
     * SupportFormBinding's setClickListener stores the listener here, and its executeBindings
     * hands it to the cancel button.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final TextView bodyText;

    /**
     * Argument order differs from field order: the first TextView becomes titleText, the fourth
     * dismissText, the ninth linkText and the last helpText, so a subclass must pass views in
     * exactly this sequence.
     */
    protected DialogDeactivateAccountBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull Button button, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view2, @NonNull View view3, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull ToolbarBlinkBasicBinding toolbarBlinkBasicBinding) {
        super(obj, view, i);
        this.cancelButton = button;
        this.titleText = textView;
        this.messageText = textView2;
        this.confirmText = textView3;
        this.dismissText = textView4;
        this.divider = view2;
        this.divider2 = view3;
        this.warningText = textView5;
        this.reasonText = textView6;
        this.bodyText = textView7;
        this.footerText = textView8;
        this.linkText = textView9;
        this.helpText = textView10;
        this.toolbarBinding = toolbarBlinkBasicBinding;
    }

    @NonNull
    public static DialogDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // supplies layout parameters and the view is not added to it.
        return (DialogDeactivateAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_deactivate_account, root, attachToRoot, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}
