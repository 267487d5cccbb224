package com.lanrono.blinkandroid.ui.cart.pages;

import android.app.Activity;

import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.helpers.CartHelper;
import com.lanrono.blinkandroid.json.SimpleOrderSuccess;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.ui.cart.OrderNavigator;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationBottomShadow;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationCartItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationDeliveryAddressItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPatientInfoItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPaymentItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationPromotionalItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationReimbursementConsentItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderConfirmationTotalItem;
import com.lanrono.blinkandroid.ui.cart.pages.confirm.OrderPageItem;
import com.lanrono.blinkandroid.util.ApiUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.card.payment.CreditCard;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm order page's presenter (written from the page and its rows): it lists the rows of
 * the cart the cart manager holds, hands the rows' taps on to the page or the wizard, and places
 * the order with the account's saved card.
 */
public class CartPage implements ConfirmOrderPresenter {

    private final OrderNavigator navigator;
    private final OrderPageView view;
    private final FlexibleAdapter<OrderPageItem> adapter;
    private final CartHelper helper;
    private final CartManager cartManager = CartManager.get();

    private boolean reimbursementConsent;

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
        if (cartManager.isDelivery()) {
            items.add(new OrderConfirmationDeliveryAddressItem(this, cartManager.getDeliveryAddress()));
        }
        items.add(new OrderConfirmationPatientInfoItem(this));
        items.add(new OrderConfirmationPaymentItem(this));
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

    /** An order needs items, a saved card and, where the cart asks for it, the consent. */
    public boolean canSubmitOrder() {
        return cartManager.getCartItemCount() > 0 && getSavedCard() != null
                && (!cartManager.getReimbursementConsentRequired() || reimbursementConsent);
    }

    public Flowable<SimpleOrderSuccess> submitOrder() {
        return cartManager.makePurchase(false, reimbursementConsent);
    }

    public void onOrderPlaced(SimpleOrderSuccess order) {
        view.setActivityResult(Activity.RESULT_OK, null);
    }

    public void onOrderFailed(Throwable e) {
        view.showErrorDialog(ApiUtils.extractExceptionMessage(e), null);
    }

    /** The rows take their own taps. */
    public boolean onItemClicked(OrderPageItem item) {
        return false;
    }

    /** A scanned card is added on the payment screen, where the page's card list is kept. */
    public void onCardScanned(CreditCard card) {
        view.openPaymentUpdateScreen();
    }

    public CartManager.DeliveryType getFulfillmentType() {
        return cartManager.getFulfillmentType();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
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
}
