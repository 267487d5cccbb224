/*
 * Abstract binding for the fragment_manage_auto_refill layout. It exposes the layout's text views,
 * dividers, icon, options RecyclerView and included toolbar as public final fields. Three click
 * listeners and a ManageTaltaZoViewModel are kept in protected fields. Subclasses implement the
 * setters, while the getters here just return what is stored. Instances come from the static
 * inflate methods, which resolve the layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoViewModel;

public abstract class FragmentManageTaltaZoBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView nameText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView frequencyText;

  public final TextView detailsText;

  public final View topDivider;

  public final View bottomDivider;

  public final TextView editText;

  public final TextView deleteText;

  public final TextView pauseText;

  public final TextView resumeText;

  public final TextView skipText;

  public final TextView historyText;

  public final TextView footerText;

  public final RecyclerView optionsList;

  /**
   * This is the included toolbar's binding rather than a view, and its own views are reached
   * through it.
   */
  public final ToolbarBlinkBasicBinding toolbar;

  /**
   * Null until a subclass's setter stores a value, so the matching getter returns null before
   * then.
   */
  protected View.OnClickListener refillClickListener;

  protected View.OnClickListener editClickListener;

  protected View.OnClickListener cancelClickListener;

  protected ManageTaltaZoViewModel viewModel;

  /**
   * Assigns each view exactly once. The parameter order must match the order in which a subclass
   * passes its mapped views.
   */
  protected FragmentManageTaltaZoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView nameText, TextView amountText,
      TextView dateText, TextView statusText, TextView frequencyText, TextView detailsText,
      View topDivider, View bottomDivider, TextView editText, TextView deleteText,
      TextView pauseText, TextView resumeText, TextView skipText, TextView historyText,
      TextView footerText, RecyclerView optionsList, ToolbarBlinkBasicBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.frequencyText = frequencyText;
    this.detailsText = detailsText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.editText = editText;
    this.deleteText = deleteText;
    this.pauseText = pauseText;
    this.resumeText = resumeText;
    this.skipText = skipText;
    this.historyText = historyText;
    this.footerText = footerText;
    this.optionsList = optionsList;
    this.toolbar = toolbar;
  }

  public abstract void setRefillClickListener(View.OnClickListener refillClickListener);

  /**
   * Returns whatever was last stored by the subclass's setter, or null if nothing was set.
   */
  public View.OnClickListener getRefillClickListener() {
      return refillClickListener;
  }

  public View.OnClickListener getEditClickListener() {
      return editClickListener;
  }

  public View.OnClickListener getCancelClickListener() {
      return cancelClickListener;
  }

  public abstract void setEditClickListener(View.OnClickListener editClickListener);

  public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

  public abstract void setViewModel(ManageTaltaZoViewModel viewModel);

  /**
   * Returns the stored view model, or null before setViewModel has stored one.
   */
  public ManageTaltaZoViewModel getViewModel() {
      return viewModel;
  }

  public static FragmentManageTaltaZoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageTaltaZoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id differs from the class name, so the cast relies on inflateInternal returning
    // this binding type for fragment_manage_auto_refill.
    return (FragmentManageTaltaZoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_auto_refill, root, attachToRoot, bindingComponent);
  }
}
