/*
 * Binds the post-visit screen's views into the fragment after the parent binds progressBar: text
 * views for the header, order description, the two change texts and the delivery address, plus one
 * pharmacy detail view, two groups and a close button. Each lookup is required, so the layout must
 * contain every ID with a matching view class.
 */
package com.lanrono.blinkandroid.ui.telemed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView;

public final class PostVisitFragment_ViewBinding extends BaseTelemedMvpFragment_ViewBinding {
  public PostVisitFragment_ViewBinding(PostVisitFragment target, View source) {
    super(target, source);

    target.consultationConditionHeader = Utils.findRequiredViewAsType(source, R.id.consultationConditionHeader, "field 'consultationConditionHeader'", TextView.class);
    // The orderTypeDescription field reads from pickUpDescriptionTextView. Because the ID and the
    // field name do not match, renaming either side needs care.
    target.orderTypeDescription = Utils.findRequiredViewAsType(source, R.id.pickUpDescriptionTextView, "field 'orderTypeDescription'", TextView.class);
    target.changePharmacyTextView = Utils.findRequiredViewAsType(source, R.id.changePharmacyTextView, "field 'changePharmacyTextView'", TextView.class);
    target.changeDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.changeDeliveryTextView, "field 'changeDeliveryTextView'", TextView.class);
    target.homeDeliveryAddressTextView = Utils.findRequiredViewAsType(source, R.id.homeDeliveryAddressTextView, "field 'homeDeliveryAddressTextView'", TextView.class);
    target.pharmacyDetailView = Utils.findRequiredViewAsType(source, R.id.pharmacyDetailView, "field 'pharmacyDetailView'", PharmacyDetailView.class);
    // pickUpWrapper and homeDeliveryWrapper are ConstraintLayout groups, so changing one group's
    // visibility shows or hides all the views it references at once.
    target.pickUpWrapper = Utils.findRequiredViewAsType(source, R.id.pickUpWrapper, "field 'pickUpWrapper'", Group.class);
    target.homeDeliveryWrapper = Utils.findRequiredViewAsType(source, R.id.homeDeliveryWrapper, "field 'homeDeliveryWrapper'", Group.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", Button.class);
  }
}
