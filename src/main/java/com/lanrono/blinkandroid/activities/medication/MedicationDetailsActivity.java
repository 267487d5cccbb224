/*
 * Shows one medication's form, dosage and quantity choices with its price and purchase state, and
 * lets the user change those choices, save it to their list, start checkout, cancel a pending
 * purchase or turn off auto pay. onCreate asks for the account medication, taking the med name id
 * from a deep link's query or from the intent action. The put result event stores mAm, builds the
 * auto pay or pending-purchase views and then fetches formulations, whose event calls bind to wire
 * the three picker rows. Picker choices update the shared mSelectedForm, mSelectedDosage and
 * mSelectedQuantity fields and send a formulation update, whose event replaces mAm and refreshes
 * the price. Every network result arrives through an onEventMainThread method of the inner
 * listener registered in onCreate, and those handlers read and write the same activity fields as
 * the click handlers.
 */
package com.lanrono.blinkandroid.activities.medication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.MedicationTextUtil;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.dialogs.AutoPayCancelConfirmDialog;
import com.lanrono.blinkandroid.dialogs.CancelConfirmDialog;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.json.DosagesResponse;
import com.lanrono.blinkandroid.json.FormulationResponse;
import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.lanrono.blinkandroid.json.QuantitiesMapResponse;
import com.lanrono.blinkandroid.json.responses.FormulationGetSuccess;
import com.lanrono.blinkandroid.json.responses.MedicationSearchResult;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.account.GetAccountServiceAction;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.GetAllAccountPurchasesServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetPaymentMethodsServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.account.PutAccountMedicationByMedNameServiceAction;
import com.lanrono.blinkandroid.service.components.medication.account.UpdateAmFormulationToMedIdServiceAction;
import com.lanrono.blinkandroid.service.components.medication.formulations.FormulationsByMedNameIdServiceAction;
import com.lanrono.blinkandroid.service.components.medication.purchase.CancelAutoPayServiceAction;
import com.lanrono.blinkandroid.service.components.medication.purchase.CancelPurchaseServiceAction;
import com.lanrono.blinkandroid.util.BlinkDateFormatter;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.PicassoUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.BaseCustomDialogFragment;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.lanrono.blinkandroid.widgets.details.CustomQuantityDialogFragment;
import com.lanrono.blinkandroid.widgets.details.MedicationDetailsViewHolder;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MedicationDetailsActivity extends BaseActivity {
    /**
     * Extra keys for the intents built by the getIntent factories. The med name id is not stored
     * as an extra: it travels as the intent action and is read back in requireAmPut.
     */
    private static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_ACCOUNT_MEDICATION = "extra_account_medication";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ALTERNATE_NAME = "extra_alternate_name";

    private MedicationDetailsViewHolder mViewHolder;
    private CustomQuantityDialogFragment mCustomQuantityDialog;
    private PromptDialogFragment mDialog;
    private ProgressBar mProgress;
    /**
     * Account medication from the latest put or formulation-update event. It stays null until the
     * put event arrives, and bind, bindInitialViews and the purchase paths read it, so they depend
     * on that event having come first.
     */
    private AccountMedication mAm;
    /**
     * The three current picker choices. A new form clears dosage and quantity, and a new dosage
     * clears quantity, because each quantity list belongs to one dosage and each dosage list to
     * one form.
     */
    private DosagesResponse mSelectedDosage;
    private QuantitiesMapResponse mSelectedQuantity;
    private FormulationResponse mSelectedForm;
    private String mPurchaseRequestCode;
    /**
     * True from requireAmPut until the put event or the account event clears it. While it is true,
     * onPayNowClicked ignores taps.
     */
    private boolean mWaitingForAmPut;
    private boolean mWaitingForAmUpdate;

    /**
     * Request code for the auth flow started by attemptPay. When it comes back with RESULT_OK,
     * onActivityResult calls attemptPay again.
     */
    public static final int REQUEST_CODE_LOGIN = 1;
    /**
     * Request code for the payment-method screen started from GetPaymentMethodsEvent. It also
     * retries attemptPay on RESULT_OK.
     */
    public static final int REQUEST_CODE_UPDATE_PROFILE = 2;
    public static final int MED_DETAILS = 230;
    /**
     * Result code that the cart screen returns on success. onActivityResult passes it on to this
     * screen's caller.
     */
    public static final int MED_PURCHASED = 231;
    public static final int MED_PURCHASED_FAILED = 232;
    /**
     * Set once in onCreate from the intent's scheme. It picks which branch bindInitialViews takes
     * and where requireAmPut reads the med name id.
     */
    boolean mIsFromDeepLink;
    /**
     * True until the first formulation-update event on a deep link. That event sets it to false
     * before it calls bindInitialViews again, so the rebind neither reapplies the link's quantity
     * nor sends a second update request.
     */
    boolean mPutAfterDeepLink = true;
    /**
     * When true, the put event sends a formulation update with the current choices instead of
     * fetching formulations, and then resets the flag.
     */
    boolean mUpdateFormulationsAfterPut = false;
    /**
     * Cached by getFormAndDosageAndQuantity so that the formulation-update event can rebind a
     * deep-linked screen without fetching the formulations again.
     */
    FormulationGetSuccess mFormulationsResponse;
    /**
     * The purchase found not yet completed in the put event's purchase list. It is null when there
     * is none. cancelTransaction cancels it, and the auto pay cancel link uses it to pick which
     * confirmation dialog to show.
     */
    private AccountPurchase mAccountPurchase;
    /**
     * Id used only when showDialog is the first to create mDialog. The pickers create the same
     * shared dialog with id 132.
     */
    private static final int DIALOG_CONFIRM = 11;
    ProgressDialog mProgressDialog;
    /**
     * Progress spinner shown by cancelTransaction. onCancelPurchaseEvent dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Null until the put event copies mAm.pinned into it. Null is treated as not pinned, both when
     * the button text is chosen and when the value is toggled.
     */
    private Boolean mIsPinned;
    /**
     * Set only when the account medication is enrolled in auto pay. The purchase-cancel and
     * auto-pay-cancel handlers pass it on.
     */
    AutoPay mAutoPay;
    /**
     * Looked up only when the account has employers. checkIfPurchaseAllowed reveals it once all
     * three rows hold values.
     */
    private View mCobranding;
    public static final int DIALOG_CANCEL_AUTOPAY = 34649;

    /**
     * Builds an intent from a search result. The id goes into the action, which is where
     * requireAmPut reads it for intents that are not deep links.
     */
    public static Intent getIntent(Context context, MedicationSearchResult result) {
        Intent intent = new Intent(context, MedicationDetailsActivity.class);
        intent.setAction(result.id);
        intent.putExtra(EXTRA_NAME, result.name);
        intent.putExtra(EXTRA_ALTERNATE_NAME, result.alternate_name);
        intent.putExtra(EXTRA_TYPE, result.type);

        return intent;
    }

    /**
     * Same as the search-result factory, but takes the values directly.
     */
    public static Intent getIntent(Context context, String medNameId, String name, String alternateName, String type) {
        Intent intent = new Intent(context, MedicationDetailsActivity.class);
        intent.setAction(medNameId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ALTERNATE_NAME, alternateName);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's overload that takes the layout. Everything below looks up views in the
        // layout it inflates.
        super.onCreate(savedInstanceState, R.layout.activity_medication_details, false);

        final GoodToolBar tb = getGoodToolBar();
        tb.setInvertColors(true);

        final Intent intent = getIntent();

        // A lanrono: deep link has no name extra. The toolbar title is set later from the
        // account medication.
        if (intent.getScheme() != null && intent.getScheme().equals("lanrono")) {
            // Lets the Adjust SDK record that the app was opened from this link URL.
            Adjust.appWillOpenUrl(intent.getData());
            mIsFromDeepLink = true;
            SLog.dWithTag("mdv", "got a deep link: " + intent.getDataString());
            // perhaps the link has a referral? let's save it if so
            final String referral = intent.getData().getQueryParameter("referral_code");
            if (referral != null) {
                // Kept in shared preferences under a fixed key so the referral code outlives this
                // screen.
                SharedPreferencesUtils.putString("deeplink_referral_code", referral);
            }
        } else {
            mIsFromDeepLink = false;
            final String name = intent.getStringExtra(EXTRA_NAME);
            tb.setTitle(name);
        }

        tb.setBackIconEnabled(true);
        tb.setTitleLeft();

        // The view holder has to exist before updatePinButtonTap, because that method writes its
        // save button text.
        mViewHolder = new MedicationDetailsViewHolder(findViewById(R.id.details_container));
        // All server and database results for this screen arrive through this listener's
        // onEventMainThread methods, so it has to be registered before the requests below are
        // sent.
        mAppSessionListener.register(new MedicationDetailsEventListener());
        mProgress = ((ProgressBar) findViewById(R.id.progress));

        // mIsPinned is still null here, so this always shows the save text. The put event sets the
        // real state later.
        updatePinButtonTap();
        // The answer arrives as GetPurchasesFromDbEvent, which shows the first-purchase discount
        // when there are no purchases.
        updateFirstPurchaseDiscount();
        // Starts the main chain: the put event, then fetching formulations, then bind.
        requireAmPut();

        final TextView howblinkWorksText = (TextView) findViewById(R.id.how_blink_works_text);
        howblinkWorksText.setText(R.string.how_blink_works);
        howblinkWorksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEventWithPage("How It Works Clicked", "Medication Details View");
                Intent intent = new Intent(MedicationDetailsActivity.this, HowBlinkWorksActivity.class);
                startActivity(intent);
            }
        });

        Account account = getBlinkAccount();
        if (account != null) {
            List<Employer> employers = account.getEmployers();
            // Only the first employer's logo is shown. NetworkPolicy.OFFLINE tells Picasso not to
            // use the network for this request, and the PicassoUtil callback gets the same URL.
            if (employers != null && employers.size() > 0) {
                // Only the reference is kept here; checkIfPurchaseAllowed makes the view visible.
                mCobranding = findViewById(R.id.cobranding);
                final ImageView cobrandingImage = (ImageView) findViewById(R.id.cobranding_logo);
                Picasso.get().load(employers.get(0).mainImageUrl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .fit().centerCrop()
                        .into(cobrandingImage, PicassoUtil.diskCacheCallback(getApplicationContext(),
                                cobrandingImage,
                                employers.get(0).mainImageUrl));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked on every resume, not once per creation.
        TrackingUtils.trackView("Medication Details View");
    }

    /**
     * A deep link supplies the med name id as the med_name_id query parameter. An intent built in
     * the app carries it as its action. The result comes back as PutAccountMedicationEvent.
     */
    private void requireAmPut() {
        mWaitingForAmPut = true;
        final String medNameId;
        if (mIsFromDeepLink) {
            medNameId = getIntent().getData().getQueryParameter("med_name_id");
        } else {
            medNameId = getIntent().getAction();
        }
        MedicationComponent.ACCOUNT_MEDICATIONS.putAccountMedication(mAppController, medNameId);
    }

    private void updateFirstPurchaseDiscount() {
        DatabaseComponent.ACCOUNT_PURCHASES.getAllAsync(mAppController);
    }

    /**
     * Sets the save button text from mIsPinned. Only an explicit true shows the remove text.
     */
    private void updatePinButtonTap() {
        if (mIsPinned != null && mIsPinned) {
            mViewHolder.saveToMyRxText.setText(R.string.remove_from_my_medications);
        } else {
            mViewHolder.saveToMyRxText.setText(R.string.save_to_my_medications);
        }
    }

    /**
     * Called with each formulations result. It sets the first selections, then attaches one
     * listener to all three rows and uses reference equality to tell which row was tapped. The pay
     * button either sends to a patient (doctor mode) or runs the checkout checks.
     */
    public void bind(final FormulationGetSuccess formulations) {
        final MedicationDetailsViewHolder.Row formRow = mViewHolder.form;
        final MedicationDetailsViewHolder.Row dosageRow = mViewHolder.dosage;
        final MedicationDetailsViewHolder.Row quantityRow = mViewHolder.quantity;

        bindInitialViews(formulations);
        MedicationDetailsViewHolder.Row.OnRowClickedListener formRowClickedListener =
                new MedicationDetailsViewHolder.Row.OnRowClickedListener() {
                    @Override
                    public void onClick(MedicationDetailsViewHolder.Row row) {
                        // The placeholder text of a row with no value. needed_selection records
                        // whether the row still showed it when tapped.
                        final String select = getString(R.string.select);
                        if (row == formRow) {
                            TrackingUtils.trackEvent("medication_select_form", "needed_selection",
                                    select.equals(mViewHolder.form.getValue()) ? "true" : "false");
                            onFormRowClicked(formulations);
                            // The row handlers only show a picker, so this event reports the
                            // values from before the user makes a choice.
                            fireViewedProductEvent("set form");
                        } else if (row == dosageRow) {
                            TrackingUtils.trackEvent("medication_select_dosage", "needed_selection",
                                    select.equals(mViewHolder.dosage.getValue()) ? "true" : "false");
                            onDosageRowClicked(formulations);
                            fireViewedProductEvent("set dosage");
                        } else if (row == quantityRow) {
                            TrackingUtils.trackEvent("medication_select_quantity", "needed_selection",
                                    select.equals(mViewHolder.quantity.getValue()) ? "true" : "false");
                            onQuantityRowClicked(formulations);
                            fireViewedProductEvent("set quantity");
                        }
                    }
                };

        formRow.setOnClickListener(formRowClickedListener);
        dosageRow.setOnClickListener(formRowClickedListener);
        quantityRow.setOnClickListener(formRowClickedListener);
        if (SharedPreferencesUtils.getBoolean("doctor_mode_enabled")) {
            mViewHolder.primaryCtaText.setText(R.string.send_to_patient);
            mViewHolder.payNowParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendToPatient();
                }
            });
        } else {
            mViewHolder.payNowParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEventWithPage("Start Checkout Clicked", "Medication Details View");
                    // Passing setError marks each row that still shows the placeholder. Paying
                    // goes ahead only when all three rows hold values.
                    boolean purchaseAllowed = checkIfPurchaseAllowed(false, true);
                    if (purchaseAllowed) {
                        onPayNowClicked();
                    } else {
                        final boolean canPurchase = getBlinkAccount().canPurchase;
                        TrackingUtils.trackEvent("medication_pay", "all_fields_selected", "false",
                                "can_purchase", canPurchase ? "true" : "false");
                    }
                }
            });
        }
        mViewHolder.saveToMyRx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes showDialogAfterPin as false, so tapping save here never shows the
                // saved-confirmation dialog.
                saveMedicationToAccount(false, true);
            }
        });
    }

    /**
     * Needs both the account medication and a chosen quantity. The patient screen gets the med id,
     * med name id and quantity as extras.
     */
    private void sendToPatient() {
        if (mAm == null || mSelectedQuantity == null) {
            Toast.makeText(this, getString(R.string.send_to_patient_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SendToPatientActivity.class);
        intent.putExtra("med_id", mAm.medId);
        intent.putExtra("med_name_id", mAm.medNameId);
        intent.putExtra("quantity", mSelectedQuantity.quantity);

        startActivity(intent);
    }

    /**
     * Toggles the pinned state only when all three rows hold values. It sends the pin request,
     * updates the button and, on pinning, sets result 204 and closes the screen unless it came
     * from a deep link.
     */
    private void saveMedicationToAccount(boolean showDialogAfterPin, boolean closeAfterSave) {
        if (mAm != null) {
            boolean purchaseAllowed = checkIfPurchaseAllowed(false, true);
            if (!purchaseAllowed) {
                TrackingUtils.trackEvent("medication_save", "all_fields_selected", "false");
            } else {
                // Null or false becomes true, and true becomes false.
                mIsPinned = mIsPinned == null || !mIsPinned;

                MedicationComponent.ACCOUNT_MEDICATIONS.pinByAccountMedicationId(mAppController, mAm.accountMedicationId,
                        mIsPinned);

                updatePinButtonTap();
                if (mIsPinned) {
                    setResult(204);
                    // Tracking failures are swallowed so they cannot stop the save.
                    try {
                        TrackingUtils.trackEvent("Saved Product",
                                "mednameid", mAm.medNameId,
                                "name", mAm.name,
                                "medtype", mAm.type,
                                "sku", mAm.medId,
                                "form", mViewHolder.form.getValue(),
                                "dosage", mViewHolder.dosage.getValue(),
                                "quantity", mViewHolder.quantity.getValue());
                    } catch (Exception e) {
                        // do nothing
                    }
                    // Only a screen opened from inside the app closes after pinning. A deep-linked
                    // screen stays open.
                    if (!mIsFromDeepLink) {
                        TrackingUtils.trackEvent("medication_save", "all_fields_selected", "true");
                        finish();
                    }
                }
                // With showDialogAfterPin false, a successful pin also reaches the else branch
                // below.
                if (mIsPinned && showDialogAfterPin) {
                    FragmentManager fm = getFragmentManager();
                    MedicationSavedConfirmationDialog dialog = new MedicationSavedConfirmationDialog();
                    dialog.show(fm, "fragment_medication_saved");
                    TrackingUtils.trackEvent("medication_save", "all_fields_selected", "true");
                } else {
                    TrackingUtils.trackEvent("medication_remove");
                }
            }
        }
    }

    /**
     * A purchase result closes this screen only when it is MED_PURCHASED. Any other request code
     * retries attemptPay, unless it is login or profile update coming back without RESULT_OK. For
     * example, login with RESULT_CANCELED does nothing, and login with RESULT_OK retries payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CartOrderActivity.REQUEST_CODE_PURCHASE) {
            if (resultCode == MED_PURCHASED) {
                setResult(MED_PURCHASED);
                finish();
            }
        } else if ((requestCode != REQUEST_CODE_LOGIN || resultCode == RESULT_OK)
                && (requestCode != REQUEST_CODE_UPDATE_PROFILE || resultCode == RESULT_OK)) {
            attemptPay();
        }
    }

    /**
     * A full, non-phantom account goes straight to the cart with this one medication. Otherwise
     * the auth flow starts in mode 302, and its RESULT_OK brings control back here through
     * onActivityResult.
     */
    private void attemptPay() {
        final Account ba = getBlinkAccount();

        if (ba != null && !ba.isPhantom && Account.hasFullProfileInfo(ba)) {
            final Intent cartIntent = new Intent(this, CartOrderActivity.class);
            final ArrayList<SavedMedicationShoppingCartFragment.AccountMedicationCartItem> cartItems =
                    new ArrayList<>();
            cartItems.add(new SavedMedicationShoppingCartFragment.AccountMedicationCartItem(mAm));
            cartIntent.putExtra("com.lanrono.blinkandroid.extra_medications", cartItems);
            startActivityForResult(cartIntent, CartOrderActivity.REQUEST_CODE_PURCHASE);

        } else {
            final Intent intent = new Intent(this, AuthFlowActivity.class);
            intent.putExtra("extra_start_mode", 302);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * Scans every form and dosage for the dosage whose med_id equals medId, and takes that form
     * and dosage. Within it, it takes the quantity entry equal to mAm.quantity. The loops do not
     * stop, so the last match wins. If nothing matches, the previous selections stay as they were.
     */
    private void getFormAndDosageAndQuantity(FormulationGetSuccess formulationGetSuccess, String medId) {
        List<FormulationResponse> formulations = formulationGetSuccess.formulations;
        mFormulationsResponse = formulationGetSuccess;
        for (FormulationResponse formulationResponse : formulations) {
            List<DosagesResponse> dosages = formulationResponse.dosages;
            for (DosagesResponse dosagesResponse : dosages) {
                if (medId.equals(dosagesResponse.med_id)) {
                    mSelectedForm = formulationResponse;
                    mSelectedDosage = dosagesResponse;
                    List<QuantitiesMapResponse> quantities = mSelectedDosage.quantities_map;
                    for (QuantitiesMapResponse quantitiesMapResponse : quantities) {
                        if (mAm.quantity.equals(quantitiesMapResponse.quantity)) {
                            mSelectedQuantity = quantitiesMapResponse;
                        }
                    }
                }

            }
        }
        if (mSelectedQuantity == null) {

        }

    }

    /**
     * Reached from GetAccountEvent. It pays only when a dosage and a quantity have been chosen,
     * and shows a toast otherwise.
     */
    private void startPurchase() {
        if (mSelectedDosage != null && mSelectedQuantity != null) {
            attemptPay();
        } else {
            Toast.makeText(this, "Cannot purchase at this time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when any row shows the placeholder or is empty. Error marks are set only when
     * init is false and setError is true, and only on placeholder rows. On success it enables the
     * pay and save controls and shows the cobranding view. For example, with form "Tablet", dosage
     * "10 mg" and quantity showing the placeholder, it returns false and marks only the quantity
     * row. A failed check does not undo an earlier success.
     */
    private boolean checkIfPurchaseAllowed(boolean init, boolean setError) {
        boolean purchaseAllowed = true;
        final String select = getString(R.string.select);
        final String formValue = mViewHolder.form.getValue();
        final String dosageValue = mViewHolder.dosage.getValue();
        final String quantityValue = mViewHolder.quantity.getValue();
        final boolean selectAny = select.equals(formValue)
                || select.equals(dosageValue)
                || select.equals(quantityValue)
                || TextUtils.isEmpty(formValue)
                || TextUtils.isEmpty(dosageValue)
                || TextUtils.isEmpty(quantityValue);

        if (selectAny) {
            if (!init && setError) {
                if (select.equals(formValue)) {
                    mViewHolder.form.setError();
                }
                if (select.equals(quantityValue)) {
                    mViewHolder.quantity.setError();
                }
                if (select.equals(dosageValue)) {
                    mViewHolder.dosage.setError();
                }
            }
            purchaseAllowed = false;
        } else {
            mViewHolder.payNowParent.setFocusable(true);
            mViewHolder.payNowParent.setAlpha(1);
            mViewHolder.saveToMyRx.setAlpha(1);
            if (mCobranding != null) {
                mCobranding.setVisibility(View.VISIBLE);
            }
        }
        return purchaseAllowed;
    }

    /**
     * Ignores taps until the put event has delivered the account medication.
     */
    private void onPayNowClicked() {
        if (mWaitingForAmPut) {
            return;
        }
        attemptPay();
    }

    /**
     * Handles the custom quantity dialog. Only a positive button with a bundle counts.
     */
    @Override
    public void onDialogDone(int resultStatus, BaseCustomDialogFragment dialogFragment, int which, Bundle bundle) {
        if (dialogFragment instanceof CustomQuantityDialogFragment) {
            if (resultStatus == RESULT_OK && which == DialogInterface.BUTTON_POSITIVE && bundle != null) {
                final double quantity = bundle.getDouble("quantity");
                // A custom amount has no entry in the dosage's quantities_map, so a new entry is
                // made with an empty price. The formulation-update event later shows mAm.price.
                mSelectedQuantity = new QuantitiesMapResponse();
                mSelectedQuantity.quantity = quantity;
                mSelectedQuantity.price = "";
                mViewHolder.quantity.setSelected(String.valueOf(quantity));
                // The update request is sent only when the account medication and dosage are
                // known. Otherwise only the row text changes.
                if (mAm != null && mSelectedDosage != null) {
                    MedicationComponent.ACCOUNT_MEDICATIONS.updateFormulationToMedId(mAppController,
                            mAm.accountMedicationId, mSelectedDosage.med_id, quantity);
                }
            }
        }
    }

    /**
     * Sets the first row values in one of three ways. A deep link locates the link's medication
     * and may apply its quantity. An account medication with nothing left to choose is located by
     * its med id. Otherwise the helpers on formulations resolve the selections, and rows the user
     * still has to choose stay empty. It then shows the price when all rows hold values.
     */
    private void bindInitialViews(FormulationGetSuccess formulations) {
        fireViewedProductEvent("entered");
        if (mIsFromDeepLink) {
            // Locates form, dosage and quantity from the account medication's med id. The lines
            // below assume a match was found.
            getFormAndDosageAndQuantity(formulations, mAm.medId);
            // A row is enabled only when it has more than one option. For example, a single
            // formulation locks the form row.
            mViewHolder.form.setSelectionEnabled(formulations.formulations.size() > 1);
            mViewHolder.dosage.setSelectionEnabled(mSelectedForm.dosages.size() > 1);
            mViewHolder.form.setSelected(mSelectedForm.form);
            mViewHolder.dosage.setSelected(mSelectedDosage.dosage);
            final String quantity = getIntent().getData().getQueryParameter("quantity");
            // True on the first bind only. The rebind from the update event skips both the
            // quantity and the update request.
            if (mPutAfterDeepLink) {
                if (!TextUtils.isEmpty(quantity)) {
                    mViewHolder.quantity.setSelected(quantity);
                } else {
                    if (mSelectedQuantity == null) {
                        mViewHolder.quantity.setSelected(String.valueOf(mAm.quantity));
                    } else {
                        // Whole quantities drop the decimal part; 2.5 stays "2.5".
                        mViewHolder.quantity.setSelected(MedicationTextUtil.cleanseQuantity(mSelectedQuantity.quantity));
                    }
                }
            }
            // A link that carries med_id must also carry a numeric quantity, because the quantity
            // is parsed here. The resulting update event rebinds the screen once.
            if (mPutAfterDeepLink
                    && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("med_id"))) {
                MedicationComponent.ACCOUNT_MEDICATIONS.updateFormulationToMedId(mAppController,
                        mAm.accountMedicationId, getIntent().getData().getQueryParameter("med_id"),
                        Double.parseDouble(quantity));
            }

            getGoodToolBar().setTitle(MedicationUtil.medicationTitleStringWithName(mAm.name,
                    mAm.alternateName, mAm.type));
        } else if (!(mAm.shouldSelectDosage || mAm.shouldSelectQuantity || mAm.shouldSelectForm)) {
            getFormAndDosageAndQuantity(formulations, mAm.medId);
            mViewHolder.form.setSelectionEnabled(formulations.formulations.size() > 1);
            mViewHolder.dosage.setSelectionEnabled(mSelectedForm.dosages.size() > 1);
            mViewHolder.form.setSelected(mSelectedForm.form);
            mViewHolder.dosage.setSelected(mSelectedDosage.dosage);
            if (mSelectedQuantity == null) {
                mViewHolder.quantity.setSelected(String.valueOf(mAm.quantity));
            } else {
                mViewHolder.quantity.setSelected(MedicationTextUtil.cleanseQuantity(mSelectedQuantity.quantity));
            }
        } else {
            // Some choice is still open. Each selection is resolved from the current one through
            // the FormulationGetSuccess helpers, except where the account medication says the user
            // must choose.
            mSelectedForm = formulations.getSelectedForm(mSelectedForm);
            if (!mAm.shouldSelectDosage) {
                mSelectedDosage = formulations.getSelectedDosage(mSelectedForm,
                        mSelectedDosage);
            } else {
                // A form with one dosage gets it chosen even when the account medication asks for
                // a dosage choice.
                if (mSelectedForm.dosages.size() == 1) {
                    mSelectedDosage = mSelectedForm.dosages.get(0);
                }
            }
            if (!mAm.shouldSelectQuantity) {
                mSelectedQuantity = formulations.getSelectedQuantities(mSelectedForm,
                        mSelectedDosage, mSelectedQuantity);
            }
            mViewHolder.form.setSelectionEnabled(formulations.formulations.size() > 1);
            mViewHolder.dosage.setSelectionEnabled(mSelectedForm.dosages.size() > 1);
            // Passing null leaves a row without a chosen value, so the check below fails until the
            // user picks.
            mViewHolder.form.setSelected(mAm.shouldSelectForm ? null : mSelectedForm.form);
            if (mSelectedForm.dosages.size() == 1) {
                mViewHolder.dosage.setSelected(mSelectedDosage.dosage);
            } else {
                mViewHolder.dosage.setSelected(mAm.shouldSelectDosage ? null : mSelectedDosage.dosage);
            }

            mViewHolder.quantity.setSelected(
                    !mAm.shouldSelectQuantity ? MedicationTextUtil.cleanseQuantity(mSelectedQuantity.quantity)
                            : null);
            mViewHolder.form.updateTextColor();
            mViewHolder.dosage.updateTextColor();
            mViewHolder.quantity.updateTextColor();
        }
        // init is true, so the first display never marks rows as errors.
        final boolean purchaseAllowed = checkIfPurchaseAllowed(true, false);
        if (purchaseAllowed) {

            mViewHolder.mSelectDosageToSeePrice.setVisibility(View.INVISIBLE);
            // At first bind the price comes from the account medication. Later picks show the
            // chosen quantity entry's price instead.
            mViewHolder.price.setText(mAm.price);
            updatePercentOffText();
            if (mIsFromDeepLink) {
                final String saveToAccount = getIntent().getData().getQueryParameter("pin");
                // mIsPinned has been set by the put event, which fetches formulations only after
                // setting it. A link with pin=true saves the medication once if it is not already
                // pinned, and the deep-link path keeps the screen open.
                if (!mIsPinned && saveToAccount != null && "true".equals(saveToAccount)) {
                    saveMedicationToAccount(false, false);
                }
            }
        }
    }

    private void updatePercentOffText() {
        MedicationUtil.setDiscountText(mViewHolder.percentOffText, mSelectedQuantity);
    }

    /**
     * Shows the current selections in the rows. It sends a formulation update when form, dosage
     * and a non-zero quantity are all set. It then shows that quantity's price, or clears the
     * price and shows the select prompt.
     */
    private void updateSelections(FormulationGetSuccess formulations) {
        mViewHolder.form.setSelected(mSelectedForm == null ? null : mSelectedForm.form);
        mViewHolder.dosage.setSelected(mSelectedDosage == null ? null : mSelectedDosage.dosage);
        mViewHolder.quantity.setSelected(
                mSelectedQuantity != null ? MedicationTextUtil.cleanseQuantity(mSelectedQuantity.quantity) : null);
        // A quantity of 0 sends no update, although the price below is still shown for it.
        if (mSelectedForm != null
                && mSelectedDosage != null
                && mSelectedQuantity != null
                && mSelectedQuantity.quantity != 0) {
            MedicationComponent.ACCOUNT_MEDICATIONS.updateFormulationToMedId(mAppController,
                    mAm.accountMedicationId, mSelectedDosage.med_id, mSelectedQuantity.quantity);
        }
        mViewHolder.form.updateTextColor();
        mViewHolder.dosage.updateTextColor();
        mViewHolder.quantity.updateTextColor();
        if (mSelectedForm != null && mSelectedDosage != null && mSelectedQuantity != null) {
            mViewHolder.mSelectDosageToSeePrice.setVisibility(View.INVISIBLE);
            mViewHolder.price.setText(mSelectedQuantity.price);
            updatePercentOffText();
        } else {
            mViewHolder.mSelectDosageToSeePrice.setVisibility(View.VISIBLE);
            mViewHolder.price.setText("");
            mViewHolder.percentOffText.setText("");
        }
    }

    /**
     * Opens a picker only when the current form has at least two dosages. With a single dosage the
     * tap does nothing.
     */
    private void onDosageRowClicked(final FormulationGetSuccess formulations) {
        final FormulationResponse form = formulations.getSelectedForm(mSelectedForm);
        final String[] dosages = form.getDosageNames();
        if (dosages.length >= 2) {
            // One dialog is shared by the three pickers and showDialog. Each use replaces its
            // items and listener, and the isAdded check keeps it from being shown twice.
            if (mDialog == null) {
                mDialog = PromptDialogFragment.newInstance(132);
            }
            mDialog.setItems(dosages);
            mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
                @Override
                public void onDialogDone(DialogInterface dialog, int id, int which) {
                    // A negative which means a button or dismissal rather than a list item. Only
                    // list positions change the selection.
                    if (which >= 0) {
                        mSelectedDosage = form.dosages.get(which);
                        // The quantity list belongs to a dosage, so a new dosage clears the
                        // quantity and the price until one is picked.
                        mSelectedQuantity = null;
                        updateSelections(formulations);
                    }
                }
            });

            if (!mDialog.isAdded()) {
                mDialog.show(getFragmentManager());
            }
        }
    }

    /**
     * Opens a picker only when there are at least two forms. A pick clears dosage and quantity,
     * and a form with one dosage selects it and locks the dosage row.
     */
    private void onFormRowClicked(final FormulationGetSuccess formulations) {
        final String[] forms = formulations.getFormNames();
        if (forms.length >= 2) {
            if (mDialog == null) {
                mDialog = PromptDialogFragment.newInstance(132);
            }
            mDialog.setItems(forms);
            mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
                @Override
                public void onDialogDone(DialogInterface dialog, int id, int which) {
                    if (which >= 0) {
                        mSelectedForm = formulations.formulations.get(which);
                        List<DosagesResponse> dosages = mSelectedForm.dosages;
                        mSelectedDosage = null;
                        mSelectedQuantity = null;
                        if (dosages.size() == 1) {
                            mSelectedDosage = dosages.get(0);
                            mViewHolder.dosage.setSelectionEnabled(false);
                            mSelectedQuantity = null;
                        } else {
                            mViewHolder.dosage.setSelectionEnabled(true);
                        }
                        updateSelections(formulations);
                    }
                }
            });

            if (!mDialog.isAdded()) {
                mDialog.show(getFragmentManager());
            }
        }
    }

    /**
     * Only grams and milliliters are recognised as billing units. Any other unit, or no form,
     * gives an empty string that is passed to the quantity labels.
     */
    private String getUnits() {
        if (mSelectedForm != null && "grams".equals(mSelectedForm.billing_unit)) {
            return "grams";
        } else if (mSelectedForm != null && "milliliters".equals(mSelectedForm.billing_unit)) {
            return "milliliters";
        } else {
            return "";
        }
    }

    private String getAppendedUnit() {
        final String units = getUnits();
        if (!TextUtils.isEmpty(units)) {
            return " " + units;
        } else {
            return "";
        }
    }

    /**
     * Unlike the other rows, this opens even when there is only one quantity. Any index at or past
     * the size of quantities_map is treated as the custom-quantity choice. For example, with three
     * entries, indexes 0–2 select an entry and index 3 opens the custom dialog, whose result
     * arrives in onDialogDone.
     */
    private void onQuantityRowClicked(final FormulationGetSuccess formulations) {
        // Dosage lookup goes through the formulations helper using the current form and dosage.
        final DosagesResponse dosage = formulations.getSelectedDosage(mSelectedForm, mSelectedDosage);

        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(132);
        }
        mDialog.setItems(dosage.getQuantityNames(getString(R.string.custom_quantity), getUnits()));
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                if (which >= 0) {
                    if (which >= dosage.quantities_map.size()) {
                        if (mCustomQuantityDialog == null) {
                            mCustomQuantityDialog = new CustomQuantityDialogFragment();
                        }
                        if (!mCustomQuantityDialog.isAdded()) {
                            mCustomQuantityDialog.show(getFragmentManager(),
                                    "Custom Quantity Dialog");
                        }
                    } else {
                        mSelectedQuantity = dosage.quantities_map.get(which);
                        updateSelections(formulations);
                    }
                }
            }
        });

        if (!mDialog.isAdded()) {
            mDialog.show(getFragmentManager());
        }
    }

    /**
     * Shows a reused spinner and asks the server to cancel mAccountPurchase, so it needs a pending
     * purchase. onCancelPurchaseEvent dismisses the spinner and reports the outcome.
     */
    public void cancelTransaction() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(getText(R.string.cancel_purchase_spinner));
        dialog.setIndeterminate(true);
        dialog.show();

        MedicationComponent.PURCHASE.cancelPurchase(mAppController, mAccountPurchase.purchaseId);
    }

    /**
     * Passing -1 for a button leaves that button out. In the listener, -1 and -2 are
     * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Positive cancels the transaction, and
     * negative goes back only when shouldDismissView is set.
     */
    public void showDialog(int title, int message, final int positiveButton, final int negativeButton,
                           final boolean shouldDismissView) {
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(DIALOG_CONFIRM);
        }
        // Clears the list items a picker may have left in the shared dialog.
        mDialog.removeAllItems();
        mDialog.setTitle(title);
        mDialog.setMessage(message);
        if (positiveButton != -1) {
            mDialog.setPositiveButton(positiveButton);
        }
        if (negativeButton != -1) {
            mDialog.setNegativeButton(negativeButton);
        }
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                if (which == -1) {
                    cancelTransaction();
                } else if (which == -2 && shouldDismissView) {
                    onBackPressed();
                }
            }
        });

        if (!mDialog.isAdded() && this != null) {
            mDialog.show(getFragmentManager());
        }

    }

    /**
     * Fills the auto pay panel. Each date row is hidden when its formatted date is empty. A
     * not-yet-completed purchase switches the cancel text and replaces the pay button with the
     * pickup note. Otherwise the pay button calls attemptPay. The chosen purchase, or null,
     * decides which cancel confirmation is shown.
     */
    private void setupAutoPayScreen(AutoPay autoPay, List<PurchaseResponse> completedPurchases) {
        final View enrolledView = findViewById(R.id.enrolled_view);
        final String nextCharge = BlinkDateFormatter.getFormattedDate(autoPay.nextPaymentYmd);
        final String lastFilled = BlinkDateFormatter.getFormattedDate(autoPay.lastFillYmd);
        final String expectedRefill = BlinkDateFormatter.getFormattedDate(autoPay.estimatedNextFillYmd);

        if (TextUtils.isEmpty(nextCharge)) {
            findViewById(R.id.next_charge_holder).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.next_charge_date)).setText(nextCharge);
        }
        if (TextUtils.isEmpty(lastFilled)) {
            findViewById(R.id.last_filled_holder).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.last_filled_date)).setText(lastFilled);
        }
        if (TextUtils.isEmpty(expectedRefill)) {
            findViewById(R.id.expected_refill_holder).setVisibility(View.GONE);
            findViewById(R.id.expected_refill_date).setVisibility(View.GONE);
            findViewById(R.id.early_pick_message).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.expected_refill_date)).setText(expectedRefill);
            TextView earlyPickUpMessage = (TextView) findViewById(R.id.early_pick_message);
            earlyPickUpMessage.setText(getString(R.string.early_pick_text));

        }
        final View payNow = findViewById(R.id.autopay_pay_now);
        final View readyForPickText = findViewById(R.id.ready_for_pickup_text);
        final TextView cancelText = (TextView) findViewById(R.id.cancel_auto_pay);

        boolean hasActivePurchase = false;
        AccountPurchase activePurchase = null;
        // A null purchase list leaves the pay button without a listener and the pickup note
        // unchanged.
        if (completedPurchases != null) {
            for (PurchaseResponse purchaseResponse : completedPurchases) {
                final AccountPurchase purchase  = new AccountPurchase(purchaseResponse);
                if (!purchase.isCompleted) {
                    hasActivePurchase = true;
                    activePurchase = purchase;

                    cancelText.setText(getString(R.string.mdv_turn_off_auto_pay_and_cancel));
                    // Only the first incomplete purchase is used.
                    break;
                }
            }
            if (hasActivePurchase) {
                payNow.setVisibility(View.GONE);
                readyForPickText.setVisibility(View.VISIBLE);
            } else {
                readyForPickText.setVisibility(View.GONE);
                payNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackEvent("MDV AutoPay Pay Now Clicked");
                        attemptPay();
                    }
                });
            }
        }
        mAccountPurchase = activePurchase;

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent(mAccountPurchase != null ? "MDV AutoPay Turn Off AutoPay And Cancel Clicked"
                        : "MDV AutoPay Turn Off AutoPay Clicked");
                if (mAccountPurchase != null) {
                    // Removes any dialog already tagged "dialog" before showing the new one, and
                    // adds to the back stack so Back dismisses it. The confirmation is handled by
                    // the listener's OnCancelConfirmedEvent handler, which calls
                    // cancelTransaction.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    CancelConfirmDialog dialog = CancelConfirmDialog.newInstance("Medication Details View");
                    dialog.show(ft, "dialog");
                } else {
                    // Same replace-and-back-stack pattern. The listener's
                    // OnAutoPayCancelConfirmedEvent handler then calls cancelAutoPay.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    AutoPayCancelConfirmDialog dialog = AutoPayCancelConfirmDialog.newInstance("Medication Details View");
                    dialog.show(ft, "dialog");
                }
            }
        });
        // Shown only when all three dates are empty.
        if (TextUtils.isEmpty(nextCharge) && TextUtils.isEmpty(expectedRefill) && TextUtils.isEmpty(lastFilled)) {
            findViewById(R.id.no_fills_text).setVisibility(View.VISIBLE);
        }
        enrolledView.setVisibility(View.VISIBLE);

    }

    private void fireViewedProductEvent(final String action) {
        try {
            // Reads mAm and the row values as they are at call time, and mAm can still be null.
            // The catch keeps such failures out of the caller.
            TrackingUtils.trackEvent("Viewed Product",
                    "action", action,
                    "mednameid", mAm.medNameId,
                    "name", mAm.name,
                    "medtype", mAm.type,
                    "form", mViewHolder.form.getValue(),
                    "dosage", mViewHolder.dosage.getValue(),
                    "quantity", mViewHolder.quantity.getValue(),
                    "sku", mAm.medId,
                    "price", mAm.price,
                    "step", "2");
        } catch (Exception e) {
            // catch any exceptions from fireViewedProductEvent
            // they are only for tracking and shouldn't stop execution
        }
    }

    /**
     * Used when the put or formulations request returns 404.
     */
    private void updatePageToUnavailable() {
        // hide the progress bar and replace any text
        // where price would normally be with unavailable messaging
        mProgress.setVisibility(View.GONE);
        // The spot that normally prompts for a dosage now shows the unavailable message instead.
        mViewHolder.mSelectDosageToSeePrice.setText(R.string.currently_unavailable);
    }

    /**
     * Bottom-anchored dialog shown after a save. It is a static class, so it reaches the activity
     * through getActivity and requires the host to be MedicationDetailsActivity.
     */
    public static class MedicationSavedConfirmationDialog extends DialogFragment {
        View mPayButton;
        View mFindAnother;

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Sets the window to full width and content height each time the dialog starts.
                dialog.getWindow().setLayout(width, height);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_medication_saved, container);
            mPayButton = view.findViewById(R.id.button_pay);
            // In doctor mode the pay button sends the medication to a patient instead of paying.
            if (SharedPreferencesUtils.getBoolean("doctor_mode_enabled")) {
                ((TextView) mPayButton).setText(R.string.send_to_patient);
                mPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MedicationDetailsActivity activity = (MedicationDetailsActivity) getActivity();
                        activity.sendToPatient();
                    }
                });
            } else {
                mPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackEvent("medication_save_pay");
                        MedicationDetailsActivity activity = (MedicationDetailsActivity) getActivity();
                        // No error marks are set here. Pay goes ahead only if all rows hold
                        // values, and the dialog closes either way.
                        boolean purchaseAllowed = activity.checkIfPurchaseAllowed(false, false);
                        if (purchaseAllowed) {
                            activity.onPayNowClicked();
                        }
                        dismiss();
                    }
                });
            }
            mFindAnother = view.findViewById(R.id.go_to_rx);
            mFindAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("medication_save_find_another");
                    MedicationDetailsActivity activity = (MedicationDetailsActivity) getActivity();
                    // Result 203 is set before finishing, so the caller can tell this exit apart
                    // from the 204 set on save.
                    activity.setResult(203);
                    dismiss();
                    activity.finish();
                }
            });

            // Anchors the dialog to the bottom of the screen.
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            return view;
        }
    }

    /**
     * Inner, not static, so its handlers share every field of the activity. The onEventMainThread
     * methods are called on the main thread for the matching posted event types, after onCreate
     * registers this listener.
     */
    public class MedicationDetailsEventListener {
        private Toast mToast;

        /**
         * Always dismisses the spinner from cancelTransaction. On 200 it marks the local purchase
         * completed and saves it, clears auto pay locally and shows a dialog whose OK goes back.
         * Any other status shows an error that leaves the screen open.
         */
        public void onEventMainThread(CancelPurchaseServiceAction.onCancelPurchaseEvent event) {
            dialog.dismiss();
            if (event.sn.statusCode == 200) {
                if (mAccountPurchase != null) {
                    mAccountPurchase.isCompleted = true;
                    mAccountPurchase.save();
                }
                if (mAutoPay != null) {
                    MedicationUtil.cancelAutoPay(mAutoPay);
                }

                showDialog(R.string.cancel_purchase_complete_title,
                        R.string.cancel_purchase_complete_body,
                        -1,
                        R.string.ok,
                        true);
            } else {
                showDialog(R.string.error,
                        R.string.cancel_purchase_fail_body,
                        -1,
                        R.string.ok,
                        false);
            }
        }

        public void onEventMainThread(CancelConfirmDialog.OnCancelConfirmedEvent event) {
            cancelTransaction();
        }

        public void onEventMainThread(AutoPayCancelConfirmDialog.OnAutoPayCancelConfirmedEvent event) {
            MedicationComponent.PURCHASE.cancelAutoPay(mAppController, mAm.accountMedicationId, mAutoPay);
        }

        /**
         * Stores the refreshed account in the session so that later getBlinkAccount calls see it.
         */
        public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
            SLog.i("RefreshAccountCompleteEvent: {}", event.account);
            BlinkSession.get(MedicationDetailsActivity.this.getBaseContext()).setBlinkAccount(event.account);
        }

        /**
         * Shows the first-purchase banner only when the database has no purchases. It uses the
         * saved message if one exists, and keeps the layout's text otherwise.
         */
        public void onEventMainThread(GetAllAccountPurchasesServiceAction.GetPurchasesFromDbEvent results) {
            if (results.purchases == null || results.purchases.size() == 0) {
                final View view = findViewById(R.id.first_purchase_discount);
                final String discountMessage = SharedPreferencesUtils.getString("first_purchase_message");
                if (!TextUtils.isEmpty(discountMessage)) {
                    final TextView discountText = (TextView) findViewById(R.id.discount_text);
                    discountText.setText(discountMessage);
                }
                view.setVisibility(View.VISIBLE);
            }
        }

        /**
         * An account with no payment card is sent to the payment screen. Coming back with
         * RESULT_OK runs attemptPay through onActivityResult. With a card it pays at once. A null
         * account does nothing.
         */
        public void onEventMainThread(GetPaymentMethodsServiceAction.GetPaymentMethodsEvent event) {
            SLog.i("GetPaymentMethodsEvent");
            final Account account = getBlinkAccount();
            if (account != null) {
                List<PaymentCard> paymentCards = account.getPaymentCards();
                if (paymentCards == null || paymentCards.size() == 0) {
                    final Intent paymentIntent = new Intent(MedicationDetailsActivity.this,
                            UpdateProfileInformationActivity.class);
                    paymentIntent.putExtra("launch_mode_payment", true);
                    startActivityForResult(paymentIntent, REQUEST_CODE_UPDATE_PROFILE);
                } else {
                    attemptPay();
                }
            }
        }

        /**
         * A loaded account ends the wait, is stored in the session and moves on to startPurchase.
         * A null account is ignored.
         */
        public void onEventMainThread(GetAccountServiceAction.GetAccountEvent event) {
            if (event.account != null) {
                mWaitingForAmPut = false;
                BlinkSession.get(MedicationDetailsActivity.this.getBaseContext()).setBlinkAccount(event.account);
                startPurchase();
            }
        }

        /**
         * A 404 marks the page unavailable and leaves the progress bar to updatePageToUnavailable.
         * Otherwise it binds any results and hides the progress bar even when the results are
         * null.
         */
        public void onEventMainThread(final FormulationsByMedNameIdServiceAction.FormulationsByMedNameIdEvent event) {
            if (event.sn.statusCode == 404) {
                updatePageToUnavailable();
            } else {
                if (event.results != null) {
                    bind(event.results);
                }
                mProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Core of the setup chain. A 404 makes the page unavailable and leaves mWaitingForAmPut
         * true, so pay taps stay ignored. A null medication shows a retry toast. Otherwise it
         * stores mAm and fills the alternate name, pin state, title, and auto pay or
         * pending-purchase views. It then sends a formulation update or fetches formulations.
         */
        public void onEventMainThread(PutAccountMedicationByMedNameServiceAction.PutAccountMedicationEvent event) {
            if (event.sn.statusCode == 404) {
                updatePageToUnavailable();
            } else {
                mAm = event.am;
                if (mAm == null) {
                    final String s = getString(R.string.error_try_again_later,
                            getString(R.string.get_medication_details));
                    // One toast is kept and its text reset, so repeated failures reuse a single
                    // toast.
                    if (mToast == null) {
                        mToast = Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG);
                    }
                    mToast.setText(s);
                    mToast.show();
                } else {
                    mAm.associateAccount(getBlinkAccount());
                    final String alternateName = mAm.alternateName;
                    if (!TextUtils.isEmpty(mAm.alternateName)) {
                        mViewHolder.alternateName.setText(mAm.alternateName);
                    }
                    mIsPinned = mAm.pinned;
                    updatePinButtonTap();
                    getGoodToolBar().setTitle(MedicationUtil.medicationTitleStringWithName(mAm.name,
                            mAm.alternateName, mAm.type));
                    AutoPay autoPay = mAm.getAutoPay();
                    // Enrolled auto pay gets its own panel. Only non-auto-pay medications get the
                    // pending-purchase panel below.
                    if (autoPay != null && autoPay.getIsEnrolled()) {
                        mAutoPay = autoPay;
                        setupAutoPayScreen(autoPay, event.purchaseResponses);
                    } else {
                        final List<PurchaseResponse> completedPurchases = event.purchaseResponses;
                        if (completedPurchases != null) {
                            // There is no break here, so each incomplete purchase rewires the same
                            // views, and the last one becomes mAccountPurchase.
                            for (PurchaseResponse purchaseResponse : completedPurchases) {
                                AccountPurchase purchase = new AccountPurchase(purchaseResponse);
                                if (!purchase.isCompleted) {
                                    mAccountPurchase = purchase;
                                    final View purchaseComplete = findViewById(R.id.purchase_complete);
                                    purchaseComplete.setVisibility(View.VISIBLE);
                                    findViewById(R.id.discount_text).setVisibility(View.GONE);
                                    TextView howblinkWorksText = (TextView) findViewById(R.id.how_blink_works_text);
                                    // While a purchase is pending, the how-it-works text no longer
                                    // opens its screen.
                                    howblinkWorksText.setOnClickListener(null);
                                    View cancel = findViewById(R.id.cancel_med);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                                            if (prev != null) {
                                                ft.remove(prev);
                                            }
                                            ft.addToBackStack(null);

                                            CancelConfirmDialog dialog =
                                                    CancelConfirmDialog.newInstance("Medication Details View");
                                            dialog.show(ft, "dialog");
                                        }
                                    });
                                    View pharmacySearch = findViewById(R.id.pharmacy_search);
                                    pharmacySearch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MedicationDetailsActivity.this,
                                                    PharmacySearchMapActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    if (mUpdateFormulationsAfterPut) {
                        mUpdateFormulationsAfterPut = false;
                        if (mSelectedForm != null && mSelectedDosage != null) {
                            MedicationComponent.ACCOUNT_MEDICATIONS.updateFormulationToMedId(mAppController,
                                    mAm.accountMedicationId, mSelectedDosage.med_id,
                                    mSelectedQuantity == null ? -1 : mSelectedQuantity.quantity);
                        }
                    } else {
                        // The formulations event then calls bind, which sets up the picker rows.
                        MedicationComponent.FORMULATIONS.getByMedNameId(mAppController, mAm.medNameId);
                    }
                    if (mIsFromDeepLink) {

                    }

                    // This passes only when the rows already hold values, such as after an earlier
                    // bind. The price then comes from the chosen quantity entry.
                    final boolean purchaseAllowed = checkIfPurchaseAllowed(false, false);
                    if (purchaseAllowed) {
                        mViewHolder.mSelectDosageToSeePrice.setVisibility(View.INVISIBLE);
                        mViewHolder.price.setText(mSelectedQuantity.price);
                        final String form = mViewHolder.form.getValue();
                        final String dosage = mViewHolder.dosage.getValue();
                        mViewHolder.percentOffText.setText(dosage + ", " + form);
                        updatePercentOffText();
                    }
                }
                // Cleared for a null medication too, so pay taps are accepted again after an
                // error.
                mWaitingForAmPut = false;
            }
        }

        /**
         * Only status 200 confirms and closes the screen. Other statuses change nothing here.
         */
        public void onEventMainThread(CancelAutoPayServiceAction.OnAutoPayCancelEvent event) {
            if (event.sn.statusCode == 200) {
                Toast.makeText(MedicationDetailsActivity.this, getString(R.string.autopay_turn_off_success),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        /**
         * Replaces mAm with the updated account medication. A deep-linked screen is rebound once
         * from the cached formulations, using the link's med_id. A request id equal to
         * mPurchaseRequestCode, with a saved card, opens the cart directly. Any other result
         * refreshes the price from mAm.price when all rows hold values.
         */
        public void onEventMainThread(UpdateAmFormulationToMedIdServiceAction.UpdateAmFormulationToMedIdServiceEvent event) {
            mWaitingForAmUpdate = false;
            if (event.am != null) {
                mAm = event.am;
                if (mIsFromDeepLink) {
                    if (mFormulationsResponse != null) {
                        // Set to false before the rebind, so bindInitialViews does not send
                        // another update and loop back here.
                        mPutAfterDeepLink = false;
                        getFormAndDosageAndQuantity(mFormulationsResponse, getIntent().getData().getQueryParameter("med_id"));
                        bindInitialViews(mFormulationsResponse);
                    }
                }
                if (event.sn.reqId.equals(mPurchaseRequestCode)) {
                    final Account account = getBlinkAccount();
                    List<PaymentCard> paymentCards = null;
                    if (account != null) {
                        paymentCards = account.getPaymentCards();
                    }
                    // Without a saved card, nothing more happens for this event.
                    if (paymentCards != null && paymentCards.size() > 0) {
                        final Intent cartIntent = new Intent(MedicationDetailsActivity.this,
                                CartOrderActivity.class);
                        final ArrayList<SavedMedicationShoppingCartFragment.AccountMedicationCartItem> cartItems =
                                new ArrayList<>();
                        cartItems.add(new SavedMedicationShoppingCartFragment.AccountMedicationCartItem(mAm));
                        cartIntent.putExtra("com.lanrono.blinkandroid.extra_medications", cartItems);
                        startActivityForResult(cartIntent, CartOrderActivity.REQUEST_CODE_PURCHASE);
                        return;
                    }
                } else {
                    boolean purchaseAllow = checkIfPurchaseAllowed(false, false);
                    if (purchaseAllow) {
                        mViewHolder.mSelectDosageToSeePrice.setVisibility(View.INVISIBLE);
                        // After an update, the server's price on the account medication replaces
                        // the empty price of a custom quantity.
                        mViewHolder.price.setText(mAm.price);

                        updatePercentOffText();
                    } else {
                        SLog.d("cannot purchase...");
                    }
                }
            }
        }


    }
}
