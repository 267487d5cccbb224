/*
 * Holds the single message view of an order-summary row together with the SummaryMessageItem shown
 * in it. A subclass implements setModel, and the static inflate methods build the row from
 * R.layout.viewholder_summary_message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class SummaryMessageBinding extends ViewDataBinding {

@NonNull
public final android.widget.TextView messageText;
/**
 * The model stays null until a subclass assigns it, and getModel returns it as it is.
 */
protected com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMessageItem model;
    public abstract void setModel(@Nullable com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMessageItem model);

    @Nullable
    public com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMessageItem getModel() {
        return model;
    }

  protected SummaryMessageBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    android.widget.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

    @NonNull
  public static SummaryMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  @NonNull
  @Deprecated
  public static SummaryMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if R.layout.viewholder_summary_message binds to
        // another class.
        return (SummaryMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_summary_message, root, attachToRoot, component);
    }
}
