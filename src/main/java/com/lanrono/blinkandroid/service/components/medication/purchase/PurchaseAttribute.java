package com.lanrono.blinkandroid.service.components.medication.purchase;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;
import com.lanrono.blinkandroid.service.components.medication.account.GetRefillMedicationsServiceAction;

public class PurchaseAttribute extends MedicationComponentAttribute {
	/**
	 * Single shared instances, so each action is registered and run through the same object.
	 */
	private static final ServiceAction GET_COUPONS = new GetAccountCouponsServiceAction();
	private static final ServiceAction GET_REFILLS = new GetRefillMedicationsServiceAction();

	@Override
	public void registerActions(ServiceActionMapProvider.Builder builder) {
		// Actions must be registered here before getAccountCoupons or getRefills can run them.
		registerAsActionCode(builder, GET_COUPONS);
		registerAsActionCode(builder, GET_REFILLS);
	}

	public void getAccountCoupons(AppController app) {
		executeServiceAction(app, GET_COUPONS);
	}

	public void getRefills(AppController app) {
		executeServiceAction(app, GET_REFILLS);
	}
}
