/*
 * Binds the weekday cell layout, whose root is a single CustomTextView stored both as rootView and
 * as textView. inflate builds it unattached, adds it to the parent on request, then calls bind.
 */
package app.appointment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.lpappointmentscheduler.views.CustomTextView;

import app.resources2.AppointmentLayouts;

public final class LpAppointmentWeekDayLayoutBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textView;

  private LpAppointmentWeekDayLayoutBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppointmentLayouts.appointmentWeekDay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    CustomTextView textView = (CustomTextView) rootView;

    return new LpAppointmentWeekDayLayoutBinding((CustomTextView) rootView, textView);
  }
}
