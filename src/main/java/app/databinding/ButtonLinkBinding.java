/*
 * Abstract data-binding holder for the button_blink_link layout: it exposes the inflated TextView
 * as button and keeps mButtonText for a subclass to bind through setButtonText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class ButtonLinkBinding extends ViewDataBinding {
  public final TextView button;

  protected String mButtonText;

  protected ButtonLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setButtonText(String buttonText);

  public static ButtonLinkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the library's default binding component to the four-argument form, so
    // both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLinkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.button_blink_link, root, attachToRoot, component);
  }
}
