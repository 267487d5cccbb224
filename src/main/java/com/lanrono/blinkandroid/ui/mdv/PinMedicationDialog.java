/*
 * Lets the user pin a medication at one of its prices. newInstance packs a title, the price info
 * and the pharmacy into the fragment arguments. addCustomOptions requests the edlp, local and
 * delivery options in that order. addOption maps each category to its title and the matching price
 * options from the inherited prices and pharmacy fields, then hands them to addOptionView.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.MedicationPriceInfo;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.ui.base.BasePinMedicationDialog;

public class PinMedicationDialog extends BasePinMedicationDialog {

  public static PinMedicationDialog newInstance(
      String title, MedicationPriceInfo medicationInfo, V2Pharmacy pharmacy) {
    // The values travel as fragment arguments under "page_name", "prices" and "pharmacy", so both
    // the price info and the pharmacy must be Serializable.
    PinMedicationDialog dialog = new PinMedicationDialog();

    Bundle args = new Bundle();

    args.putString("page_name", title);
    args.putSerializable("prices", medicationInfo);
    args.putSerializable("pharmacy", pharmacy);
    dialog.setArguments(args);

    return dialog;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_pin_options;
  }

  @Override
  protected int getOptionLayoutId () {
    return R.layout.view_pin_option;
  }

  @Override
  protected void addOption(LayoutInflater inflater, ViewGroup viewGroup, PriceCategory priceCategory) {
    String title;
    PriceOptions priceOptions;
    final PriceCategory category;

    // Each supported category sets a title, the category passed to addOptionView, and the matching
    // price options from prices.
    switch (priceCategory) {
      case edlp:
        title = getString(R.string.pin_edlp);
        category = PriceCategory.edlp;
        priceOptions = prices.getEdlpPrice();
        break;
      case local:
        // The local title is formatted with the pharmacy's name, so pharmacy must be set before
        // this option is added.
        title = getString(R.string.pin_local, pharmacy.getName());
        category = PriceCategory.local;
        priceOptions = prices.getLocalPrice();
        // This case adds its view and returns directly, which produces the same single call as
        // falling through to the shared addOptionView below.
        addOptionView(inflater, viewGroup, title, category, priceOptions, pharmacy);
        return;
      case delivery:
        title = getString(R.string.pickup_delivery);
        category = PriceCategory.delivery;
        priceOptions = prices.getDeliveryPrice();
        break;
      // Any other category adds no option view.
      default: return;
    }

    addOptionView(inflater, viewGroup, title, category, priceOptions, pharmacy);
  }

  @Override
  protected void addCustomOptions (LayoutInflater inflater, ViewGroup parent) {
    // Options are requested in this fixed order: everyday price, then local pharmacy, then
    // delivery.
    addEdlpOption(inflater, parent);
    addLocalOption(inflater, parent);
    addDeliveryOption(inflater, parent);
  }
}
