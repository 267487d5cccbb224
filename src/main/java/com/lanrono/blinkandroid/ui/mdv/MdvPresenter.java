/*
 * Drives the medication details screen. It reads the launching intent, loads a drug's forms,
 * dosages, quantities and prices from the API, keeps the user's current selection, and pushes that
 * state into MdvView. initData resolves a deep-link med name id or an in-app slug to
 * UserDrugDetails. updateData then picks the form, dosage and quantity and redraws through
 * refreshDataOnScreen. Selection handlers from initView change the same fields, report them to the
 * server and redraw. Purchase, save, unpin and cancel go through the API and CartManager, with
 * EventBus dialog events and activity results feeding back in.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.constants.RequestCodes;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2Experiment;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.events.PurchaseEvents;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.ExperimentsManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.models.DeliverySummary;
import com.lanrono.blinkandroid.models.DrugDetails;
import com.lanrono.blinkandroid.models.DrugDosage;
import com.lanrono.blinkandroid.models.DrugForm;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.models.DrugQuantity;
import com.lanrono.blinkandroid.models.OrderItemSummary;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.models.PurchasePrice;
import com.lanrono.blinkandroid.models.UserDrugDetails;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.mvp.BasePresenter;
import com.lanrono.blinkandroid.ui.misc.CancelConfirmDialog;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.util.MdvUtil;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.NumberUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;

import io.reactivex.Flowable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MdvPresenter extends BasePresenter<MdvView> {

    /**
     * Except for the pharmacy search, which is handed back to the view, every request through mApi
     * is subscribed in this class with separate success and error callbacks.
     */
    ApiManager mApi = ApiManager.get();
    CartManager mCartManager = CartManager.get();

    private PersistenceManager mPersistenceManager = PersistenceManager.get();
    private ExperimentsManager mExperimentsManager = ExperimentsManager.get();

    // Holds the current state of the data set for this MDV
    private DrugDetails mDrugDetails;
    /**
     * Non-null once this user has bought the medication. It switches updateViews to the
     * purchase-complete layout and makes prices come from the order instead of the selected
     * quantity.
     */
    private OrderItemSummary mOrderDetails;
    private DrugForm mFormulation;
    private DrugDosage mDosage;
    /**
     * Replaced by the server's reply whenever a selection or custom amount is sent, so it carries
     * the prices shown for the current choice.
     */
    private DrugQuantity mQuantity;
    private PriceCategory mPinnedCategory;
    /**
     * Set from the cart manager's super-saver query, which can finish before or after the drug
     * details arrive. updateViews therefore does nothing until mDrugDetails exists.
     */
    private V2Pharmacy mPharmacy;
    /**
     * Whether the drug is saved to the user's list. It is read through isMedicationPinned and
     * changed by the pin callbacks and the remove confirmation.
     */
    private boolean mIsSavedMed;
    /**
     * True when the details contain no usable form. updateButtonStates then shows the unavailable
     * state instead of the selectors.
     */
    private boolean mIsMedUnavailable;

    /**
     * A price the user tried to buy while signed out or with an incomplete profile.
     * handleDialogResult retries the purchase with it after the login flow returns.
     */
    private BasePrice mMedPriceToUseAfterLogin;
    private PriceCategory mMedPriceCategoryToUseAfterLogin;

    private Uri mUri;
    /**
     * Decides whether the medication, quantity, med id and pin come from URI query parameters
     * rather than intent extras.
     */
    private boolean mIsFromDeepLink;
    /**
     * Gates whether a deep-link med_id also sends the resulting selection to the server in
     * updateData.
     */
    private boolean mPutAfterDeepLink = true;

    private List<V2Experiment> mCurrentExperiments;

    /**
     * Fetched only for delivery orders. When present, it replaces the single paid-price row of a
     * completed order.
     */
    private DeliverySummary mDeliverySummary;

    MdvPresenter(MdvView view, AppSessionListener sessionListener) {
        super(view, sessionListener);

        // initView shows the loading indicator and installs the selection and interaction
        // handlers, so they exist before initData starts any loading.
        initView();
    }

    void initData(Intent intent) {
        // Without an intent nothing is loaded, and the loading indicator stays up.
        if (intent == null) return;

        mUri = intent.getData();
        Timber.d("initData(): mUri = [%s]", mUri);

        // Only the "lanrono" scheme counts as a deep link. Deep links carry everything in URI
        // query parameters, while in-app launches pass the name and slug as intent extras.
        mIsFromDeepLink = TextUtils.equals(intent.getScheme(), "lanrono");
        if (mIsFromDeepLink) {
            // Hands the deep-link URI to the Adjust SDK for attribution.
            Adjust.appWillOpenUrl(mUri);

            if (mUri != null) {
                // A non-empty referral_code is stored in shared preferences. An empty or absent
                // one leaves any stored code untouched.
                String referralCode = getQueryParam("referral_code");
                if (!TextUtils.isEmpty(referralCode)) {
                    SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
                }
            }
        } else {
            String medName = intent.getStringExtra("com.lanrono.blinkandroid.extra_name");
            // The name from the extras shows right away, before the details request returns.
            // updateHeaderInformation later replaces it with the formatted name.
            getView().setName(medName);
        }

        // Runs alongside the drug load. Its result redraws through updateViews, which ignores the
        // call if the details have not arrived yet; the later refresh then picks up mPharmacy.
        mCartManager.querySuperSaverPharmacy()
                    .subscribe(pharmacyOptional -> {
                        Timber.d("initData(): Got pharmacy data: %s", pharmacyOptional);
                        mPharmacy = pharmacyOptional.get();
                        updateViews();
                    });

        loadMedication(intent);
    }

    //region data

    private void loadMedication(Intent intent) {
        // Deep links name the drug by med_name_id, which must first be converted to a slug. In-app
        // launches already carry the slug.
        if (mIsFromDeepLink) {
            String medNameId = getQueryParam("med_name_id");
            loadDrugByMedNameId(medNameId);
        } else {
            String medSlug = intent.getStringExtra("com.lanrono.blinkandroid.extra_slug");

            loadDrugBySlug(medSlug);
        }
    }

    private void loadDrugByMedNameId(final String _medNameId) {
        Timber.d("loadDrugByMedNameId() called with: medNameId = [" + _medNameId + "]");

        mApi.convertMedNameIdToSlug(_medNameId)
            .subscribe(deeplinkResponse -> {
                Timber.d("loadDrugByMedNameId(): Got a response: %s", deeplinkResponse);

                // The converted slug feeds the same details load used by in-app launches.
                loadDrugBySlug(deeplinkResponse.getSlug());
            }, e -> {
                handleError(e);
            });
    }

    private void handleError(Throwable e) {
        // Shared by both load steps. A 404 from the API means the drug does not exist and shows
        // the unavailable state. Any other failure shows a toast and closes the screen.
        if ( e instanceof ApiManager.ApiErrorException && ((ApiManager.ApiErrorException) e).getResponseCode() == 404) {
            Timber.d("handleError(): Drug not found!");

            showMedUnavailable();
        } else {
            Timber.e(e, "loadDrugBySlug(): There was an error!");

            final String errorString = mContext.getString(R.string.error_try_again_later, mContext.getString(R.string.get_medication_details));
            Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();

            getView().close();
        }
    }

    private void loadDrugBySlug(final String _slug) {
        // One response carries both the drug details and any order item for this user, so a single
        // call sets up the whole screen.
        mApi.getUserDrugDetails(_slug)
            .subscribe(data -> {
                Timber.d("loadDrugBySlug(): Got a response: %s", data);

                updateData(data);
            }, e -> {
                handleError(e);
            });
    }

    //endregion

    //region view

    private void initView() {
        // Show a loading indicator until all info is received and viewed.
        getView().showLoadingIndicator();

        // Set up data input for the various select-a-__ views.
        getView().setFormSelectionHandler(new OnSelected() { @Override public void onSelected(int formId) {
            // Taps that arrive before the details load are ignored, and so is an index outside the
            // form list.
            if ( mDrugDetails != null ) {
                List<DrugForm> formulations = mDrugDetails.getForms();
                if (formId >= 0 && formId < formulations.size()) {
                    DrugForm newForm = formulations.get(formId);
                    // Compared by identity. Picking the form already selected keeps the dosage and
                    // quantity, but the viewed-product event still fires. A new form resets dosage
                    // and quantity to MdvUtil's pick with no user index.
                    if (mFormulation != newForm) {
                        mFormulation = newForm;

                        mDosage = MdvUtil.getSelectedDosage(mFormulation, null);
                        mQuantity = MdvUtil.getSelectedQuantity(mDosage, null);

                        sendSelectionToServer();

                        refreshDataOnScreen();
                    }

                    fireViewedProductEvent("medication_select_form");
                }
            }
        }});

        getView().setDosageSelectionHandler(new OnSelected() { @Override public void onSelected(int dosageId) {
            if ( mFormulation != null ) {
                List<DrugDosage> dosageQuantities = mFormulation.getDosages();
                if (dosageId >= 0 && dosageId < dosageQuantities.size()) {
                    DrugDosage newDosage = dosageQuantities.get(dosageId);
                    // Reselecting the current dosage keeps the quantity and sends nothing; only
                    // the tracking event below fires.
                    if (mDosage != newDosage) {
                        mDosage = newDosage;

                        // Need to update the quantity whenever the dose is changed.
                        mQuantity = MdvUtil.getSelectedQuantity(mDosage, null);

                        sendSelectionToServer();

                        refreshDataOnScreen();
                    }

                    fireViewedProductEvent("medication_select_dosage");
                }
            }
        }});

        getView().setQuantitySelectionHandler(new OnSelected() { @Override public void onSelected(int quantityId) {
            if ( mDosage != null ) {
                List<DrugQuantity> quantities = mDosage.getQuantities();
                int quantitySize = quantities.size();
                // An index inside the list picks a quantity. An index at or past the end is the
                // custom row that updateViews appends when custom amounts are allowed. For
                // example, with three quantities, index 3 opens the custom dialog.
                if (quantityId >= 0 && quantityId < quantitySize) {
                    DrugQuantity newQuantity = quantities.get(quantityId);
                    if (mQuantity != newQuantity) {
                        mQuantity = newQuantity;

                        // A custom quantity item is not sent yet. The amount typed in the dialog
                        // comes back through onQuantityEntered and setCustomQuantity.
                        if (mQuantity.getIsCustomQuantity()) {
                            showCustomQuantityDialog();
                        } else {
                            sendSelectionToServer();

                            refreshDataOnScreen();
                        }
                    }
                } else if ( quantityId >= quantitySize ) {
                    // this can only be a Custom Quantity region
                    showCustomQuantityDialog();
                }

                // Unlike the form and dosage handlers, this event fires for every tap while a
                // dosage is set, whatever the index.
                fireViewedProductEvent("medication_select_quantity");
            }
        }});

        getView().setInteractionCallback(new MdvView.InteractionCallback() {
            @Override
            public Flowable<V2Pharmacy> searchForPharmacyByZip(final String _zipcode) {
                // Only the first search result is used, and it becomes the cart's super-saver
                // pharmacy. An empty or null result list throws an IllegalArgumentException with a
                // readable message, which reaches the subscriber as the Flowable's error.
                return mApi.searchPharmacyByZip(_zipcode, true)
                           .map(pharmacySearchResult -> {
                               List<Pharmacy> pharmacies = pharmacySearchResult.getResults();
                               if ( pharmacies == null || pharmacies.size() <= 0 ) {
                                   throw new IllegalArgumentException(mContext.getString(R.string.no_pharmacy_found));
                               }
                               V2Pharmacy pharmacy = ConverterUtils.convertPharmacy(pharmacies.get(0));
                               mCartManager.setSuperSaverPharmacy(pharmacy);
                               return pharmacy;
                           });
            }

            @Override
            public void purchaseMedication(BasePrice _price, PriceCategory _priceCategory) {
                // Purchase and add-to-cart both run the same validation and login checks in
                // attemptPurchase.
                attemptPurchase(_price, _priceCategory);
            }

            @Override
            public void onAddToCart(BasePrice _price, PriceCategory _priceCategory, V2Pharmacy _pharmacy) {
                attemptPurchase(_price, _priceCategory);
            }
        });
    }

    private void sendSelectionToServer() {
        // Only a complete selection with a raw quantity above zero is sent. For example, a
        // quantity of 0 skips the request and leaves the screen as drawn.
        if ( mDrugDetails != null && mFormulation != null && mDosage != null && mQuantity != null &&
             mQuantity.getRawQuantity() > 0 ) {
            mApi.updateSelectedQuantity(mDrugDetails.getSlug(), mDosage.getMedId(), String.valueOf(mQuantity.getRawQuantity()))
                .subscribe(quantity -> {
                    // The server's reply replaces the local quantity and brings prices for the new
                    // selection. On error, the locally picked quantity stays.
                    mQuantity = quantity;
                    refreshDataOnScreen();
                }, e -> {
                    Timber.e(e, "sendSelectionToServer(): Error sending selection to server:");
                });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reported on every resume, not only on first display.
        TrackingUtils.trackView("Medication Details View");
    }

    private void updateData(final UserDrugDetails _details) {
        Timber.d("updateData: data = [" + _details + "]");

        // Update local data.
        mDrugDetails = _details.getDrug();
        // Prices for this drug are persisted as soon as they arrive, before any selection logic
        // runs.
        mPersistenceManager.savePricesFor(mDrugDetails);

        mOrderDetails = _details.getOrderItem();

        // Pull the user's data out of the drug details.
        Integer userFormId = mDrugDetails.getSelectedFormIndex();
        Integer userDosageId = mDrugDetails.getSelectedDosageIndex();
        Integer userQuantityId = mDrugDetails.getSelectedQuantityIndex();

        boolean updateRemote = false;

        // Pick the formulation, dosage and quantity from the data.
        mFormulation = MdvUtil.getSelectedForm(mDrugDetails, userFormId);
        // No form means the drug cannot be shown. The refresh reaches showMedUnavailable through
        // updateButtonStates, and the rest of the setup is skipped.
        mIsMedUnavailable = ( mFormulation == null );
        if (mIsMedUnavailable) {
            refreshDataOnScreen();
            return;
        }
        // A null pinned value counts as not saved.
        mIsSavedMed = mDrugDetails.getPinned() != null && mDrugDetails.getPinned();

        mDosage = MdvUtil.getSelectedDosage(mFormulation, userDosageId);

        // Check the deep-link request parameters.
        if ( mIsFromDeepLink ) {
            String quantity = getQueryParam("quantity");
            boolean hasQuantity = !TextUtils.isEmpty(quantity);

            String newMedId = getQueryParam("med_id");
            boolean hasMedId = !TextUtils.isEmpty(newMedId);
            if ( hasMedId ) {
                Timber.d("updateData(): newMedId = [%s]", newMedId);
                // A deep-link med_id overrides the stored dosage. findDosageOrDefault looks it up
                // inside the current form.
                mDosage = MdvUtil.findDosageOrDefault(mFormulation, newMedId);
                Timber.d("updateData(): new Dosage = [%s]", mDosage);
            }

            if ( hasMedId && mPutAfterDeepLink) {
                updateRemote = true;
                Timber.d("updateData(): updateRemote = [%s]", updateRemote);
                Timber.d("updateData(): mPutAfterDeepLink = [%s]", mPutAfterDeepLink);
            }

            // With a quantity parameter, that amount is sent as a custom quantity. Otherwise the
            // stored quantity for the new dosage is sent. Either reply redraws the screen when it
            // arrives.
            if ( updateRemote ) {
                if (hasQuantity) {
                    setCustomQuantity(quantity);
                } else {
                    mQuantity = MdvUtil.getSelectedQuantity(mDosage, userQuantityId);
                    sendSelectionToServer();
                }
            }
        }

        // Sets the quantity for the immediate redraw from the stored index. Server replies started
        // above replace it when they complete.
        mQuantity = MdvUtil.getSelectedQuantity(mDosage, userQuantityId);

        // The pin parameter counts only when its value is exactly "true", the drug is not already
        // saved and the selection is complete. It then saves under the edlp category.
        if ( mIsFromDeepLink && areSelectionsValid() ) {
            String pinParam = getQueryParam("pin");

            if (!mIsSavedMed && TextUtils.equals(pinParam, "true")) {
                updatePinnedStatus(PriceCategory.edlp, true);
            }
        }

        // Delivery orders wait for the delivery summary before redrawing. A failed summary load
        // still redraws, showing the plain order price instead.
        if ( mOrderDetails != null && mOrderDetails.getPrice() != null && mOrderDetails.getPrice().getPriceCategory() == PriceCategory.delivery ) {
            mApi.getDeliveryInformation(mOrderDetails.getOrderId()).subscribe(deliverySummary -> {
                mDeliverySummary = deliverySummary;

                refreshDataOnScreen();
            }, e -> {
                Timber.e(e, "updateData(): Couldn't load the delivery summary");

                refreshDataOnScreen();
            });
        } else {
            // Since the deep-link action might change the view, wait until after it's finished before updating.
            refreshDataOnScreen();
        }

        // Fires once the details are applied, without waiting for the delivery summary.
        fireViewedProductEvent("entered");
    }

    private String getQueryParam(String paramKey) {
        // Returns null when there is no URI or the parameter is absent, which is why callers test
        // the result with TextUtils.isEmpty.
        return mUri != null ? mUri.getQueryParameter(paramKey) : null;
    }

    /**
     * The single redraw path after any data change: header text, then selectors and price rows,
     * then button states.
     */
    private void refreshDataOnScreen() {
        updateHeaderInformation();
        updateViews();
        updateButtonStates();
    }

    void attemptPurchase(BasePrice price, PriceCategory _priceCategory) {
        Timber.d("attemptPurchase() called with: price = [" + price + "]");

        TrackingUtils.trackEventWithPage("Start Checkout Clicked", "Medication Details View");

        // An incomplete selection highlights the missing fields instead of starting checkout.
        if (areSelectionsValid()) {
            startPurchase(price, _priceCategory);
        } else {
            updateErrorStates();

            TrackingUtils.trackEvent("medication_pay",
                                     "all_fields_selected", "false",
                                     "can_purchase", getBlinkAccount().canPurchase() ? "true" : "false");

        }
    }

    private void pinMedication(final boolean _shouldPin) {
        // An incomplete selection only sends tracking. Nothing is pinned, and no error states are
        // shown.
        if (!areSelectionsValid()) {
            TrackingUtils.trackEvent("medication_save",
                                     "all_fields_selected", "false");

            return;
        }

        updateErrorStates();

        if (_shouldPin) {
            final DrugPrice price = mQuantity.getPrice();
            // Without a local price or a known pharmacy there is nothing to choose between, so the
            // drug is saved under edlp directly. Otherwise the dialog lets the user pick the
            // category.
            if (price.getLocal() == null || mPharmacy == null) {
                updatePinnedStatus(PriceCategory.edlp, true);
            } else {
                getView().showPinMedicationDialog(price, mPharmacy,
                                                  priceCategory -> updatePinnedStatus(priceCategory, true));
            }

            // Tracking
            try {
                // Any exception while building this tracking event is swallowed, so it cannot stop
                // the save.
                TrackingUtils.trackEvent("Saved Product",
                                         "medNameId", mDrugDetails.getMedNameId(),
                                         "name", mDrugDetails.getFormattedName(),
                                         "sku", mDosage.getMedId(),
                                         "form", mFormulation.getDisplayForm(),
                                         "dosage", mDosage.getDisplayDosage(),
                                         "quantity", NumberUtil.getFormattedNumber(mQuantity.getRawQuantity().floatValue()));
            } catch (Exception e) { }

            // medication_save with all fields selected is tracked only for in-app saves, not
            // deep-link ones.
            if ( !mIsFromDeepLink ) {
                TrackingUtils.trackEvent("medication_save",
                                         "all_fields_selected", "true");
            }

        } else {
            // Unpinning asks for confirmation first. The dialog's ReasonEvent, handled below,
            // performs the actual request.
            showRemoveMedicationConfirmationDialog();
        }
    }

    private void updatePinnedStatus(final PriceCategory priceCategory, final boolean _shouldPin) {
        // On unpin, the local copy is removed only after the server call succeeds.
        mApi.updatePinnedStatus(mDrugDetails.getSlug(), mDosage.getMedId(), String.valueOf(mQuantity.getRawQuantity()), priceCategory, _shouldPin)
            .subscribe(quantity -> {
                if (!_shouldPin) {
                    mPersistenceManager.removeMyMed(mAccountManager.getAccountId(), mDrugDetails.getMedNameId());
                }

                // The saved flag follows the server result on success. On error it returns to
                // its previous state.
                mIsSavedMed = _shouldPin;

                // Refreshes the shared medication list after any successful pin change.
                UserManager.updateMedications();

                updateViews();
            }, e -> {
                Timber.e(e, "updatePinnedStatus(): Couldn't update pinned status");

                mIsSavedMed = !_shouldPin;
                updateViews();
            });
    }

    private void unpinMedication() {
        updatePinnedStatus(PriceCategory.edlp, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(final RemoveMedicationConfirmDialog.ReasonEvent _event) {
        // Clears the saved flag before the request. updatePinnedStatus then keeps it false on
        // success or sets it back to true on failure.
        mIsSavedMed = false;

        unpinMedication();
    }

    private void showRemoveMedicationConfirmationDialog() {
        getView().showRemoveMedicationConfirmation();
    }

    private void updateViews() {
        // The pharmacy callback can call this before the details load. Without details there is
        // nothing to draw.
        if (mDrugDetails == null) return;

        Timber.d("updateViews: Updating views...");
        Timber.d("updateViews: mFormulation = [" + mFormulation + "]");
        Timber.d("updateViews: mDosage = [" + mDosage + "]");
        Timber.d("updateViews: mQuantity = [" + mQuantity + "]");

        MdvView view = getView();

        // If the drug is unavailable, the loading indicator will be disabled in showMedUnavailable(...)
        if (!mIsMedUnavailable) {
            view.hideLoadingIndicator();
            view.enableHowBlinkWorks();
        }

        view.updateMenu();

        if ( mOrderDetails != null ) {
            Timber.d("updateViews(): We have order details, show the purchase complete state");

            // Delivery orders show the receipt divider and cannot be cancelled here, while other
            // orders offer cancellation. Either way the percent-off text is hidden and showForm
            // gets false.
            boolean isDeliveryOrder = mOrderDetails.getPrice().getPriceCategory() == PriceCategory.delivery;
            if (isDeliveryOrder) {
                view.showViewReceiptDivider();
                view.hideCancelPurchase();
                view.hideHowBlinkWorks();
            } else {
                view.hideViewReceiptDivider();
                view.showCancelPurchase();
                view.showHowBlinkWorks();
            }
            view.hidePercentOff();
            view.showForm(false);
        } else {
            Timber.d("updateViews(): No order details, show regular state");

            view.showForm(true);
            view.hideCancelPurchase();
            view.hideViewReceipt();
            view.showPercentOff();
        }

        // Set up the primary select boxes in order.
        String[] formNames = MdvUtil.getFormNames(mDrugDetails.getForms());
        Timber.d("updateViews(): formNames = [%s]", Arrays.toString(formNames));
        view.setFormOptions(formNames);
        if ( mFormulation != null ) {
            Timber.d("updateViews(): Formulation is set! Update view...");

            view.setFormSelection(mFormulation.getDisplayForm());
            view.setDosageOptions(MdvUtil.getDosageNames(mFormulation.getDosages()));

            if (mDosage != null) {
                Timber.d("updateViews(): Dosage is set! Update view...");

                view.setDosageSelection(mDosage.getDisplayDosage());

                // Add a “custom amount” option into the list if it's allowed.
                String customQuantityString = null;
                if (mDosage.getIsCustomQuantityAllowed()) {
                    customQuantityString = BlinkApplication.get().getResources().getString(R.string.custom_quantity);
                }

                view.setQuantityOptions(MdvUtil.getQuantityNames(mDosage.getQuantities(), customQuantityString));
                if (mQuantity != null) {
                    Timber.d("updateViews(): Quantity is set! Update View...");

                    view.setQuantitySelection(mQuantity.getDisplayQuantity());
                    view.setDosageText(mQuantity.getFormattedDescription());

                    // Purchase information. If there's already a purchase, use the supplied price information.
                    view.clearPriceHolders();
                    if ( mOrderDetails != null ) {
                        // A completed order shows its delivery summary once loaded, otherwise the
                        // paid price with coupons applied.
                        if (mDeliverySummary != null) {
                            view.addDeliverySummary(mDeliverySummary);
                        } else {
                            PurchasePrice price = mOrderDetails.getPrice();
                            view.addPriceHolder(price.getPriceWithCoupons(), price.getPriceCategory(), mPharmacy, true);
                        }
                    } else {
                        // Before purchase, one row is added for each available category in a fixed
                        // order: edlp with the retail price beside it, then local, then delivery.
                        // For example, a quantity with only edlp and delivery prices gets two
                        // rows.
                        DrugPrice price = mQuantity.getPrice();

                        // EDLP
                        if (price.getEdlp() != null) {
                            view.addPriceHolder(price.getEdlp(), price.getRetail(), PriceCategory.edlp, mPharmacy);
                        }

                        // BSD
                        if (price.getLocal() != null) {
                            view.addPriceHolder(price.getLocal(), PriceCategory.local, mPharmacy);
                        }

                        // Delivery
                        if (price.getDelivery() != null) {
                            view.addPriceHolder(price.getDelivery(), PriceCategory.delivery, mPharmacy);
                        }
                    }
                }
            }
        }
    }

    private void showCustomQuantityDialog() {
        getView().showCustomQuantityDialog();
    }

    void setCustomQuantity(String _quantity) {
        // The spinner covers the request and is hidden on both success and failure. Only success
        // replaces the quantity and redraws.
        showQuantitySpinner();

        mApi.updateSelectedQuantity(mDrugDetails.getSlug(), mDosage.getMedId(), _quantity)
            .subscribe(quantity -> {
                mQuantity = quantity;

                hideQuantitySpinner();
                refreshDataOnScreen();
            }, e -> {
                Timber.e(e, "setCustomQuantity(): Couldn't update quantity");

                hideQuantitySpinner();
            });
    }

    private void startPurchase(BasePrice _price, PriceCategory _priceCategory) {
        final V2Account _account = getBlinkAccount();

        boolean shouldLoginBeforePurchase = false;
        AuthenticationWizardActivity.AuthMode loginPage = AuthenticationWizardActivity.AuthMode.MODE_UNDETERMINED;

        // Checks run in order and stop at the first hit: no account, a phantom account, then
        // missing profile info. The test on shouldLoginBeforePurchase keeps isPhantom from being
        // called on a null account.
        boolean userMissingAccount = ( _account == null );
        if ( userMissingAccount ) {
            shouldLoginBeforePurchase = true;
        }

        if ( !shouldLoginBeforePurchase && _account.isPhantom() ) {
            shouldLoginBeforePurchase = true;
        }

        boolean userMissingInfo = false;
        if ( !shouldLoginBeforePurchase && !AccountUtils.hasFullProfileInfo(_account) ) {
            shouldLoginBeforePurchase = true;
            userMissingInfo = true;
        }

        if ( shouldLoginBeforePurchase ) {
            // Only missing profile info picks a specific login page. The other two cases leave
            // MODE_UNDETERMINED.
            if ( userMissingInfo ) {
                loginPage = AuthenticationWizardActivity.AuthMode.MODE_INCOMPLETE_ACCOUNT;
            }

            // The chosen price and category are kept so handleDialogResult can retry the purchase
            // after login.
            mMedPriceToUseAfterLogin = _price;
            mMedPriceCategoryToUseAfterLogin = _priceCategory;

            getView().startLoginFlow(loginPage);
        } else {
            // A null telemed flag counts as false. The cart receives this one item and the
            // presenter's current pharmacy before the purchase flow opens.
            ClientCartItem cartItem = new ClientCartItem(
                mDosage.getMedId(), mDrugDetails.getMedNameId(), mDrugDetails.getFormattedName(),
                mQuantity.getDisplayQuantity(), mQuantity.getRawQuantity(), _price.getPriceId(),
                _price.getDisplayValue(), _price.getRawValue(), _priceCategory,
                Boolean.TRUE.equals(mDrugDetails.getIsTelemedEligible()));

            mCartManager.setClientCartItems(cartItem);
            mCartManager.setCartPharmacy(mPharmacy);

            getView().startPurchaseFlow();
        }
    }

    private void cancelPurchase() {
        getView().showPurchaseCancelProgress();

        // Sends both the order id and the order item id.
        mApi.cancelPurchase(mOrderDetails.getOrderId(), mOrderDetails.getId())
            .subscribe(
                orderItem -> {
                    UserManager.updateMedications();

                    // Clearing the order returns updateViews to the regular, purchasable layout.
                    mOrderDetails = null;
                    Timber.d("cancelPurchase(): Updated order item: %s", orderItem);

                    getView().hidePurchaseCancelProgress();
                    refreshDataOnScreen();
                },
                throwable -> {
                    getView().hidePurchaseCancelProgress();

                    Timber.e(throwable, "cancelPurchase(): Unable to cancel purchase");
                });
    }

    //endregion

    //region helpers

    private boolean areSelectionsValid() {
        // The raw quantity must be above zero. For example, 0 keeps pay and save disabled even
        // with all three selections made.
        return mFormulation != null && mDosage != null && mQuantity != null && mQuantity.getRawQuantity() > 0;
    }

    //endregion

    //region UI Updates

    private void showMedUnavailable() {
        Timber.d("showMedUnavailable() called");

        // The loading indicator is hidden here because updateViews skips that step while the drug
        // is unavailable.
        getView().hideLoadingIndicator();
        getView().enableHowBlinkWorks();
        getView().showMedicationUnavailable();
        getView().hideForm();
    }

    private void updateErrorStates() {
        // Each selector is flagged on its own. For example, a set form and dosage with no quantity
        // flags only the quantity.
        getView().showFormulationErrorState(mFormulation == null);
        getView().showDosageErrorState(mDosage == null);
        getView().showQuantityErrorState(mQuantity == null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(CancelConfirmDialog.OnCancelConfirmedEvent event) {
        Timber.d("onEventMainThread(OnCancelConfirmedEvent) called with: event = [" + event + "]");

        // Runs when the user confirms in the cancel dialog.
        cancelPurchase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(final PurchaseEvents.onCancelPurchaseEvent _event) {
        getView().hidePurchaseCancelProgress();
        // Status 200 shows the success dialog. Otherwise a non-empty server error message is
        // toasted, and any other failure shows the failed dialog.
        if (_event.sn.statusCode == 200) {
            getView().showCancelSuccessDialog();
        } else if (_event.sn.getError() != null && !TextUtils.isEmpty(_event.sn.getError().error)) {
            Toast.makeText(mContext, _event.sn.getError().error, Toast.LENGTH_LONG).show();
        } else {
            getView().showCancelFailedDialog();
        }
    }

    private void updateButtonStates() {
        if (areSelectionsValid()) {
            getView().enablePayNow();
            getView().enableSaveToJaldeRo();
        } else {
            getView().disablePayNow();
            getView().disableSaveToJaldeRo();

            // After each redraw, this is where an unavailable drug reaches showMedUnavailable.
            if (mIsMedUnavailable) showMedUnavailable();
        }
    }

    private void updateHeaderInformation() {
        MdvView view = getView();

        if ( mDrugDetails != null ) {
            view.setName(mDrugDetails.getFormattedName());
            view.setAlternateName(mDrugDetails.getFormattedAlternateName());
        }

        // The discount text is updated even before details load, from whatever quantity is
        // current.
        view.setPercentOffText(MedicationUtil.getDiscountString(mQuantity));
    }

    void showQuantitySpinner() {
        getView().showQuantitySpinner();
    }

    void hideQuantitySpinner() {
        getView().hideQuantitySpinner();
    }

    void handleDialogResult(int requestCode, int resultCode, Intent data) {
        // Order-wizard results close this screen only with result code 231, passing that code and
        // data on. Other requests retry a pending purchase when the result is OK, or for any
        // request code other than 1 and 2 whatever the result. For example, request 1 with
        // RESULT_CANCELED keeps waiting, while request 5 with RESULT_CANCELED retries.
        if (requestCode == RequestCodes.orderWizard) {
            if (resultCode == 231) {
                getView().closeWithResult(231, data);
            }
        } else if (resultCode == Activity.RESULT_OK ||
                   !(requestCode == 1 || requestCode == 2)) {

            if (mMedPriceToUseAfterLogin != null) {
                attemptPurchase(mMedPriceToUseAfterLogin, mMedPriceCategoryToUseAfterLogin);

                mMedPriceToUseAfterLogin = null;
                mMedPriceCategoryToUseAfterLogin = null;
            }
        }
    }

    private void fireViewedProductEvent(String viewActionString) {
        try {
            // Availability flags stay false when no quantity is chosen.
            boolean hasEdlp = false, hasBsd = false, hasDelivery = false;
            if (mQuantity != null) {
                DrugPrice lastUsedPrice = mQuantity.getPrice();
                hasEdlp = lastUsedPrice.getEdlp() != null;
                hasBsd = lastUsedPrice.getLocal() != null;
                hasDelivery = lastUsedPrice.getDelivery() != null;
            }

            // Any exception while building the event is swallowed, so a missing detail drops the
            // event without affecting the screen.
            TrackingUtils.trackEvent("Viewed Product",
                                     "action", viewActionString,
                                     "sessionId", TrackingUtils.getSessionId(),
                                     "medNameId", mDrugDetails.getMedNameId(),
                                     "medId", mDosage.getMedId(),
                                     "name", mDrugDetails.getFormattedName(),
                                     "form", mFormulation != null ? mFormulation.getDisplayForm() : "",
                                     "dosage", mDosage != null ? mDosage.getDisplayDosage() : "",
                                     "quantity", mQuantity != null ? mQuantity.getDisplayQuantity() : "",
                                     "hdAvailable", String.valueOf(hasDelivery),
                                     "bsdAvailable", String.valueOf(hasBsd),
                                     "edlpAvailable", String.valueOf(hasEdlp),
                                     "Paid", String.valueOf(mOrderDetails != null),
                                     "step", "2");
        } catch (Exception e) {
        }
    }
    //endregion

    public boolean isMedicationPinned() {
        return mIsSavedMed;
    }

    public void saveToJaldeRo() {
        pinMedication(true);
    }

    public void removeFromJaldeRo() {
        pinMedication(false);
    }

    public boolean isPurchased() {
        return mOrderDetails != null;
    }

    public boolean hasDrugInformation() {
        return mDrugDetails != null;
    }

    public void showReceipt() {
        // Reads the order id, so it needs a completed purchase, as reported by isPurchased.
        getView().showReceiptScreen(mOrderDetails.getOrderId());
    }


    /** The form rows report only a selection here; opening a row needs nothing. */
    private abstract static class OnSelected implements com.lanrono.blinkandroid.widgets.MedicationDetailsRow.SelectionHandler {
        @Override
        public void onOpened() {
        }
    }

    // The medication screen's calls, under the names it gives them.

    void onQuantityEntered(String quantity) {
        // Entry point for the amount typed in the custom quantity dialog.
        setCustomQuantity(quantity);
    }

    /** The pharmacy search's text as typed; the search itself runs on the debounced query. */
    void onSearchTextChanged(CharSequence text) {
        Timber.d("onSearchTextChanged(): %s", text);
    }

    void onPinnedClicked() {
        // A tap on the pinned state removes the drug, which first asks for confirmation. A tap on
        // the unpinned state saves it.
        removeFromJaldeRo();
    }

    void onUnpinnedClicked() {
        saveToJaldeRo();
    }

    boolean canPin() {
        // Pinning is offered as soon as drug details exist, even before a full selection, because
        // pinMedication checks the selection itself.
        return hasDrugInformation();
    }

    boolean isPinned() {
        return isMedicationPinned();
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and order-wizard results arrive here and go through handleDialogResult.
        handleDialogResult(requestCode, resultCode, data);
    }
}
