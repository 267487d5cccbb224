/*
 * Fetches the account's orders and replaces the locally stored copies. onSuccess first deletes
 * each stored order of the session account together with its refunds, coupons, order medications
 * and their coupons. It then saves the returned orders with the same structure, linking children
 * by the order ID or by the order medication's amp_id. notifyListeners posts an empty
 * GetAccountOrdersEvent, so listeners must read the refreshed orders from the database rather than
 * from the event.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.db.models.AccountOrderMedication;
import com.lanrono.blinkandroid.db.models.CardPaymentsRefund;
import com.lanrono.blinkandroid.db.models.Coupon;
import com.lanrono.blinkandroid.json.GetOrdersSuccess;
import com.lanrono.blinkandroid.json.responses.CardPaymentsRefundsResponse;
import com.lanrono.blinkandroid.json.responses.CouponResponse;
import com.lanrono.blinkandroid.json.responses.OrderMedicationResponse;
import com.lanrono.blinkandroid.json.responses.OrderResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class GetAccountOrdersServiceAction extends BaseRetrofitServiceAction<GetOrdersSuccess> {


    @Override
    public Call<GetOrdersSuccess> createCall(BlinkApiService API, Bundle args) {
        return API.getAccountOrders();
    }

    @Override
    protected void onSuccess(Bundle args, GetOrdersSuccess response) {

        List<OrderResponse> orderResponses = response.orders;

        Account account = BlinkSession.get().getBlinkAccount();

        // Nothing is deleted or written when there is no session account or the response has no
        // order list. In that case the old orders stay in place.
        if (account != null && orderResponses != null) {

            // Clear the locally stored orders before saving the fresh ones
            List<AccountOrder> accountOrders = account.getAccountOrders();

            // Children are removed before their parent order, walking the same links that the save
            // loop below creates.
            for (AccountOrder accountOrder : accountOrders) {

                // Delete CardPaymentRefunds from the Order
                List<CardPaymentsRefund> cardPaymentsRefunds = accountOrder.getCardsPaymentsRefunds();
                for (CardPaymentsRefund cardPaymentsRefund : cardPaymentsRefunds) {
                    cardPaymentsRefund.delete();
                }

                // Delete Coupons from the Order
                List<Coupon> coupons = accountOrder.getCoupons();
                for (Coupon coupon : coupons) {
                    coupon.delete();
                }

                // Delete Medications in the Orders
                List<AccountOrderMedication> accountOrderMedications = accountOrder.getMedications();

                // Medication coupons are deleted before their medication, since this loop reaches
                // them only through it.
                for (AccountOrderMedication accountOrderMedication : accountOrderMedications) {

                    // Delete Coupons in the Orders Medications
                    List<Coupon> medicationCoupons = accountOrderMedication.getCoupons();

                    for (Coupon coupon : medicationCoupons) {
                        coupon.delete();
                    }

                    accountOrderMedication.delete();
                }

                accountOrder.delete();
            }


            // Saving mirrors the deletion: each order's children are saved first, then the order
            // itself.
            for (OrderResponse order : orderResponses) {

                // Card Payments Refunds
                for (CardPaymentsRefundsResponse cardPaymentsRefundsResponse : order.card_payments_refunds) {
                    CardPaymentsRefund paymentsRefund = new CardPaymentsRefund(cardPaymentsRefundsResponse);
                    paymentsRefund.accountOrderId = order.id;
                    paymentsRefund.save();
                }

                // Coupons
                for (CouponResponse couponResponse : order.coupons) {
                    Coupon coupon = new Coupon(couponResponse);
                    coupon.accountOrderId = order.id;
                    coupon.save();
                }

                for (OrderMedicationResponse orderMedicationResponse : order.medications) {

                    //Coupon
                    for (CouponResponse couponResponse : orderMedicationResponse.coupons) {
                        Coupon coupon = new Coupon(couponResponse);
                        coupon.accountOrderMedicationId = orderMedicationResponse.amp_id;
                        coupon.save();
                    }

                    AccountOrderMedication accountOrderMedication = new AccountOrderMedication(orderMedicationResponse);
                    accountOrderMedication.accountOrderId = order.id;
                    accountOrderMedication.save();
                }


                // Only the order itself is associated with the account; its children reach it
                // through the order ID.
                AccountOrder accountOrder = new AccountOrder(order);
                accountOrder.associateAccount(account);
                accountOrder.save();
            }
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // The event has no fields and is posted on every call.
        eventBus.post(new GetAccountOrdersEvent());
    }

    public static class GetAccountOrdersEvent implements Serializable {

    }
}
