/*
 * Links the medication detail presenter to a concrete screen. onCreate builds the layout, has the
 * subclass create the presenter, gives it the launching intent and attaches it, and only then
 * builds the views; pause, resume and destroy are passed on to the presenter. Each MdvView call is
 * turned into one or more abstract view methods, and a good number are left empty here. The name
 * from setName is kept to label price rows. Zip searches started from the price list are held in a
 * composite that is cleared on destroy.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.misc.CancelConfirmDialog;
import com.lanrono.blinkandroid.widgets.MedicationDetailsRow;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The medication detail screen's base: it drives the presenter through the screen's lifecycle, in
 * the form of {@link BaseMedicationDetailViewActivity}, and takes the presenter's {@link MdvView}
 * calls in the names of the screen's own view methods below. The presenter's session listener is
 * the screen's, under the name dataManager.
 */
public abstract class BaseMdvActivity extends BaseActivity implements MdvView {

  /**
   * Assigned when the instance is constructed, so it refers to whatever listener object
   * mAppSessionListener held at that moment.
   */
  protected final AppSessionListener dataManager = mAppSessionListener;

  /**
   * Null until onCreate runs createPresenter, so getPresenter returns null before then.
   */
  private MdvPresenter presenter;
  /**
   * Null until setupMenu is called; updateMenu does nothing while it is null.
   */
  private Menu menu;
  /**
   * The last name passed to setName; it labels every price row added after that.
   */
  private CharSequence medicationName;
  /**
   * clear() disposes the pending searches, and the composite can still take new ones.
   */
  private final CompositeDisposable pharmacySearches = new CompositeDisposable();

