/*
 * Fills PrescriptionReminderView's three view fields by looking up required children of a source
 * view by id, and clears them again on unbind. The one-argument constructor uses the target itself
 * as the source.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PrescriptionReminderView_ViewBinding implements Unbinder {
  private PrescriptionReminderView target;

  @UiThread
  public PrescriptionReminderView_ViewBinding(PrescriptionReminderView target) {
    this(target, target);
  }

  @UiThread
  public PrescriptionReminderView_ViewBinding(PrescriptionReminderView target, View source) {
    this.target = target;

    // This throws if no child has the id or the child is not a TextView, and the quoted field name
    // is used in that error.
    target.mReminderText = Utils.findRequiredViewAsType(source, R.id.reminder_text, "field 'mReminderText'", TextView.class);
    target.mReminderDetail = Utils.findRequiredView(source, R.id.reminder_detail, "field 'mReminderDetail'");
    target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.reminder_info_above, "field 'mAdditionalInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionReminderView target = this.target;
    // Bindings can be cleared once; a second call throws because target was nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReminderText = null;
    target.mReminderDetail = null;
    target.mAdditionalInfo = null;
  }
}
