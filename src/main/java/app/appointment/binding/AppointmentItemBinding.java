/*
 * Binds one appointment list item: the root ConstraintLayout plus its title, icon, subtitle, time
 * and tag-flow children, looked up by id. inflate builds the layout and hands its root to bind.
 * bind fails fast with a NullPointerException naming the first missing child, so a layout edit
 * that drops an id shows up at bind time rather than at first use.
 */
package app.appointment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.lpappointmentscheduler.views.CustomTextView;

import app.resources2.AppointmentIds;
import app.resources2.AppointmentLayouts;

public final class AppointmentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root here, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final CustomTextView timeView;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final ImageView iconView;

  private AppointmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView titleView, @NonNull ImageView iconView,
      @NonNull CustomTextView subtitleView, @NonNull CustomTextView timeView,
      @NonNull ConstraintLayout contentLayout, @NonNull Flow tagFlow) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.contentLayout = contentLayout;
    this.tagFlow = tagFlow;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  // implement standard view binding factory method which calls bind; bind will assing every view
  // to its corresponding field
  @NonNull
  public static AppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the item root itself; attaching is done
    // by addView below, which keeps the returned view and the input to bind identical.
    View root = inflater.inflate(AppointmentLayouts.appointmentItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // we can verify every required view is present by null pointer check!
  @NonNull
  public static AppointmentItemBinding bind(@NonNull View rootView) {

    // Lookups run title, icon, subtitle, time, then tag flow; the first null stops the method, so
    // the message only ever names one id even if several are missing.
    int id = AppointmentIds.itemTitle;
    CustomTextView titleView = rootView.findViewById(id);
    if (titleView == null) {
      throw notFoundException(rootView, id);
    }

    id = AppointmentIds.itemIcon;
    ImageView iconView = rootView.findViewById(id);
    if (iconView == null) {
      throw notFoundException(rootView, id);
    }

    id = AppointmentIds.itemSubtitle;
    CustomTextView subtitleView = rootView.findViewById(id);
    if (subtitleView == null) {
      throw notFoundException(rootView, id);
    }

    id = AppointmentIds.itemTime;
    CustomTextView timeView = rootView.findViewById(id);
    if (timeView == null) {
      throw notFoundException(rootView, id);
    }

    // just pass the object reference to the constructor
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    id = AppointmentIds.itemTagFlow;
    Flow tagFlow = rootView.findViewById(id);
    if (tagFlow == null) {
      throw notFoundException(rootView, id);
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new AppointmentItemBinding((ConstraintLayout) rootView,
        titleView,
        iconView,
        subtitleView,
        timeView,
        contentLayout,
        tagFlow);
  }

  // builds the exception thrown when a required view is missing
  @NonNull
  private static NullPointerException notFoundException(@NonNull View rootView, int id) {
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
