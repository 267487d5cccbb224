/*
 * Declares the abstract binding for R.layout.fragment_confirm_process_now. It exposes a confirm
 * button, an icon, a divider, several text views and an included toolbar binding. Two bindable
 * values, a click listener and a ConfirmProcessNowViewModel, are kept in protected fields.
 * Concrete subclasses implement the setters, and the getters here only return what those fields
 * hold. A caller inflates the layout, then sets the view model and the listener.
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

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel;

public abstract class FragmentConfirmProcessNowBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView pharmacyText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ToolbarBlinkBasicBinding toolbarBinding;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected ConfirmProcessNowViewModel mViewModel;

    /**
     * The image view is the second argument and the divider the third, ahead of all text views;
     * the seven TextView arguments fill title, message, price, date, pharmacy, note and status, in
     * that order.
     */
    protected FragmentConfirmProcessNowBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull Button button, @NonNull ImageView imageView, @NonNull View view2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ToolbarBlinkBasicBinding toolbarBlinkBasicBinding) {
        super(obj, view, i);
        this.confirmButton = button;
        this.iconImage = imageView;
        this.divider = view2;
        this.titleText = textView;
        this.messageText = textView2;
        this.priceText = textView3;
        this.dateText = textView4;
        this.pharmacyText = textView5;
        this.noteText = textView6;
        this.statusText = textView7;
        this.toolbarBinding = toolbarBlinkBasicBinding;
    }

    @NonNull
    public static FragmentConfirmProcessNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmProcessNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentConfirmProcessNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_process_now, root, attachToRoot, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the field as last assigned, or null if no listener has been set.
        return mClickListener;
    }

    public abstract void setViewModel(@Nullable ConfirmProcessNowViewModel confirmProcessNowViewModel);

    @Nullable
    public ConfirmProcessNowViewModel getViewModel() {
        // Same contract as getClickListener, here for the view model.
        return mViewModel;
    }
}
