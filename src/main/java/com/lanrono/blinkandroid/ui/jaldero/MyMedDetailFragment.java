/*
 * Shows a saved medication's name, description, order status and recurring mark. The fragment must
 * come from create, which puts the medNameId in its arguments. Once the view exists, the account's
 * stored medications are queried, and each list delivered is scanned for that id, filling the
 * views from every match. The subscription is kept in the base fragment's disposables.
 */
package com.lanrono.blinkandroid.ui.jaldero;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.widgets.reverie.PriceCategoryChooser;

/**
 * One of the account's saved medications (MyMedDetailActivity's page), found among the stored
 * medications by the medNameId it is created with; the views are the ones its binding finds.
 */
public class MyMedDetailFragment extends BaseFragment {
  /**
   * The argument key; create writes it and onViewCreated reads it back, so the two must agree.
   */
  private static final String KEY_MED_NAME_ID = "my_med_data_id";

  TextView medName;
  TextView medSubtitle;
  ImageView orderStatusIcon;
  TextView orderStatusText;
  ConstraintLayout orderStatusWrapper;
  TextView shipperName;
  TextView shipperTrackingNumber;
  TextView shippingExceptionText;
  Button trackOrderButton;
  Group trackShippingFields;
  View additionalDataDivider;
  TextView showBlinkCardAtPharmacy;
  Button blinkCardButton;
  Group pickupFields;
  TextView doctorName;
  TextView lastFilled;
  TextView rxExpirationDate;
  TextView refillsRemaining;
  Group rxFields;
  Group shippingInfoFields;
  TextView shippingAddress;
  TextView editAddress;
  Group editAddressGroup;
  TextView cancelOrder;
  Group cancelOrderGroup;
  PriceCategoryChooser priceCategoryChooser;
  ViewGroup updateProgressWrapper;
  TextView viewDoctorsVisit;
  Group shipperFields;
  ImageView recurringIndicator;
  View refillWrapper;
  Button manageRefillButton;
  TextView refillText;

  public static MyMedDetailFragment create(String medNameId) {
    Bundle args = new Bundle();
    args.putString(KEY_MED_NAME_ID, medNameId);
    MyMedDetailFragment fragment = new MyMedDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_med_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments the id is null, and TextUtils.equals treats two nulls as equal, so only
    // medications with no medNameId would then be shown.
    String medNameId = getArguments() == null ? null : getArguments().getString(KEY_MED_NAME_ID);
    getMDisposables().add(DbHelper.queryMyMedications(BlinkAccountManager.get().getAccountId())
        .subscribe(meds -> {
          // Matches are not deduplicated: where two medications share the id, each is shown in
          // turn and the last one's values stay on screen.
          for (V2MyMedication med : meds) {
            if (TextUtils.equals(med.getMedNameId(), medNameId)) {
              showMedication(med);
            }
          }
        }));
  }

  private void showMedication(V2MyMedication med) {
    medName.setText(med.getDisplayedName());
    medSubtitle.setText(med.getDisplayedDescription());
    orderStatusText.setText(med.getOrderStatus());
    // An empty or null status hides the whole status block rather than showing a blank line; the
    // text is still set, so it is current when the block reappears.
    orderStatusWrapper.setVisibility(TextUtils.isEmpty(med.getOrderStatus()) ? View.GONE : View.VISIBLE);
    recurringIndicator.setVisibility(med.isRecurring() ? View.VISIBLE : View.GONE);
  }
}
