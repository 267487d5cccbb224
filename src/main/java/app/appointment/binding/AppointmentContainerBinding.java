/*
 * Wraps the appointment container layout, whose root LinearLayout is itself the content view, so
 * both fields hold the same object. inflate creates the view tree and bind casts the root;
 * inflateDefault is the parentless, unattached shortcut.
 */
package app.appointment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.AppointmentLayouts;

public final class AppointmentContainerBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout contentView;

  private AppointmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AppointmentContainerBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(AppointmentLayouts.appointmentContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static AppointmentContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails here with ClassCastException.
    LinearLayout rootView2 = (LinearLayout) rootView;

    LinearLayout contentView = rootView2;
    return new AppointmentContainerBinding(rootView2, contentView);
  }


}
