package com.lanrono.blinkandroid.ui.cart.pages;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.api.ApiManager;

import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.exceptions.ValidationCancelledException;
import com.lanrono.blinkandroid.helpers.CartHelper;
import com.lanrono.blinkandroid.json.SimpleOrderSuccess;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.PatchCartItem;
import com.lanrono.blinkandroid.models.PatchCartItemsRequest;
import com.lanrono.blinkandroid.ui.cart.OrderNavigator;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationBottomShadow;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationCartItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationDeliveryAddressItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPatientInfoItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPaymentEntryItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPaymentItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPharmacyItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPromotionalItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationReimbursementConsentItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationTaltaZoItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationTotalItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderPageItem;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.util.NumberUtil;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.CardBrand;
import com.stripe.android.model.Token;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.card.payment.CreditCard;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The confirm order page's presenter (written from the page and its rows): it lists the rows of
 * the cart the cart manager holds, hands the rows' taps on to the page or the wizard, and places
 * the order with the account's saved card or, where there is none, the card typed on the page
 * (tokenised with Stripe and added to the account first).
 */
public class CartPage implements ConfirmOrderPresenter {

    private final OrderNavigator navigator;
    private final OrderPageView view;
    private final FlexibleAdapter<OrderPageItem> adapter;
    private final CartHelper helper;
    private final CartManager cartManager = CartManager.get();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private boolean reimbursementConsent;
    private OrderConfirmationPaymentEntryItem paymentEntryItem;
    private String cardNumber;
    private String cvc;
    private String expirationDate;

    public CartPage(OrderNavigator navigator, OrderPageView view, FlexibleAdapter<OrderPageItem> adapter, CartHelper helper) {
        this.navigator = navigator;
        this.view = view;
        this.adapter = adapter;
        this.helper = helper;
    }

    public void start() {
        refresh();
    }

    /** Lists the rows again from the cart as it is now. */
    public void refresh() {
        List<OrderPageItem> items = new ArrayList<>();
        List<CartItem> cartItems = cartManager.getCartItems();
        for (int i = 0; i < cartItems.size(); i++) {
            items.add(new OrderConfirmationCartItem(this, cartItems.get(i), i < cartItems.size() - 1));
        }
        for (int i = 0; i < cartItems.size(); i++) {
            items.add(new OrderConfirmationTaltaZoItem(this, cartItems.get(i), i == cartItems.size() - 1));
        }
        if (cartManager.isDelivery()) {
            items.add(new OrderConfirmationDeliveryAddressItem(this, cartManager.getDeliveryAddress()));
        }
        Cart cart = cartManager.getCart();
        if (!cartManager.isDelivery() && cart != null && cart.getPharmacy() != null) {
            items.add(new OrderConfirmationPharmacyItem(this, cart.getPharmacy()));
        }
        items.add(new OrderConfirmationPatientInfoItem(this));
        if (getSavedCard() != null) {
            paymentEntryItem = null;
            items.add(new OrderConfirmationPaymentItem(this));
        } else {
            paymentEntryItem = new OrderConfirmationPaymentEntryItem(this);
            items.add(paymentEntryItem);
        }
        items.add(new OrderConfirmationPromotionalItem(this));
        if (cartManager.getReimbursementConsentRequired()) {
            items.add(new OrderConfirmationReimbursementConsentItem(this, cartManager));
        }
        items.add(new OrderConfirmationTotalItem(this, cartManager, cartManager.getCoupon() != null));
        items.add(new OrderConfirmationBottomShadow(this));
        adapter.updateDataSet(items);
        String total = cartManager.getTotalPriceString();
        if (total != null) {
            view.setBottomButtonText(total);
        }
        view.onFormChanged();
    }

    /**
     * An order needs items, a saved card or a typed one with all three fields filled (the row
     * keeps a number that fails the check as none) and, where the cart asks for it, the consent.
     */
    public boolean canSubmitOrder() {
        boolean hasCard = getSavedCard() != null
                || (cardNumber != null && !TextUtils.isEmpty(cvc) && !TextUtils.isEmpty(expirationDate));
        return cartManager.getCartItemCount() > 0 && hasCard
                && (!cartManager.getReimbursementConsentRequired() || reimbursementConsent);
    }

