/*
 * Binds the week-view appointment screen: a root ConstraintLayout that doubles as the content
 * layout, plus a header, week and weekday views, a list, an action button, an icon, a divider and
 * three text views. inflate creates the layout unattached, optionally adds it to the parent, and
 * passes the root to bind. bind looks each child up in a fixed order inside a labeled block. The
 * first missing child breaks out with its id still in id, and that id is turned into a resource
 * name for the NullPointerException.
 */
package app.appointment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.lpappointmentscheduler.views.CustomButton;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekDayView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

import app.resources2.AppointmentIds;
import app.resources2.AppointmentLayouts;

public final class AppointmentWeekBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView dateView;

  /**
   * Not a child lookup: bind stores the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomTextView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final LPAppointmentWeekDayView weekDayView;

  @NonNull
  public final LPAppointmentWeekView weekView;

  private AppointmentWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LPAppointmentWeekView weekView,
      @NonNull CustomButton actionButton, @NonNull ImageView iconView, @NonNull View divider,
      @NonNull CustomTextView titleView, @NonNull CustomTextView dateView,
      @NonNull CustomTextView noDataView, @NonNull LPAppointmentWeekDayView weekDayView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.weekView = weekView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.divider = divider;
    this.titleView = titleView;
    this.dateView = dateView;
    this.noDataView = noDataView;
    this.weekDayView = weekDayView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AppointmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects;
    // addView below attaches it when asked.
    View root = inflater.inflate(AppointmentLayouts.appointmentWeek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentWeekBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after any break it still holds the id of the lookup that
    // failed.
    int id;
    // Every child lookup lives in this block and normal completion returns from inside it, so
    // reaching the code after the block always means a break happened.
    missingId: {
      id = AppointmentIds.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppointmentIds.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a ConstraintLayout throws
      // ClassCastException only once recyclerView and headerLayout were both found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppointmentIds.weekView;
      LPAppointmentWeekView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      id = AppointmentIds.actionButton;
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppointmentIds.weekIcon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = AppointmentIds.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = AppointmentIds.weekTitle;
      CustomTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = AppointmentIds.weekDate;
      CustomTextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = AppointmentIds.noData;
      CustomTextView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = AppointmentIds.weekDayView;
      LPAppointmentWeekDayView weekDayView = rootView.findViewById(id);
      if (weekDayView == null) {
        break missingId;
      }

      return new AppointmentWeekBinding((ConstraintLayout) rootView, recyclerView, headerLayout,
          contentLayout, weekView, actionButton, iconView, divider, titleView, dateView, noDataView,
          weekDayView);
    }
    // Example: if weekView is absent, id still equals AppointmentIds.weekView, so the message
    // names that entry; the later lookups were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
