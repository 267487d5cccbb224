/*
 * Shows a full-screen dialog where the user picks one price option (edlp, local or delivery) for a
 * saved medication and then pins that choice through the API. newInstance puts the medication and
 * its data into the argument bundle, and onCreateView reads the medication back to fill the header
 * texts and set up the overflow arrow. addOption sends each option after the second into a
 * collapsible overflow section. When an option is chosen, notifyOptionSelected shows a spinner,
 * blocks saving and sends the pin request. On success it records an in-flight order, tells the
 * callback and closes; on failure it shows a toast and lets the user save again.
 */
package com.lanrono.blinkandroid.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.db.models.v2.MedicationPriceInfo;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.managers.InFlightOrderStore;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.ui.base.BasePinMedicationDialog;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PinMedicationJaldeRoDialog extends BasePinMedicationDialog {
  @BindView(R.id.header)
  TextView mHeader;

  @BindView(R.id.subHeader)
  TextView mSubheader;

  @BindView(R.id.progress_wrapper)
  ViewGroup mProgressWrapper;

  @BindView(R.id.overflow_option_wrapper)
  LinearLayout mOverflowOptionWrapper;

  @BindView(R.id.overflow_option_toggle)
  ExpandableLayout mOverflowOptionToggle;

  @BindView(R.id.overflow_option_holder)
  LinearLayout mOverflowOptionHolder;

  @BindView(R.id.overflow_toggle_arrow)
  ImageView mOverflowToggleArrow;

  /**
   * Set in onCreateView, so notifyOptionSelected works only after the view has been created.
   */
  private SavedMedItem medItem;

  /**
   * Holds only the latest pin request, which onDestroyView cancels.
   */
  private Disposable pinDisposable;

  /**
   * Only the "medication" key is read back in this class, so its key string must match the one in
   * onCreateView.
   */
  public static PinMedicationJaldeRoDialog newInstance(
    String screenName,
    SavedMedItem medication,
    MedicationPriceInfo prices,
    V2Pharmacy pharmacy
  ) {
    PinMedicationJaldeRoDialog frag = new PinMedicationJaldeRoDialog();

    Bundle args = new Bundle();
    args.putString("page_name", screenName);
    args.putSerializable("prices", prices);
    args.putSerializable("medication", medication);
    args.putSerializable("pharmacy", pharmacy);
    frag.setArguments(args);
    return frag;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_pin_options_my_meds;
  }

  @Override
  protected int getOptionLayoutId() {
    return R.layout.view_pin_option_my_meds;
  }

  @Override
  protected void addOption(LayoutInflater inflater, ViewGroup parent, PriceCategory type) {
    // Options beyond the first two go into the collapsible overflow section
    if (optionViews != null && optionViews.size() >= 2) {
      mOverflowOptionWrapper.setVisibility(View.VISIBLE);
      parent = mOverflowOptionHolder;
    }

    // A type other than these three adds no view.
    switch (type) {
      case edlp:
        addOptionView(inflater, parent, null, PriceCategory.edlp, prices.getEdlpPrice(), pharmacy);
        break;
      case local:
        addOptionView(inflater, parent, null, PriceCategory.local, prices.getLocalPrice(), pharmacy);
        break;
      case delivery:
        addOptionView(inflater, parent, null, PriceCategory.delivery, prices.getDeliveryPrice(), pharmacy);
        break;
    }
  }

  @Override
  protected void notifyOptionSelected(PriceOptions priceOption, PriceCategory type) {
    ApiFactory apiFactory = ApiFactory.getInstance();
    // Without a callback nothing is sent, and the spinner and save button stay as they are.
    if (selectionCallback != null) {

      String medSlug = medItem.getSlug();
      String medId = medItem.getMedId();
      // The quantity is sent as text, so a quantity of 30 is sent as "30".
      String quantity = String.valueOf(medItem.getQuantity());

      // Show spinner to let user know that their action is being processed
      mProgressWrapper.setVisibility(View.VISIBLE);
      // Disabling save stops a second request from being sent while one is still pending.
      mSaveButton.setEnabled(false);

      // Submit selected pin option
      pinDisposable = apiFactory
        .pinMedication(medSlug, medId, quantity, type, true)
        .subscribe(
          drugQuantity -> {
            // Save as in-flight order
            InFlightOrderStore
              .getInstance()
              .saveOrder(
                BlinkAccountManager.get().getAccountId(),
                medItem.getMedNameId(),
                priceOption,
                type
              );
            // The callback runs before dismiss, so it still has a live dialog to work with.
            selectionCallback.onCategorySelected(priceOption, type);
            dismiss();
          },
          error -> {
            // Show the error and allow saving again
            String errorMsg = ApiUtils.extractExceptionMessage(error);
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            mSaveButton.setEnabled(true);
            mProgressWrapper.setVisibility(View.GONE);
          }
        );
    }
  }

  @Override
  protected void addCustomOptions(LayoutInflater inflater, ViewGroup parent) {
    // Section: add options for user
    addEdlpOption(inflater, mOptionHolder);
    addDeliveryOption(inflater, mOptionHolder);
    addLocalOption(inflater, mOptionHolder);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to be called before the dialog is built, which is why it happens in onCreate
    // and not later.
    setStyle(0, R.style.FullScreenDialogV2_Grow);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // getArguments() is null unless the dialog was made through newInstance, so building it any
    // other way fails here.
    medItem = (SavedMedItem) getArguments().getSerializable("medication");

    // Section: set strings for name and description
    String medString = medItem.getDisplayedName();
    mHeader.setText(medString);

    String ndcString = medItem.getDisplayedDescription();
    mSubheader.setText(ndcString);

    mOverflowOptionWrapper.setOnClickListener(
      clickedView -> {
        boolean isExpanded = mOverflowOptionToggle.isExpanded();

        // The arrow's angle comes from the state before the click. A collapsed section turns the
        // arrow from 0 to -180 degrees, and an expanded one turns it back from -180 to 0.
        final float startDegree = isExpanded ? -180 : 0;
        final float endDegree = isExpanded ? 0 : -180;
        final RotateAnimation rotateAnim = new RotateAnimation(
          startDegree,
          endDegree,
          RotateAnimation.RELATIVE_TO_SELF,
          0.5f,
          RotateAnimation.RELATIVE_TO_SELF,
          0.5f
        );

        // The arrow uses the layout's own duration, so the arrow and the section finish moving
        // together.
        rotateAnim.setDuration(mOverflowOptionToggle.getDuration());
        rotateAnim.setRepeatCount(0);
        // Fill-after keeps the arrow at its end angle, which the next click then uses as its start
        // angle.
        rotateAnim.setFillAfter(true);
        mOverflowToggleArrow.startAnimation(rotateAnim);

        // The toggle comes after reading isExpanded, so the angles above match the state the user
        // saw.
        mOverflowOptionToggle.toggle();
      }
    );

    return view;
  }

  @Override
  public void onDestroyView() {
    // A reply that comes after the dialog is closed or recreated reaches no view
    if (pinDisposable != null) pinDisposable.dispose();
    // The request is cancelled before super tears down the views, so its handlers never touch
    // views that are gone.
    super.onDestroyView();
  }
}
