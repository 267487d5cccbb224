/*
 * Attaches each view field of the pin dialog to the view in the inflated layout that has the
 * matching id. The base binding runs first and fills the shared fields, and then the dialog's own
 * header, overflow and progress views are looked up one by one. Each lookup needs the view to
 * exist with the given type.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BasePinMedicationDialog_ViewBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PinMedicationJaldeRoDialog_ViewBinding extends BasePinMedicationDialog_ViewBinding {
  public PinMedicationJaldeRoDialog_ViewBinding(
    PinMedicationJaldeRoDialog target,
    View source
  ) {
    // Runs first so that the base dialog's fields are bound before these ones.
    super(target, source);

    // The quoted field name is used only to build the error message when the view is missing or
    // has the wrong type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mSubheader =
      Utils.findRequiredViewAsType(source, R.id.subHeader, "field 'mSubheader'", TextView.class);
    target.mOverflowOptionWrapper =
      Utils.findRequiredViewAsType(
        source,
        R.id.overflow_option_wrapper,
        "field 'mOverflowOptionWrapper'",
        LinearLayout.class
      );
    target.mOverflowOptionToggle =
      Utils.findRequiredViewAsType(
        source,
        R.id.overflow_option_toggle,
        "field 'mOverflowOptionToggle'",
        ExpandableLayout.class
      );
    target.mOverflowOptionHolder =
      Utils.findRequiredViewAsType(
        source,
        R.id.overflow_option_holder,
        "field 'mOverflowOptionHolder'",
        LinearLayout.class
      );
    target.mOverflowToggleArrow =
      Utils.findRequiredViewAsType(
        source,
        R.id.overflow_toggle_arrow,
        "field 'mOverflowToggleArrow'",
        ImageView.class
      );
    // Typed as ViewGroup, so any container layout in the XML satisfies this binding.
    target.mProgressWrapper =
      Utils.findRequiredViewAsType(
        source,
        R.id.progress_wrapper,
        "field 'mProgressWrapper'",
        ViewGroup.class
      );
  }
}