    public Flowable<SimpleOrderSuccess> submitOrder() {
        if (getSavedCard() != null) {
            return cartManager.makePurchase(false, reimbursementConsent);
        }
        Card card = enteredCard();
        boolean cardOk = card.validateNumber();
        boolean cvcOk = card.validateCVC();
        boolean expDateOk = card.validateExpiryDate();
        if (paymentEntryItem != null) {
            paymentEntryItem.showFieldErrors(cardOk, cvcOk, expDateOk);
        }
        if (!cardOk || !cvcOk || !expDateOk) {
            return Flowable.error(new ValidationCancelledException());
        }
        return Flowable.<Token>create(emitter -> new Stripe(BlinkApplication.get(), "YOUR_STRIPE_PUBLISHABLE_KEY")
                .createToken(card, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        emitter.onNext(token);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Exception error) {
                        emitter.onError(error);
                    }
                }), BackpressureStrategy.LATEST)
                .flatMap(token -> ApiManager.get().addStripeToken(token.getId()))
                .flatMap(added -> cartManager.makePurchase(false, reimbursementConsent));
    }

    /** The typed card; an expiry that doesn't parse gives -1, which the expiry check refuses. */
    private Card enteredCard() {
        int expMonth = -1;
        int expYear = -1;
        try {
            expMonth = NumberUtil.getExpMonth(expirationDate);
            expYear = NumberUtil.getExpYear(expirationDate);
        } catch (Exception e) {
            // left at -1
        }
        String number = cardNumber == null ? null : cardNumber.replaceAll(" ", "");
        return new Card.Builder(number, expMonth, expYear, cvc).build();
    }

    /**
     * The main screen and the medication detail read a placed order as result 231, with whether it
     * is delivered and, for a pickup, its pharmacy.
     */
    public void onOrderPlaced(SimpleOrderSuccess order) {
        Intent data = new Intent()
                .putExtra("com.lanrono.blinkandroid.is_delivery_order", cartManager.isDelivery())
                .putExtra("com.lanrono.blinkandroid.extra_pharmacy", cartManager.getCartPharmacy());
        view.setActivityResult(231, data);
    }

    public void onOrderFailed(Throwable e) {
        // The typed card's fields already show what is wrong with them.
        if (e instanceof ValidationCancelledException) {
            return;
        }
        view.showErrorDialog(ApiUtils.extractExceptionMessage(e), null);
    }

    /** The rows take their own taps. */
    public boolean onItemClicked(OrderPageItem item) {
        return false;
    }

    /**
     * A scanned card fills the card entry row (number and MM/YY expiry); with a saved card shown
     * instead it is added on the payment screen, where the card list is kept.
     */
    public void onCardScanned(CreditCard card) {
        if (paymentEntryItem == null) {
            view.openPaymentUpdateScreen();
            return;
        }
        String expiry = card.isExpiryValid()
                ? String.format(Locale.US, "%02d/%02d", card.expiryMonth, card.expiryYear % 100) : null;
        paymentEntryItem.updateCardInfo2(card.cardNumber, expiry);
    }

    public CartManager.DeliveryType getFulfillmentType() {
        return cartManager.getFulfillmentType();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        disposables.clear();
    }

    private PaymentCard getSavedCard() {
        List<PaymentCard> cards = PersistenceManager.get().getPaymentMethods(BlinkAccountManager.get().getAccountId());
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        for (PaymentCard card : cards) {
            if (card.isDefault) {
                return card;
            }
        }
        return cards.get(0);
    }

    @Override
    public String getCardLastFour() {
        PaymentCard card = getSavedCard();
        return card == null ? null : card.lastFour;
    }

    @Override
    public String getCardBrand() {
        PaymentCard card = getSavedCard();
        return card == null ? null : card.brand;
    }

    @Override
    public void onPaymentMethodClicked() {
        view.openPaymentUpdateScreen();
    }

    @Override
    public void onDeliveryAddressClicked() {
        navigator.editDeliveryAddress();
    }

    @Override
    public void onCouponRowClicked() {
        view.openCouponScreen();
    }

    @Override
    public void onReimbursementConsentChanged(boolean consent) {
        reimbursementConsent = consent;
        view.onFormChanged();
    }

    @Override
    public void displayPatientInfoPages() {
        navigator.editPatientProfile();
    }

    @Override
    public void onChooseDifferentPharmacy() {
        navigator.editPharmacy();
    }

    @Override
    public void showError(int messageRes) {
        view.showErrorDialog(BlinkApplication.get().getString(messageRes), null);
    }

    /** The card scanner opens once the camera may be used. */
    @Override
    public void onCameraButtonClicked() {
        BlinkApplication.getAnalytics().track("Checkout Camera Payment Capture Clicked");
        if (ContextCompat.checkSelfPermission(BlinkApplication.get(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            view.launchCardScanner();
        } else {
            view.requestCameraPermission();
        }
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public String getCvc() {
        return cvc;
    }

    @Override
    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    @Override
    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /** American Express cards take a four-digit CVC, the others three. */
    @Override
    public boolean isCvcComplete(CardBrand brand, String cvc) {
        return cvc.length() >= (brand == CardBrand.AmericanExpress ? 4 : 3);
    }

    /** A refill switch flipped sets the cart item's auto-refill on the server, then the rows follow. */
    @Override
    public void onRefillChanged(CartItem item, boolean recurring) {
        PatchCartItem patch = new PatchCartItem();
        patch.setItemId(item.getId());
        patch.setRecurring(recurring);
        PatchCartItemsRequest request = new PatchCartItemsRequest();
        request.setItems(Collections.singletonList(patch));
        disposables.add(cartManager.patchCartItems(request).subscribe(cart -> refresh(), e -> {
            view.showErrorDialog(ApiUtils.extractExceptionMessage(e), null);
            refresh();
        }));
    }

    /** A typed field re-checks the page's form, so the submit button follows the entry. */
    @Override
    public void registerField(EditText field) {
        view.addTextWatcher(field);
    }
}
