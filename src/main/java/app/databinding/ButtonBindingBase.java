/*
 * Base for a binding that exposes one Button and a label string, inflated from the
 * button_blink_secondary layout. Subclasses implement setLabel. The static inflate methods build
 * the concrete binding through inflateInternal and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lanrono.blinkandroid.R;

public abstract class ButtonBindingBase extends ViewDataBinding {

  /**
   * Label value for subclass bind passes; assigned through setLabel.
   */
  protected String label;

  public final Button actionButton;

  protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                              Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setLabel(String label);

  public static ButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot, Object bindingComponent) {
    return (ButtonBindingBase) inflateInternal(inflater, R.layout.button_blink_secondary, root, attachToRoot, bindingComponent);
  }
}
