/*
 * Runs the checkout screen for a cart of saved medications. The cart items arrive in the launching
 * intent and are kept in a CartOrderAdapterBridge, which is the state object shared with
 * CartOrderAdapter. The activity asks the medication service for priced cart data, and each reply
 * rebuilds the row list, the totals and the bottom-bar label. The bottom bar is the purchase
 * button: it is enabled only when the payment fields and the consent checkbox pass validation.
 * With a saved card the purchase is sent directly. Without one the adapter handles the entered
 * card, and the purchase is sent once AddStripeTokenCompleteEvent arrives. Service results come
 * back through the onEventMainThread handlers.
 */
package com.lanrono.blinkandroid.activities.medication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.adapters.CartOrderAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.bridges.CartOrderAdapterBridge;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.json.responses.CartMedicationResponse;
import com.lanrono.blinkandroid.json.responses.GetMobileCartResponse;
import com.lanrono.blinkandroid.json.responses.MedicationPurchaseResponse;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.AddStripeTokenServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetWalletForAccountServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.GetMobileCartServiceAction;
import com.lanrono.blinkandroid.service.components.medication.purchase.PurchaseBulkMedicationsServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;

import io.card.payment.CreditCard;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CartOrderActivity extends BaseActivity {
    public static final String EXTRA_MEDICATIONS = "com.lanrono.blinkandroid.extra_medications";
    /**
     * Shown as the wallet balance while the account's balance is still being fetched; it parses to
     * 0, so walletIsEmpty becomes true.
     */
    public static final String ZERO_DOLLARS = "$0.00";
    /**
     * When this request returns RESULT_OK, the cart is fetched again so the new prices are shown.
     */
    public static final int REQUEST_CODE_COUPON = 834;
    public static int REQUEST_CODE_PURCHASE = 43412;
    public static final int DIALOG_ROUNDING_DOWN = 539;

    /**
     * Holds everything the adapter reads and writes: the cart items, the cart response, the price
     * strings, the scanned card fields, the consent flags and the recycler view.
     */
    CartOrderAdapterBridge mBridge;

    ProgressBar mProgress;
    public ProgressDialog mProgressDialog;
    View mBottomBar;
    TextView mBottomBarText;

    /**
     * Set once in onCreate and never changed afterwards. It chooses the row layout in getData,
     * whether the payment fields are validated, and which purchase path is used.
     */
    private boolean mHasPaymentMethods;

    /**
     * Keeps "Started Checkout" to a single tracking call, because the cart is fetched again after
     * a coupon is applied.
     */
    private boolean startedCheckoutEventFired = false;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout goes to BaseActivity's three-argument overload instead of the usual super
        // call, which is why the lint warning is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_cart_order, false);
        mBridge = new CartOrderAdapterBridge(this);
        // Registration lets the onEventMainThread handlers below receive the service events.
        mAppSessionListener.register(this);

        // Load up the bridge state
        mBridge.accountMedsArray = (ArrayList<SavedMedicationShoppingCartFragment.AccountMedicationCartItem>) getIntent().getSerializableExtra(EXTRA_MEDICATIONS);
        Account account = BlinkSession.get(this).getBlinkAccount();
        List<PaymentCard> paymentCards = account.getPaymentCards();
        // A null card list and an empty card list both mean there is no saved payment method.
        mHasPaymentMethods = paymentCards != null && paymentCards.size() > 0;

        // The priced cart is not returned here; it arrives in the GetMobileCartEvent handler,
        // which stores it in the bridge.
        MedicationComponent.PURCHASE.getMobileCart(mAppController, mBridge.accountMedsArray);

        // This has an effect only once mobileCartResponse is set; the cart handler calls it again
        // after storing the response.
        calculateWalletAndPrice();

        mBridge.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mBridge.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBridge.adapter = new CartOrderAdapter(mBridge);
        mBridge.recyclerView.setAdapter(mBridge.adapter);
        RecyclerView.ItemAnimator animator = mBridge.recyclerView.getItemAnimator();
        // Turning off change animations lets notifyItemChanged, for example after a card scan,
        // rebind the row in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        View closeCart = findViewById(R.id.close);
        closeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBottomBar = findViewById(R.id.bottombar);
        mBottomBarText = (TextView) mBottomBar.findViewById(R.id.bottombar_text);

        // Before the cart arrives, mobileCartResponse is null, so the consent check passes. With a
        // saved card the bar therefore starts out active.
        activateButtonIfFieldsValid();

        // Assigned last, so the cart handler null-checks it before hiding the spinner.
        mProgress = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * This only sets the bar's activated look. A tap runs the same validation again with errors
     * shown.
     */
    public void activateButtonIfFieldsValid() {
        boolean activate = allFieldsValid(false);
        mBottomBar.setActivated(activate);
        mBottomBarText.setActivated(activate);
    }

    /**
     * Example: with a saved card, consent required, terms not yet agreed and showErrors true,
     * activate is still true at the consent check. So the checkbox error, the scroll and the toast
     * all fire, and the method returns false. If the payment fields had already failed, the
     * consent error would stay hidden and only one problem would be reported at a time.
     */
    private boolean allFieldsValid(boolean showErrors) {
        boolean activate = true;

        if (!mHasPaymentMethods) {
            activate = mBridge.adapter.localValidatePaymentTextFields(showErrors);
        }

        if (mBridge.mobileCartResponse != null && mBridge.mobileCartResponse.reimbursement_consent_required && !mBridge.agreedToTerms) {
            if (showErrors && activate == true) {
                mBridge.showAgreementsError = true;
                mBridge.adapter.setCheckBoxError(getString(R.string.reimbursement_consent_error));
                // When consent is required, getData appends the type 8 row last, so this scrolls
                // to that row.
                mBridge.recyclerView.smoothScrollToPosition(mBridge.adapter.getItemCount() - 1);
                Toast.makeText(this, getString(R.string.reimbursement_consent_error), Toast.LENGTH_SHORT).show();
            }
            activate = false;
        } else {
            // Passing validation clears any consent error shown on an earlier tap.
            mBridge.showAgreementsError = false;
            mBridge.adapter.setCheckBoxError(null);
        }

        return activate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Checkout");

        // Runs only when cards existed at onCreate, because the card can be removed in another
        // screen while checkout is open.
        if (mHasPaymentMethods) {
            Account account = BlinkSession.get(this).getBlinkAccount();
            List<PaymentCard> paymentCards = account.getPaymentCards();

            // what if payment card is removed during checkout? at least 1 is required
            if (paymentCards == null || paymentCards.size() < 1) {
                finish();
                Toast.makeText(getApplicationContext(), "Update your payment information", Toast.LENGTH_SHORT).show();
                return;
            }

            // Find default payment card for purchase and display last 4 digits
            PaymentCard defaultCard = null;
            for (PaymentCard card : paymentCards) {
                if (card.isDefault) {
                    defaultCard = card;
                    break;
                }
            }
            // If no card is flagged as default, the first card is used.
            if (defaultCard == null) {
                defaultCard = paymentCards.get(0);
            }

            boolean paymentChanged = false;
            // A null lastFour or cardType means this is the first resume, so no refresh is needed.
            // After that, a different default card redraws the rows (the consent row may follow the card's).
            if (mBridge.lastFour != null && !mBridge.lastFour.equals(defaultCard.lastFour)) {
                paymentChanged = true;
            }

            if (mBridge.cardType != null && !mBridge.cardType.equals(defaultCard.brand)) {
                paymentChanged = true;
            }

            mBridge.lastFour = defaultCard.lastFour;
            mBridge.cardType = defaultCard.brand;

            if (paymentChanged) {
                mBridge.adapter.notifyDataSetChanged();
            }
        }

        // A fresh listener is set on every resume and replaces the one set before. Each tap
        // validates with errors shown.
        mBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFieldsValid(true)) {
                    makePurchase();
                }
            }
        });
    }

    /**
     * With a saved card the server charges it directly. Otherwise the adapter takes over using the
     * entered card fields.
     */
    private void makePurchase() {
        if (mHasPaymentMethods) {
            showProgressDialog();
            MedicationComponent.PURCHASE.makeBulkPurchase(mAppController, mBridge.useWallet, mBridge.agreedToTerms, mBridge.accountMedsArray);
        } else {
            mBridge.adapter.attemptPurchaseFromEnteredPayment();
        }
    }

    public void showProgressDialog() {
        // A new dialog is created on each call and the field is overwritten, so the purchase
        // handler dismisses only the most recent one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.purchasing_message));
        mProgressDialog.show();
        // Outside touches cannot close the dialog while the purchase is in flight.
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUPON) {
            if (resultCode == RESULT_OK) {
                // The spinner is hidden again by the GetMobileCartEvent handler.
                mProgress.setVisibility(View.VISIBLE);
                MedicationComponent.PURCHASE.getMobileCart(mAppController, mBridge.accountMedsArray);
            }
        } else if (requestCode == 456 && (data == null || !data.hasExtra("io.card.payment.scanResult"))) {
            TrackingUtils.trackEvent("Checkout Camera Payment Capture Cancel");
        } else if (requestCode == 456 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            updateInformation(scanResult);
        }
    }

    /**
     * Copies the scanned values into the bridge, then rebinds only the payment entry row. For
     * example, expiry month 3 becomes "03", followed by "/" and the year as the scanner returned
     * it.
     */
    public void updateInformation(CreditCard card) {
        // A scan without a number keeps whatever number was already in the bridge.
        if (card.cardNumber != null) {
            mBridge.cardNumber = card.cardNumber;
            TrackingUtils.trackEvent("Checkout Camera Payment Capture Success");
        }
        if (card.isExpiryValid()) {
            String expireString = "" + card.expiryMonth;
            if (expireString.length() == 1) {
                expireString = "0" + expireString;
            }

            expireString += "/";
            expireString += card.expiryYear;
            mBridge.expDate = expireString;
        }
        // The row is rebound even when neither value was usable, so the fields redraw from the
        // bridge.
        mBridge.adapter.notifyItemChanged(mBridge.adapter.getPaymentEntryIndex());
    }

    public void setBottomBarText(String text) {
        mBottomBarText.setText(text);
    }

    /**
     * Builds the adapter's row list; CartOrderAdapter reads the type numbers, and type 1 rows
     * carry header text. Example: two medications, a saved card and consent required give 1 + 2 +
     * 4 + 1 = 8 rows, with the type 8 row at index 7. Without a saved card the same cart gives 6 +
     * 2 + 2 + 1 = 11 rows.
     */
    private List<CartOrderItemWrapper> getData(GetMobileCartResponse mobileCartResponse) {
        ArrayList<CartOrderItemWrapper> list = new ArrayList<CartOrderItemWrapper>();

        if (!mHasPaymentMethods) {
            list.add(new CartOrderItemWrapper(3));
            list.add(new CartOrderItemWrapper(1).setHeaderText("Payment"));
            list.add(new CartOrderItemWrapper(5));
            list.add(new CartOrderItemWrapper(1).setHeaderText("Promotions"));
            list.add(new CartOrderItemWrapper(6));
            list.add(new CartOrderItemWrapper(1).setHeaderText(getString(R.string.header_medication)));

            for (CartMedicationResponse medicationCartItem : mobileCartResponse.medications) {
                list.add(new CartOrderItemWrapper(0, medicationCartItem));
            }

            list.add(new CartOrderItemWrapper(4));
            list.add(new CartOrderItemWrapper(7));

            if (mobileCartResponse.reimbursement_consent_required) {
                list.add(new CartOrderItemWrapper(8));
            }
        } else {
            list.add(new CartOrderItemWrapper(1).setHeaderText(getString(R.string.header_medication)));

            for (CartMedicationResponse medicationCartItem : mobileCartResponse.medications) {
                list.add(new CartOrderItemWrapper(0, medicationCartItem));
            }

            list.add(new CartOrderItemWrapper(4));
            list.add(new CartOrderItemWrapper(7));
            list.add(new CartOrderItemWrapper(1).setHeaderText("Payment"));
            list.add(new CartOrderItemWrapper(2));

            if (mobileCartResponse.reimbursement_consent_required) {
                list.add(new CartOrderItemWrapper(8));
            }
        }

        return list;
    }

    /**
     * Does nothing until a cart response exists. The balance comes from the session account; if it
     * is null, a wallet fetch is started and "$0.00" is shown until GetWalletForAccountEvent calls
     * this again.
     */
    private void calculateWalletAndPrice() {
        if (mBridge.mobileCartResponse != null) {
            mBridge.walletBalance = BlinkSession.get(this).getBlinkAccount().availableBalance;
            if (mBridge.walletBalance == null) {
                ManageAccountComponent.PROFILE.getWalletForAccount(mAppController);
                mBridge.walletBalance = ZERO_DOLLARS;
            }

            mBridge.walletContribution = mBridge.mobileCartResponse.wallet_charge_amount;
            mBridge.totalPrice = mBridge.mobileCartResponse.total_without_wallet;
            mBridge.totalPriceWithWallet = mBridge.mobileCartResponse.total;

            // The balance must be numeric once "$" and "," are removed. For example, "$1,234.50"
            // parses to 1234.5 and "-$5.00" parses to -5.0.
            double walletBalance = Double.parseDouble(mBridge.walletBalance.replace("$", "").replace(",", ""));
            mBridge.walletIsEmpty = walletBalance <= 0;

            mBridge.roundDownAmountWithWallet = mBridge.mobileCartResponse.dropped_payment_amount;
            mBridge.roundDownAmount = mBridge.mobileCartResponse.dropped_payment_amount_without_wallet;

            // The label shows the total with or without the wallet, depending on useWallet.
            mBottomBarText.setText(getString(R.string.cart_bottombar_price_confirm, mBridge.useWallet ? mBridge.totalPriceWithWallet : mBridge.totalPrice));
        }
    }

    /**
     * Always dismisses the dialog. On HTTP 200 it counts auto-pay items, records tracking, sets
     * result 231 and finishes. Otherwise it stays open with a toast, and sets result 232 only when
     * the server sent an error message.
     */
    public void onEventMainThread(PurchaseBulkMedicationsServiceAction.PurchaseBulkMedicationsEvent event) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        SLog.d("purchase status: " + event.sn.statusCode);
        if (event.sn.statusCode == HttpURLConnection.HTTP_OK) {
            int numNonAutoPayItems = 0;
            int numAutoPayItems = 0;

            MedicationPurchaseResponse serializable = (MedicationPurchaseResponse) event.sn.args.getSerializable("success_object");
            for (SavedMedicationShoppingCartFragment.AccountMedicationCartItem cartItem : mBridge.accountMedsArray) {
                // A null enrollAutoPay counts as a non-auto-pay item.
                if (cartItem.enrollAutoPay != null && cartItem.enrollAutoPay == true) {
                    numAutoPayItems++;
                } else {
                    numNonAutoPayItems++;
                }
            }

            TrackingUtils.trackCartFlow("Completed Order",
                    mBridge.totalPrice,
                    mBridge.useWallet ? mBridge.walletBalance : "0",
                    mBridge.accountMedsArray,
                    event.orderId,
                    numAutoPayItems,
                    numNonAutoPayItems,
                    mBridge.mobileCartResponse.reimbursement_consent_required,
                    mBridge.agreedToTerms);
            TrackingUtils
                    .trackAdjustRevenueEvent("YOUR_ADJUST_EVENT_TOKEN",
                            Double.parseDouble((mBridge.useWallet ? mBridge.totalPriceWithWallet : mBridge.totalPrice).replace("$", "").replace(",", "")),
                            event.orderId);

            setResult(231);
            finish();
        } else {
            String errorMessage = event.sn.args.getString("error_message");
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(getBaseContext(), "Purchase failed: " + errorMessage, Toast.LENGTH_SHORT).show();
                setResult(232);
            } else {
                Toast.makeText(getBaseContext(), "Something went wrong during the purchase.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Answers the fetch started in calculateWalletAndPrice; every row is redrawn because the
     * wallet values in the bridge may have changed.
     */
    public void onEventMainThread(GetWalletForAccountServiceAction.GetWalletForAccountEvent event) {
        SLog.i("GetWalletForAccountEvent: {} {}", event.account.currentBalance, event.account.availableBalance);
        calculateWalletAndPrice();
        mBridge.adapter.notifyDataSetChanged();
    }

    /**
     * Stores the response, recalculates prices and replaces all rows. It then copies each
     * medication's auto-pay eligibility onto the cart items whose medId and medNameId both match.
     * Cart items with no match keep their previous value.
     */
    public void onEventMainThread(GetMobileCartServiceAction.GetMobileCartEvent event) {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
        SLog.dWithTag("mobilecart", "got back the cart");
        mBridge.mobileCartResponse = event.mobileCartResponse;
        calculateWalletAndPrice();
        mBridge.adapter.swapCursor(getData(mBridge.mobileCartResponse));

        for (CartMedicationResponse cartMedicationResponse : mBridge.mobileCartResponse.medications) {
            String medId = cartMedicationResponse.med_id;
            String medNameId = cartMedicationResponse.med_name_id;

            for (SavedMedicationShoppingCartFragment.AccountMedicationCartItem accountMedicationCartItem : mBridge.accountMedsArray) {
                // med_id and med_name_id in the response must not be null, since equals is called
                // on them.
                if (medId.equals(accountMedicationCartItem.medId) && medNameId.equals(accountMedicationCartItem.medNameId)) {
                    accountMedicationCartItem.autoPayEligible = cartMedicationResponse.autopay.is_eligible;
                }
            }
        }

        if (!startedCheckoutEventFired) {
            TrackingUtils.trackCartFlow("Started Checkout",
                    mBridge.totalPrice,
                    mBridge.walletBalance,
                    mBridge.accountMedsArray,
                    mBridge.mobileCartResponse.reimbursement_consent_required,
                    mBridge.agreedToTerms);
            startedCheckoutEventFired = true;
        }
        // Revalidates, because the new response can switch reimbursement_consent_required on or
        // off.
        activateButtonIfFieldsValid();
    }

    /**
     * Sends the purchase with the wallet and terms flags as they are when the token completes.
     */
    public void onEventMainThread(AddStripeTokenServiceAction.AddStripeTokenCompleteEvent event) {
        MedicationComponent.PURCHASE.makeBulkPurchase(mAppController, mBridge.useWallet, mBridge.agreedToTerms, mBridge.accountMedsArray);
    }

    /**
     * Any poster of ActivateButtonEvent can refresh the bar's enabled look this way.
     */
    public void onEventMainThread(ActivateButtonEvent event) {
        activateButtonIfFieldsValid();
    }

    public static class ActivateButtonEvent {
    }

    /**
     * One recycler row: type picks the row kind, accountMedication is set only for type 0 rows
     * built from the cart, and headerText is set only for type 1 header rows.
     */
    public class CartOrderItemWrapper {
        public int type;
        public CartMedicationResponse accountMedication;
        public String headerText;

        public CartOrderItemWrapper(int type, CartMedicationResponse accountMedication) {
            this.type = type;
            this.accountMedication = accountMedication;
        }

        public CartOrderItemWrapper(int type) {
            this.type = type;
            this.accountMedication = null;
        }

        /**
         * Returns this so getData can chain it onto the constructor.
         */
        public CartOrderItemWrapper setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }
    }


}
