/*
 * Abstract data binding base that keeps final references to the ten views of a scrolling form: an
 * action button, an input field, a progress bar, several text views, the scroll view and its
 * content layout. A concrete subclass finds these views and passes them to the constructor, then
 * does all of the binding work. This class only stores the references and declares no variables or
 * inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class FormScrollBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final NestedScrollView scrollView;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  public final TextView errorText;

  public final TextView helperText;

  public final EditText inputField;

  public final TextView supportText;

  protected FormScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout contentLayout, TextView titleText,
      NestedScrollView scrollView, TextView subtitleText, ProgressBar progressBar,
      TextView errorText, TextView helperText, EditText inputField, TextView supportText) {
    // The binding component, the root view and the count of observed fields go to ViewDataBinding
    // before any view field is assigned. Each field is then written exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.helperText = helperText;
    this.inputField = inputField;
    this.supportText = supportText;
  }
}
