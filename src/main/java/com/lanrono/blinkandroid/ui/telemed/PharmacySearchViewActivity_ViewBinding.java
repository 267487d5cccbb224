/*
 * Fills the activity's search result view and three buttons from the root view once the base
 * activity binding has run. Every lookup is required and fails with an exception naming the field
 * if the ID is absent or the view has another class.
 */
package com.lanrono.blinkandroid.ui.telemed;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.lanrono.blinkandroid.widgets.views.PharmacySearchResultView;

public final class PharmacySearchViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PharmacySearchViewActivity_ViewBinding(PharmacySearchViewActivity target, View source) {
    super(target, source);

    target.pharmacySearchView = Utils.findRequiredViewAsType(source, R.id.pharmacy_search_view, "field 'pharmacySearchView'", PharmacySearchResultView.class);
    // The three buttons are plain Button fields, and this binding attaches no click handlers to
    // them.
    target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_normal, "field 'btnNormal'", Button.class);
    target.btnError = Utils.findRequiredViewAsType(source, R.id.btn_error, "field 'btnError'", Button.class);
    target.btnNoResult = Utils.findRequiredViewAsType(source, R.id.btn_no_result, "field 'btnNoResult'", Button.class);
  }
}
