/*
 * Stores one order of an account as a Room row linked to Account through accountId. It is built
 * from an OrderResponse plus the owning account id supplied by the caller. It is parcelled through
 * AccountOrderParcelablePlease and rebuilt by CREATOR into an empty instance.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.json.responses.OrderResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

/**
 * accountId is declared to refer to Account.userId and is indexed to speed lookups of one
 * account's orders.
 */
@Entity(tableName = "AccountOrder",
        foreignKeys = @ForeignKey(
                entity = Account.class,
                parentColumns = "userId",
                childColumns = "accountId"),
        indices = {@Index("accountId")})
@ParcelablePlease
public class AccountOrder extends BaseRoomModel implements Parcelable, Serializable {
    @PrimaryKey
    @NonNull
    public String accountOrderId;
    // Dates and amounts stay as the strings received; no parsing or arithmetic happens in this
    // class.
    public String createdOn;
    public String droppedPaymentAmount;
    public String medicationsPriceTotal;
    public String subtotal;
    public String total;
    public String walletChargeAmount;
    public String accountId;

    public AccountOrder() {
        // empty constructor for parcels
    }

    // The order id becomes the non-null primary key, so the response must carry one. accountId
    // comes from the caller because it is not read from the response.
    public AccountOrder(OrderResponse order, String accountId) {
        this.accountOrderId = order.id;
        this.createdOn = order.created_on;
        this.droppedPaymentAmount = order.dropped_payment_amount;
        this.medicationsPriceTotal = order.medications_price_total;
        this.subtotal = order.subtotal;
        this.total = order.total;
        this.walletChargeAmount = order.wallet_charge_amount;
        this.accountId = accountId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountOrderParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    // Rebuilds an order through the empty constructor and the helper's reader, which must read in
    // the helper's write order.
    public static final Parcelable.Creator<AccountOrder> CREATOR =
            new Parcelable.Creator<AccountOrder>() {
                public AccountOrder createFromParcel(Parcel source) {
                    AccountOrder target = new AccountOrder();
                    AccountOrderParcelablePlease.readFromParcel(target, source);
                    return target;
                }

                public AccountOrder[] newArray(int size) {
                    return new AccountOrder[size];
                }
            };
}
