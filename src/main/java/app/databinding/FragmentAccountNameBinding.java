/*
 * Abstract binding for the fragment_account_name layout. It holds the layout's views and the
 * included toolbar's binding as public fields. It declares setters for a click listener and an
 * AccountNameViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameViewModel;

public abstract class FragmentAccountNameBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText nameInput;

  public final TextView titleText;

  public final TextView subtitleText;

  public final EditText lastNameInput;

  public final TextView errorText;

  public final ToolbarBlinkBasicBinding toolbar;

  /**
   * Protected so an implementing subclass can read it; null until setClickHandler stores a value.
   */
  protected View.OnClickListener clickHandler;

  protected AccountNameViewModel viewModel;

  protected FragmentAccountNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText nameInput, TextView titleText, TextView subtitleText,
      EditText lastNameInput, TextView errorText, ToolbarBlinkBasicBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.lastNameInput = lastNameInput;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  public abstract void setViewModel(AccountNameViewModel viewModel);

  /**
   * Inflates with the default binding component.
   */
  public static FragmentAccountNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding built for the fragment_account_name
    // layout id.
    return (FragmentAccountNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_name, root, attachToRoot, bindingComponent);
  }
}
