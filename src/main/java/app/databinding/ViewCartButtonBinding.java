/*
 * Declares the abstract binding for R.layout.view_cart_button: an icon, an add button and a count
 * text view. Its bindable values are a click listener and a ButtonStyle named cartItem. Subclasses
 * implement the setters, and the getters return the protected fields as they stand.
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
import ui.cart.ButtonStyle;

public abstract class ViewCartButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView iconImage;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected ButtonStyle mCartItem;

    /**
     * Arguments arrive as icon, button, then count text, which differs from the field declaration
     * order.
     */
    protected ViewCartButtonBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull ImageView imageView, @NonNull Button button, @NonNull TextView textView) {
        super(obj, view, i);
        this.iconImage = imageView;
        this.addButton = button;
        this.countText = textView;
    }

    @NonNull
    public static ViewCartButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCartButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight through, as the other inflate helpers do.
        return (ViewCartButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_cart_button, root, attachToRoot, component);
    }

    public abstract void setCartItem(@Nullable ButtonStyle buttonStyle);

    @Nullable
    public ButtonStyle getCartItem() {
        // Null until a ButtonStyle has been assigned.
        return mCartItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Null until a listener has been assigned.
        return mClickListener;
    }
}