  /**
   * createWithLayout takes the place of super.onCreate, hence the suppressed lint check. initData
   * runs before onAttachView so the presenter already holds the intent's data when it starts
   * calling the view, and initViews runs after the attach.
   */
  @Override @SuppressLint("MissingSuperCall") protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, getLayoutResId(), false);
    presenter = createPresenter();
    presenter.initData(getIntent());
    presenter.onAttachView();
    initViews();
  }

  /**
   * Pending zip searches are cleared before the presenter detaches, so their callbacks cannot
   * update views afterwards.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    pharmacySearches.clear();
    presenter.onDetachView();
  }

  @Override protected void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  protected abstract int getLayoutResId();

  protected abstract void initViews();

  protected abstract MdvPresenter createPresenter();

  protected MdvPresenter getPresenter() {
    return presenter;
  }

  /**
   * A null title keeps the title that the plain initToolbar set.
   */
  protected void initToolbar(CharSequence title) {
    initToolbar();
    if (title != null) {
      setToolbarTitle(title);
    }
  }

  /** Keeps the options menu, so the presenter's updateMenu can refresh its pin items. */
  protected void setupMenu(Menu menu) {
    this.menu = menu;
  }

  protected void closeScreen() {
    finish();
  }

  // The screen's view methods, which the MdvView calls below hand on to.

  public abstract void hideNoResults();
  public abstract void initHowItWorks();
  public abstract void removeAllPrices();
  /**
   * closeWithResult(int) calls this with null data.
   */
  public abstract void finishWithResult(int result, Intent data);
  public abstract void clearPharmacySearch();
  public abstract void clearPrices();
  public abstract void showPharmacySearchProgress();
  public abstract void hideBannerButton();
  public abstract void hidePharmacySearchProgress();
  public abstract void collapseFormSelection();
  public abstract void expandFormSelection();
  public abstract void showNoResults();
  public abstract void showSearchResultCountVisible();
  public abstract void showLoadingResults();
  /**
   * showPinMedicationDialog adapts the presenter's callback to this listener.
   */
  public abstract void showPinDialog(DrugPrice price, V2Pharmacy pharmacy, OnCategorySelectedListener listener);
  public abstract void launchAuthentication(AuthenticationWizardActivity.AuthMode authMode);
  public abstract void setInteractionCallback(Listener callback);
  public abstract void setDosageHandler(MedicationDetailsRow.SelectionHandler handler);
  public abstract void addPharmacyPrice(String medicationName, BasePrice price, PriceCategory category, V2Pharmacy pharmacy);
  public abstract void addDeliveryPrice(String medicationName, BasePrice price, V2Pharmacy pharmacy);
  public abstract void addLegacyPriceView(String medicationName, BasePrice info, BasePrice legacyInfo,
      PriceCategory category, V2Pharmacy pharmacy, boolean isPurchased, boolean showTelemed);
  public abstract void setFormVisible(boolean visible);
  public abstract void showSearchResultCount(int count);
  public abstract void setFormHandler(MedicationDetailsRow.SelectionHandler handler);
  public abstract void setHeaderTitle(CharSequence text);
  public abstract void showRemoveDialog();
  public abstract void setQuantityHandler(MedicationDetailsRow.SelectionHandler handler);
  public abstract void setHeaderAlternateName(CharSequence text);
  public abstract void setFormEditable(boolean editable);
  public abstract void setDosageEnabled(boolean isEnabled);
  public abstract void setBannerVisible(boolean visible);
  public abstract int getPriceCount();
  public abstract void setQuantityDisplayValue(String displayValue);
  public abstract void setFormLocked(boolean lock);
  public abstract void hideCancelSearch();
  public abstract void setDefaultSearchHint(String hint);
  public abstract void hideHomeDeliveryHeader();
  public abstract void setBannerTitle(String title);
  public abstract void hideSearchResultCount();
  public abstract void showHomeDelivery();
  public abstract void setBannerSubtitle(String subtitle);
  public abstract void showCancelSearch();
  public abstract void showShowMore();
  public abstract void hideConsultation();
  public abstract void setFormDisplayValue(String displayValue);
  public abstract void hideLocalPickup();
  public abstract void showPickupAndSearch();
  public abstract void hideShowMore();
  public abstract void openOrderWizard();
  public abstract void setDosageDisplayValue(String displayValue);
  public abstract void hideProgress();
  public abstract void updateMenuItems();
  public abstract void resetHeader();
  public abstract void hidePickupAndSearch();
  public abstract void hideFormWrapper();
  public abstract void showProgress();

  // MdvView, in those names.

  @Override public void setName(CharSequence name) {
    // Stored before the header is set, so price rows added later get this name.
    medicationName = name;
    setHeaderTitle(name);
  }

  @Override public void setAlternateName(CharSequence name) {
    setHeaderAlternateName(name);
  }

  @Override public void setDosageSelection(String selection) {
    setDosageDisplayValue(selection);
  }

  @Override public void setDosageSelectionHandler(MedicationDetailsRow.SelectionHandler handler) {
    setDosageHandler(handler);
  }

  /**
   * Dosage, quantity and form error states have no effect in this base.
   */
  @Override public void showDosageErrorState(boolean error) {}

  @Override public void setQuantitySelection(String selection) {
    setQuantityDisplayValue(selection);
  }

  @Override public void setQuantitySelectionHandler(MedicationDetailsRow.SelectionHandler handler) {
    setQuantityHandler(handler);
  }

  @Override public void showQuantityErrorState(boolean error) {}

  @Override public void setFormSelection(String selection) {
    setFormDisplayValue(selection);
  }

  @Override public void setFormSelectionHandler(MedicationDetailsRow.SelectionHandler handler) {
    setFormHandler(handler);
  }

  @Override public void showFormulationErrorState(boolean error) {}

  @Override public void showForm() {
    setFormVisible(true);
    expandFormSelection();
  }

  /**
   * The animate flag is ignored; both overloads show and expand the form the same way.
   */
  @Override public void showForm(boolean animate) {
    showForm();
  }

  @Override public void hideForm() {
    hideFormWrapper();
  }

  /**
   * Only the delivery category goes to the delivery row and reveals the home delivery section;
   * every other category, including null, is added as a pharmacy price. For example,
   * PriceCategory.delivery calls addDeliveryPrice and then showHomeDelivery.
   */
  @Override public void addPriceHolder(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy) {
    if (priceCategory == PriceCategory.delivery) {
      addDeliveryPrice(nameOfMedication(), price, pharmacy);
      showHomeDelivery();
    } else {
      addPharmacyPrice(nameOfMedication(), price, priceCategory, pharmacy);
    }
  }

  /**
   * canRemove is dropped, and the three-argument version decides the row.
   */
  @Override public void addPriceHolder(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy, boolean canRemove) {
    addPriceHolder(price, priceCategory, pharmacy);
  }

  /**
   * The two-price form always becomes a legacy price view, with isPurchased and showTelemed both
   * false.
   */
  @Override public void addPriceHolder(BasePrice primaryPrice, BasePrice alternatePrice, PriceCategory priceCategory, V2Pharmacy pharmacy) {
    addLegacyPriceView(nameOfMedication(), primaryPrice, alternatePrice, priceCategory, pharmacy, false, false);
  }

  @Override public void addPriceHolder(BasePrice primaryPrice, BasePrice alternatePrice, PriceCategory priceCategory, V2Pharmacy pharmacy, boolean canRemove) {
    addPriceHolder(primaryPrice, alternatePrice, priceCategory, pharmacy);
  }

  /**
   * Null until setName has been called; otherwise the CharSequence is turned into a String.
   */
  private String nameOfMedication() {
    return medicationName == null ? null : medicationName.toString();
  }

  @Override public void showPurchaseCancelProgress() {
    showProgress();
  }

  @Override public void hidePurchaseCancelProgress() {
    hideProgress();
  }

  /**
   * Shown with a fixed screen name under the fragment tag "cancel_confirm".
   */
  @Override public void showPurchaseCancelPrompt() {
    CancelConfirmDialog.newInstance("Medication Details View").show(getSupportFragmentManager(), "cancel_confirm");
  }

  /**
   * This call and the ones below it up to disableHowBlinkWorks do nothing here; a subclass must
   * override one to give it an effect.
   */
  @Override public void showCancelPurchase() {}
  @Override public void enableCancelMedication() {}
  @Override public void disableCancelMedication() {}
  @Override public void showCancelFailedDialog() {}
  @Override public void showCancelSuccessDialog() {}
  @Override public void hideCancelPurchase() {}
  @Override public void enableSaveToJaldeRo() {}
  @Override public void disableSaveToJaldeRo() {}
  @Override public void setSaveButtonTextRes(int textRes) {}
  @Override public void showViewReceipt() {}
  @Override public void hideViewReceipt() {}
  @Override public void showViewReceiptDivider() {}
  @Override public void hideViewReceiptDivider() {}
  @Override public void enablePayNow() {}
  @Override public void disablePayNow() {}
  @Override public void addDeliverySummary(DeliverySummary deliverySummary) {}
  @Override public void showReceiptScreen(String drugId) {}
  @Override public void showQuantitySpinner() {}
  @Override public void hideQuantitySpinner() {}
  @Override public void showHowBlinkWorks() {}
  @Override public void hideHowBlinkWorks() {}
  @Override public void disableHowBlinkWorks() {}

  /**
   * Enabling is the only How It Works call with an effect; show, hide and disable are empty above.
   */
  @Override public void enableHowBlinkWorks() {
    initHowItWorks();
  }

  /** The presenter's callback, with the screen's search actions handed to its zip search. */
  @Override public void setInteractionCallback(InteractionCallback callback) {
    // Wraps the presenter's callback in the screen's Listener. Purchase, add-to-cart and zip
    // search pass straight through, while show-more, clear and query are handled by this screen.
    setInteractionCallback(new Listener() {
      @Override public void purchaseMedication(BasePrice price, PriceCategory priceCategory) {
        callback.purchaseMedication(price, priceCategory);
      }

      @Override public void onAddToCart(BasePrice price, PriceCategory priceCategory, V2Pharmacy pharmacy) {
        callback.onAddToCart(price, priceCategory, pharmacy);
      }

      @Override public Flowable<V2Pharmacy> searchForPharmacyByZip(String zipCode) {
        return callback.searchForPharmacyByZip(zipCode);
      }

      // Only hides the show-more control; the presenter is not told.
      @Override public void onShowMoreClicked() {
        hideShowMore();
      }

      // Resets the search field and hides the cancel control and the no-results state.
      @Override public void onSearchCleared() {
        clearPharmacySearch();
        hideCancelSearch();
        hideNoResults();
      }

      // Shows progress and the cancel control, then subscribes to the presenter's zip search on
      // the main thread. Each pharmacy emitted hides progress and no-results and sets the count
      // shown to 1; an error hides progress and shows no results.
      @Override public void onSearchQuery(String query) {
        showPharmacySearchProgress();
        showCancelSearch();
        pharmacySearches.add(callback.searchForPharmacyByZip(query)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(pharmacy -> {
              hidePharmacySearchProgress();
              hideNoResults();
              showSearchResultCount(1);
            }, throwable -> {
              hidePharmacySearchProgress();
              showNoResults();
            }));
      }
    });
  }

  @Override public void startPurchaseFlow() {
    openOrderWizard();
  }

  @Override public void startLoginFlow(AuthenticationWizardActivity.AuthMode authMode) {
    launchAuthentication(authMode);
  }

  @Override public void showLoadingIndicator() {
    showProgress();
  }

  @Override public void hideLoadingIndicator() {
    hideProgress();
  }

  @Override public void showMedicationUnavailable() {
    hidePickupAndSearch();
    hideFormWrapper();
  }

  @Override public void clearPriceHolders() {
    clearPrices();
  }

  /**
   * Finishes with no result data.
   */
  @Override public void closeWithResult(int resultCode) {
    finishWithResult(resultCode, null);
  }

  @Override public void closeWithResult(int resultCode, Intent data) {
    finishWithResult(resultCode, data);
  }

  @Override public void showPinMedicationDialog(DrugPrice priceToPin, V2Pharmacy pharmacy, PinMedicationSelectionCallback callback) {
    // The dialog's listener takes options and a category; only the category goes to the
    // presenter's pin callback.
    showPinDialog(priceToPin, pharmacy, (options, category) -> callback.onSelectPriceCategoryToPin(category));
  }

  @Override public void showRemoveMedicationConfirmation() {
    showRemoveDialog();
  }

  /**
   * Skipped until setupMenu has kept a menu, so updateMenuItems only runs once one exists.
   */
  @Override public void updateMenu() {
    if (menu != null) {
      updateMenuItems();
    }
  }
}
