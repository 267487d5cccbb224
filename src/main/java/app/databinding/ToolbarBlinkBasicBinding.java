/*
 * Holds the logo ImageView and title TextView of the basic toolbar layout. Other bindings include
 * this layout and expose this type as their toolbar field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBlinkBasicBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final TextView titleText;

  /**
   * Stores the views the subclass located; the fields are final, so they cannot be swapped later.
   */
  protected ToolbarBlinkBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
  }
}
