/*
 * Lists the calls a medication detail presenter makes on its screen: filling and flagging the
 * dosage, quantity and form rows, adding or clearing price rows, and toggling cancel, save,
 * receipt, pay-now and how-it-works controls. It also covers login, purchase and close navigation.
 * Input flows back through the nested callbacks: row SelectionHandlers report picks,
 * InteractionCallback reports purchases, cart adds and zip searches, and
 * PinMedicationSelectionCallback reports the pin dialog's choice.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.mvp.MvpView;
import com.lanrono.blinkandroid.widgets.MedicationDetailsRow;

import io.reactivex.Flowable;

/**
 * The {@link MdvView} exposes a view to the {@link MdvPresenter}.
 */
public interface MdvView extends MvpView {

  void setName(CharSequence name);

  void setAlternateName(CharSequence name);

  /**
   * Dosage, quantity and form each take an options array, a current selection, a handler for the
   * user's picks and an error-state toggle; only dosage also takes free text.
   */
  void setDosageOptions(String[] options);
  void setDosageSelection(String selection);
  void setDosageSelectionHandler(MedicationDetailsRow.SelectionHandler handler);
  void setDosageText(String text);
  void showDosageErrorState(boolean error);

  void setQuantityOptions(String[] options);
  void setQuantitySelection(String selection);
  void setQuantitySelectionHandler(MedicationDetailsRow.SelectionHandler handler);
  void showQuantityErrorState(boolean error);

  void setFormOptions(String[] options);
  void setFormSelection(String selection);
  void setFormSelectionHandler(MedicationDetailsRow.SelectionHandler handler);
  void showFormulationErrorState(boolean error);

  void showForm();
  void showForm(boolean animate);
  void hideForm();

  /**
   * The four overloads combine one or two prices with an optional canRemove flag; every row is
   * tied to the category and pharmacy it is added for.
   */
  void addPriceHolder(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy);
  void addPriceHolder(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy, boolean canRemove);
  void addPriceHolder(BasePrice primaryPrice, BasePrice alternatePrice, PriceCategory priceCategory, V2Pharmacy pharmacy);
  void addPriceHolder(BasePrice primaryPrice, BasePrice alternatePrice, PriceCategory priceCategory, V2Pharmacy pharmacy, boolean canRemove);

  void showPurchaseCancelProgress();
  void hidePurchaseCancelProgress();

  void showCancelPurchase();
  void enableCancelMedication();
  void disableCancelMedication();
  void showPurchaseCancelPrompt();
  void showCancelFailedDialog();
  void showCancelSuccessDialog();
  void hideCancelPurchase();

  void enableSaveToJaldeRo();
  void disableSaveToJaldeRo();
  void setSaveButtonTextRes(@StringRes int textRes);

  void showViewReceipt();
  void hideViewReceipt();
  void showViewReceiptDivider();
  void hideViewReceiptDivider();

  /**
   * The screen's price rows and purchase actions report to the callback registered here.
   */
  void setInteractionCallback(InteractionCallback callback);

  void startPurchaseFlow();

  void startLoginFlow(AuthenticationWizardActivity.AuthMode authMode);

  void enablePayNow();

  void disablePayNow();

  void showLoadingIndicator();

  void hideLoadingIndicator();

  void showMedicationUnavailable();

  void clearPriceHolders();

  void addDeliverySummary(DeliverySummary deliverySummary);

  void close();

  void closeWithResult(int resultCode);

  /**
   * The result code, and the optional data Intent, go back to whichever screen started this one.
   */
  void closeWithResult(int resultCode, Intent data);

  void showReceiptScreen(String drugId);

  /**
   * The chosen category comes back through the callback, paired with the price and pharmacy given
   * here.
   */
  void showPinMedicationDialog(DrugPrice priceToPin, V2Pharmacy pharmacy, PinMedicationSelectionCallback callback);

  void showHowBlinkWorks();

  void hideHowBlinkWorks();

  void enableHowBlinkWorks();

  void disableHowBlinkWorks();

  void showRemoveMedicationConfirmation();

  void updateMenu();

  void showQuantitySpinner();

  void hideQuantitySpinner();

  void showCustomQuantityDialog();

  void showPercentOff();

  void hidePercentOff();

  void setPercentOffText(CharSequence percentOffText);

  interface PinMedicationSelectionCallback {

    void onSelectPriceCategoryToPin(PriceCategory selectedPriceCategory);
  }

  interface InteractionCallback {

    void purchaseMedication(BasePrice priceToPurchase, PriceCategory priceCategory);

    /** A price row's add-to-cart button: the price, its category and the row's pharmacy. */
    void onAddToCart(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy);

    /**
     * Returns an RxJava Flowable, so matching pharmacies can arrive as a stream rather than one
     * list.
     */
    Flowable<V2Pharmacy> searchForPharmacyByZip(String zipCode);
  }

  /** The medication screen's pharmacy search and price rows hand the user's actions on here. */
  interface Listener extends InteractionCallback {

    void onShowMoreClicked();

    void onSearchCleared();

    void onSearchQuery(String query);
  }

  /** Receives the price option and category the user chose in a pin dialog. */
  interface OnCategorySelectedListener {

    void onCategorySelected(PriceOptions options, PriceCategory selectedCategory);
  }
}
