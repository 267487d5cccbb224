/*
 * Declares the views of a checkout search result row: an icon, name text and detail text. It also
 * holds a CheckoutSearchItem slot that the concrete subclass fills through setViewModel and
 * getViewModel reads back. The static inflate methods build the binding from
 * viewholder_checkout_search.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import checkoutsearch.CheckoutSearchItem;

import com.lanrono.blinkandroid.R;

public abstract class ViewholderCheckoutSearchBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView nameText;

  public final TextView detailText;

  /**
   * Null until an implementation of setViewModel stores an item.
   */
  protected CheckoutSearchItem mViewModel;

  protected ViewholderCheckoutSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, TextView nameText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  public abstract void setViewModel(CheckoutSearchItem viewModel);

  /**
   * Returns the stored field as is; it returns null before any item is set.
   */
  public CheckoutSearchItem getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the four-argument overload.
   */
  public static ViewholderCheckoutSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCheckoutSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates viewholder_checkout_search and casts the generated binding to this type.
    return ((ViewholderCheckoutSearchBinding)inflateInternal(inflater, R.layout.viewholder_checkout_search, root, attachToRoot, component));
  }
}
