/*
 * Places one purchase for a whole cart and saves the result locally. createCall turns the list in
 * the args into a MultiplePurchaseRequest carrying the wallet and reimbursement-consent flags.
 * onSuccess saves each returned account medication and its purchases under the signed-in account,
 * then records the order id. onError copies the server's "error" text into the args.
 * notifyListeners posts a PurchaseBulkMedicationsEvent whatever the outcome, so subscribers tell
 * success from failure by the notification and by whether orderId is null.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.AccountMedication;
import com.lanrono.blinkandroid.db.models.v1.AccountPurchase;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.lanrono.blinkandroid.json.requests.MultiplePurchaseRequest;
import com.lanrono.blinkandroid.json.requests.PurchaseRequest;
import com.lanrono.blinkandroid.json.responses.GetAccountMedicationsSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PurchaseBulkMedicationsServiceAction extends BaseRetrofitServiceAction<GetAccountMedicationsSuccess> {

	/**
	 * These keys must match the ones PurchaseAttribute.makeBulkPurchase fills in.
	 */
	public static final String ARG_USE_WALLET = "use_wallet";
	public static final String ARG_REIMBURSEMENT_CONSENT = "reimbursement_consent";
	public static final String ARG_MEDS_LIST = "meds_list";

	/**
	 * Kept on the shared action instance and cleared when each request is created, so it stays
	 * null after a failed one.
	 */
	public String orderId;

	@Override
	public Call<GetAccountMedicationsSuccess> createCall(BlinkApiService service, Bundle args) {

		orderId = null;
		// A flag missing from the Bundle reads as false.
		boolean useWallet = args.getBoolean(ARG_USE_WALLET);
		boolean reimbursementConsent = args.getBoolean(ARG_REIMBURSEMENT_CONSENT);
		// The cart's items come under this key, sent as PurchaseRequests as the cart's totals are.
		ArrayList<PurchaseRequest> purchaseRequests = GetMobileCartServiceAction.purchaseRequests(args, ARG_MEDS_LIST);

		MultiplePurchaseRequest data = new MultiplePurchaseRequest();
		data.purchase_requests = purchaseRequests;
		data.use_wallet = useWallet;
		data.reimbursement_consent = reimbursementConsent;

		return service.purchaseMedications(data);
	}

	@Override
	protected void onSuccess(Bundle args, GetAccountMedicationsSuccess response) {
		// The account is looked up by the session's email, so the saved rows belong to whoever is
		// signed in when the response arrives.
		V2Account account = DbHelper.getBlinkAccountByEmail(BlinkSession.get().getEmail());
		// With no signed-in account nothing is saved and orderId stays null.
		if (account != null && response != null) {
			// Each medication row is saved before its purchases; every row gets the same account
			// id.
			for (AccountMedicationResponse accountMedRes : response.results) {
				DbHelper.saveAccountMedication(new AccountMedication(accountMedRes, account.getId()));
				// A medication may come back with no purchase list, and then only the medication
				// row is saved.
				if (accountMedRes.purchases != null) {
					for (PurchaseResponse purchaseRes : accountMedRes.purchases) {
						DbHelper.saveAccountPurchase(new AccountPurchase(purchaseRes, account.getId()));
					}
				}
			}
			// Set only after every row is saved, so a non-null orderId means the local copy holds
			// the whole response.
			orderId = response.order_id;
		}
	}

	@Override
	protected void onError(Bundle args, Response response) throws IOException {
		// The error body is read into a String once here.
		String errorBody = response.errorBody().string();
		try {
			// A body that is not a JSON object is only logged, and the args then get no error
			// message.
			JSONObject object = new JSONObject(errorBody);
			String errorMsg = object.optString("error");
			if (errorMsg != null) {
				args.putString("error_message", errorMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
		// Posted on success and on failure alike; orderId is null unless this request's onSuccess set it.
		eventBus.post(new PurchaseBulkMedicationsEvent(sn, orderId));
	}

	@Override
	protected boolean cancelPriorRequests() {
		return true;
	}

	/**
	 * Event posted when a bulk medication purchase request has completed.
	 */
	public static class PurchaseBulkMedicationsEvent extends ServiceNotificationEvent implements Serializable {

		/**
		 * Null when the purchase failed, had no signed-in account, or returned a null response.
		 */
		public final String orderId;

		public PurchaseBulkMedicationsEvent(ServiceNotification sn, String orderId) {
			super(sn);
			this.orderId = orderId;
		}
	}
}
