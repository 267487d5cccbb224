/*
 * Declares a refill-date screen's views, including a CalendarView and an included toolbar binding,
 * plus two variables: a ChangeRefillDateViewModel and a click listener. The concrete subclass
 * implements both setters, and the getters return the protected fields that those setters are
 * expected to fill. The static inflate methods build the binding from fragment_change_refill_date.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel;

public abstract class FragmentChangeRefillDateBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ImageView calendarIcon;

  public final CalendarView calendar;

  public final TextView titleText;

  public final TextView dateLabel;

  public final TextView helpText;

  public final View divider;

  public final TextView statusText;

  public final TextView refillDateText;

  public final TextView detailText;

  public final TextView footerText;

  public final ToolbarBlinkBasicBinding toolbar;

  /**
   * Stays null, as Java defaults, until an implementation of setViewModel assigns it.
   */
  protected ChangeRefillDateViewModel mViewModel;

  /**
   * One shared click listener for the layout. It is null until setClickHandler is implemented and
   * called.
   */
  protected View.OnClickListener mClickHandler;

  protected FragmentChangeRefillDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ImageView calendarIcon, CalendarView calendar, TextView titleText,
      TextView dateLabel, TextView helpText, View divider, TextView statusText,
      TextView refillDateText, TextView detailText, TextView footerText,
      ToolbarBlinkBasicBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.calendarIcon = calendarIcon;
    this.calendar = calendar;
    this.titleText = titleText;
    this.dateLabel = dateLabel;
    this.helpText = helpText;
    this.divider = divider;
    this.statusText = statusText;
    this.refillDateText = refillDateText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ChangeRefillDateViewModel viewModel);

  /**
   * Returns the stored field directly, with no copy and no null check.
   */
  public ChangeRefillDateViewModel getViewModel() {
      return mViewModel;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  public View.OnClickListener getClickHandler() {
      return mClickHandler;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  public static FragmentChangeRefillDateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeRefillDateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_change_refill_date through the data binding machinery and casts the result
    // to this type.
    return ((FragmentChangeRefillDateBinding)inflateInternal(inflater, R.layout.fragment_change_refill_date, root, attachToRoot, component));
  }
}
