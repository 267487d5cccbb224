/*
 * Looks up the consultation button, the header container and the subheader text in the inflated
 * layout and assigns them to the view's fields. It fails with an exception naming the field when
 * an id is missing or the view has the wrong type.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PostPurchaseConsultationView_ViewBinding implements Unbinder {
  public PostPurchaseConsultationView_ViewBinding(PostPurchaseConsultationView target,
      View source) {
    target.mStartConsultationButton = Utils.findRequiredViewAsType(source, R.id.post_purchase_start_consultation, "field 'mStartConsultationButton'", Button.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.post_purchase_start_consultation_header, "field 'mHeader'", ViewGroup.class);
    target.mSubHeader = Utils.findRequiredViewAsType(source, R.id.post_purchase_subheader, "field 'mSubHeader'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
