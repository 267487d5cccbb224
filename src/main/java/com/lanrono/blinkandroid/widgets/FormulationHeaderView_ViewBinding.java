/*
 * Assigns the header's three TextView fields from its inflated children by id; a missing id throws
 * an exception naming the field, and unbind leaves the fields as they are.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class FormulationHeaderView_ViewBinding implements Unbinder {
  public FormulationHeaderView_ViewBinding(FormulationHeaderView target, View source) {
    target.mDrugName = Utils.findRequiredViewAsType(source, R.id.drugName, "field 'mDrugName'", TextView.class);
    target.mAlternateName = Utils.findRequiredViewAsType(source, R.id.alternateName, "field 'mAlternateName'", TextView.class);
    target.mCurrentlyUnavailable = Utils.findRequiredViewAsType(source, R.id.currently_unavailable, "field 'mCurrentlyUnavailable'", TextView.class);
  }

  @Override public void unbind() { }
}
