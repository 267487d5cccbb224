/*
 * Defines an order record that DBFlow stores as a table row and that Android passes between
 * components as a Parcelable. Order amounts and dates are kept as strings, and the owning account
 * as a ForeignKeyContainer holding its userId. Medications, coupons and card payment refunds are
 * lists loaded on demand from their own tables by accountOrderId. Parceling is delegated to
 * AccountOrderParcelablePlease through CREATOR and writeToParcel.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.responses.OrderResponse;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.List;

@ParcelablePlease
public class AccountOrder extends BaseDataModel implements Parcelable {

    public String accountOrderId;

    public String medicationsPriceTotal;

    public String droppedPaymentAmount;

    public String walletChargeAmount;

    public String subtotal;

    public String total;

    public String createdOn;

    @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
    public ForeignKeyContainer<Account> account;

    public List<AccountOrderMedication> medications;

    public List<Coupon> coupons;

    public List<CardPaymentsRefund> cardPaymentsRefunds;

    public AccountOrder() {}

    /**
     * Copies only the scalar fields from a server response; account and the child lists stay null
     * until associateAccount or the getters set them.
     */
    public AccountOrder(OrderResponse orderResponse) {
        accountOrderId = orderResponse.id;
        createdOn = orderResponse.created_on;
        droppedPaymentAmount = orderResponse.dropped_payment_amount;
        medicationsPriceTotal = orderResponse.medications_price_total;
        subtotal = orderResponse.subtotal;
        total = orderResponse.total;
        walletChargeAmount = orderResponse.wallet_charge_amount;
    }

    /**
     * A null or empty list triggers a query for rows with this accountOrderId, and the result is
     * stored; an order with no medications therefore runs the query again on every call.
     */
    public List<AccountOrderMedication> getMedications() {
        return medications == null || medications.isEmpty()
               ? medications = new Select().from(AccountOrderMedication.class).where(Condition.column("accountOrderId").is(accountOrderId)).queryList()
               : medications;
    }

    public List<Coupon> getCoupons() {
        return coupons == null || coupons.isEmpty()
               ? coupons = new Select().from(Coupon.class).where(Condition.column("accountOrderId").is(accountOrderId)).queryList()
               : coupons;
    }

    public List<CardPaymentsRefund> getCardsPaymentsRefunds() {
        return cardPaymentsRefunds == null || cardPaymentsRefunds.isEmpty()
               ? cardPaymentsRefunds = new Select().from(CardPaymentsRefund.class).where(Condition.column("accountOrderId").is(accountOrderId)).queryList()
               : cardPaymentsRefunds;
    }

    /**
     * Reuses an existing container or makes one, then stores both the Account object and its
     * userId key, which the adapter writes to the userId column; acc must not be null, since
     * acc.userId is read.
     */
    public void associateAccount(Account acc) {

        if (this.account == null) {
            this.account = new ForeignKeyContainer<>(Account.class);
        }

        account.setModel(acc);
        account.put("userId", acc.userId);
    }

    /**
     * Builds a fresh empty order and lets AccountOrderParcelablePlease fill it from the Parcel.
     */
    public static final Creator<AccountOrder> CREATOR = new Creator<AccountOrder>() {
        @Override
        public AccountOrder createFromParcel(Parcel source) {
            AccountOrder target = new AccountOrder();
            AccountOrderParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public AccountOrder[] newArray(int size) {
            return new AccountOrder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountOrderParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

}
