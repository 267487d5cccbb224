/*
 * Abstract binding for the item_bindable_price_item layout. It holds a ConstraintLayout root and
 * four text views. It declares four string variables (price, unit, title and note), whose setters
 * are left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class ItemBindablePriceItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView noteText;

  /**
   * The four string variables are null until their setters store a value.
   */
  protected String priceValue;

  protected String unitValue;

  protected String titleValue;

  protected String noteValue;

  protected ItemBindablePriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView priceText,
      TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.noteText = noteText;
  }

  public abstract void setPriceValue(String priceValue);

  public abstract void setUnitValue(String unitValue);

  public abstract void setTitleValue(String titleValue);

  public abstract void setNoteValue(String noteValue);

  /**
   * Inflates with the default binding component.
   */
  public static ItemBindablePriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindablePriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding built for item_bindable_price_item.
    return (ItemBindablePriceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_bindable_price_item, root, attachToRoot, bindingComponent);
  }
}
