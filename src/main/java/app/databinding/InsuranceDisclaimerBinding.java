/*
 * Abstract data-binding holder for the viewholder_insurance_disclaimer layout that exposes the
 * inflated TextView as disclaimer and declares no bindable variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class InsuranceDisclaimerBinding extends ViewDataBinding {
  public final TextView disclaimer;

  protected InsuranceDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimer = disclaimer;
  }

  public static InsuranceDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding tied to its root; attachToRoot
    // decides whether the new view is added to root.
    return inflateInternal(inflater, R.layout.viewholder_insurance_disclaimer, root, attachToRoot, component);
  }
}
