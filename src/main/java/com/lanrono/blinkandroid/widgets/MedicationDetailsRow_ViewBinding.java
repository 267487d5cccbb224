/*
 * Binds five views of a MedicationDetailsRow's inflated layout to the row's fields by id, all in
 * the constructor, so the layout must already hold them when it runs.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class MedicationDetailsRow_ViewBinding implements Unbinder {
  public MedicationDetailsRow_ViewBinding(MedicationDetailsRow target, View source) {
    // Each lookup throws if its id is missing or the view has another type; the quoted field name
    // goes into that error's message.
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mValueContainer = Utils.findRequiredView(source, R.id.value_container, "field 'mValueContainer'");
  }

  @Override public void unbind() { }
}
