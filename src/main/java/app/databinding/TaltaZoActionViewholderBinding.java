/*
 * Base binding for an action row built from viewholder_auto_refill_action, holding a status icon,
 * a label and a chevron. A TaltaZoActionData item is the only variable: the abstract setItem lets
 * a subclass push it onto the views, and getItem reads back the protected field. Rows are created
 * through the static inflate helpers, which go to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.TaltaZoActionData;

public abstract class TaltaZoActionViewholderBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView actionLabel;

  @androidx.annotation.NonNull
  public final ImageView chevronIcon;

  @androidx.annotation.NonNull
  public final ImageView statusIcon;

  /**
   * Assigned only by the subclass's setItem, so getItem returns null until an item is bound.
   */
  protected TaltaZoActionData item;

  /**
   * The view arguments follow the subclass's bindings-array order: status icon, label, then
   * chevron.
   */
  protected TaltaZoActionViewholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView statusIcon, TextView actionLabel, ImageView chevronIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.actionLabel = actionLabel;
    this.chevronIcon = chevronIcon;
  }

  public abstract void setItem(@androidx.annotation.Nullable TaltaZoActionData Item);

  @androidx.annotation.Nullable
  public TaltaZoActionData getItem() {
    return item;
  }

  @androidx.annotation.NonNull
  public static TaltaZoActionViewholderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload accepts an explicit one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TaltaZoActionViewholderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast relies on viewholder_auto_refill_action being bound by a subclass of this type;
    // attachToRoot false leaves adding the view to the caller.
    return (TaltaZoActionViewholderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_auto_refill_action, root, attachToRoot, component);
  }
}
