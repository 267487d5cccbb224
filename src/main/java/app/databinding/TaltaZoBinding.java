/*
 * Abstract data-binding holder for the viewholder_auto_refill layout, exposing the label TextView
 * and the taltaZoSwitch toggle and holding the TaltaZoItem model that a subclass assigns in
 * setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.TaltaZoItem;

public abstract class TaltaZoBinding extends ViewDataBinding {
  public final TextView label;

  public final SwitchCompat taltaZoSwitch;

  protected TaltaZoItem mModel;

  protected TaltaZoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, SwitchCompat taltaZoSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.taltaZoSwitch = taltaZoSwitch;
  }

  public abstract void setModel(TaltaZoItem model);

  /**
   * Returns mModel, which stays null until a subclass's setModel assigns it.
   */
  public TaltaZoItem getModel() {
      return mModel;
  }

  public static TaltaZoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaltaZoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated resource is viewholder_auto_refill, whose name differs from the class name, so
    // layout changes for this row belong in that file.
    return inflateInternal(inflater, R.layout.viewholder_auto_refill, root, attachToRoot, component);
  }
}
