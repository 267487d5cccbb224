/*
 * Gives callers one method per purchase-related request. Each call packs its parameters into a
 * Bundle under the target action's ARG_ keys and passes it to executeServiceAction. The seven
 * actions are static singletons, so every PurchaseAttribute and every request of a kind share one
 * instance, including any fields it keeps, such as PurchaseBulkMedicationsServiceAction.orderId.
 * Results come back as events posted by each action's notifyListeners, not as return values.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;
import com.lanrono.blinkandroid.service.components.medication.account.GetRefillMedicationsServiceAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Runs the coupon, refill, cart, purchase and cancellation actions.
 */
public class PurchaseAttribute extends MedicationComponentAttribute {
	/**
	 * Static so that the instance registered under an action code is the same one the methods
	 * below execute.
	 */
	private static final ServiceAction GET_COUPONS = new GetAccountCouponsServiceAction();
	private static final ServiceAction GET_REFILLS = new GetRefillMedicationsServiceAction();
	private static final ServiceAction CANCEL_AUTO_PAY = new CancelAutoPayServiceAction();
	private static final ServiceAction CANCEL_PURCHASE = new CancelPurchaseServiceAction();
	private static final ServiceAction GET_MOBILE_CART = new GetMobileCartServiceAction();
	private static final ServiceAction PURCHASE_BULK = new PurchaseBulkMedicationsServiceAction();
	private static final ServiceAction SEARCH_COUPON = new SearchCouponServiceAction();

	@Override
	public void registerActions(ServiceActionMapProvider.Builder builder) {
		registerAsActionCode(builder, GET_COUPONS);
		registerAsActionCode(builder, GET_REFILLS);
		registerAsActionCode(builder, CANCEL_AUTO_PAY);
		registerAsActionCode(builder, CANCEL_PURCHASE);
		registerAsActionCode(builder, GET_MOBILE_CART);
		registerAsActionCode(builder, PURCHASE_BULK);
		registerAsActionCode(builder, SEARCH_COUPON);
	}

	/**
	 * Takes no arguments; the action builds its request from the service alone.
	 */
	public void getAccountCoupons(AppController app) {
		executeServiceAction(app, GET_COUPONS);
	}

	public void getRefills(AppController app) {
		executeServiceAction(app, GET_REFILLS);
	}

	public void cancelAutoPay(AppController app, String accountMedicationId, AutoPay autoPay) {
		Bundle args = new Bundle();
		args.putString(CancelAutoPayServiceAction.ARG_ACCOUNT_MEDICATION_ID, accountMedicationId);
		// The AutoPay record travels as a Parcelable next to the medication id it belongs to.
		args.putParcelable(CancelAutoPayServiceAction.ARG_AUTOPAY, autoPay);
		executeServiceAction(app, CANCEL_AUTO_PAY, args);
	}

	public void cancelPurchase(AppController app, String purchaseId) {
		Bundle args = new Bundle();
		args.putString(CancelPurchaseServiceAction.ARG_ID, purchaseId);
		executeServiceAction(app, CANCEL_PURCHASE, args);
	}

	public void getMobileCart(AppController app, ArrayList<? extends Serializable> medications) {
		Bundle args = new Bundle();
		// The list goes in as a Serializable under GetMobileCartServiceAction's key, which its
		// purchaseRequests helper reads; PurchaseBulkMedicationsServiceAction reads its own list
		// the same way.
		args.putSerializable(GetMobileCartServiceAction.ARG_MEDS_LIST, medications);
		executeServiceAction(app, GET_MOBILE_CART, args);
	}

	/**
	 * Returns whatever executeServiceAction returns for this request; the order id itself arrives
	 * later in PurchaseBulkMedicationsEvent.
	 */
	public String makeBulkPurchase(AppController app, boolean useWallet, boolean reimbursementConsent,
								   ArrayList<? extends Serializable> medications) {
		Bundle args = new Bundle();
		args.putBoolean(PurchaseBulkMedicationsServiceAction.ARG_USE_WALLET, useWallet);
		args.putBoolean(PurchaseBulkMedicationsServiceAction.ARG_REIMBURSEMENT_CONSENT, reimbursementConsent);
		args.putSerializable(PurchaseBulkMedicationsServiceAction.ARG_MEDS_LIST, medications);
		return executeServiceAction(app, PURCHASE_BULK, args);
	}

	public void searchCoupon(AppController app, String code) {
		Bundle args = new Bundle();
		args.putString(SearchCouponServiceAction.ARG_CODE, code);
		executeServiceAction(app, SEARCH_COUPON, args);
	}
}
