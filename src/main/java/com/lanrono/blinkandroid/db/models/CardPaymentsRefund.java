/*
 * Models one card refund row, saved to the CardPaymentsRefund table by its generated adapter and
 * sent between Android components as a Parcelable. It is filled from a refunds response, a cursor
 * or a parcel, and parcel copying goes to CardPaymentsRefundParcelablePlease in a fixed field
 * order.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.responses.CardPaymentsRefundsResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class CardPaymentsRefund extends BaseDataModel implements Parcelable {

    public long id;
    public String amount;
    public String brand;
    public String last4;
    public String type;
    public String accountOrderId;

    public CardPaymentsRefund() {
    }

    /**
     * Copies only the four card fields: id stays 0 and accountOrderId stays null. Because the
     * adapter's exists is true only for id above zero, saving this object inserts a new row.
     */
    public CardPaymentsRefund(CardPaymentsRefundsResponse cardPaymentsRefundsResponse) {
        amount = cardPaymentsRefundsResponse.amount;
        brand = cardPaymentsRefundsResponse.brand;
        last4 = cardPaymentsRefundsResponse.last4;
        type = cardPaymentsRefundsResponse.type;
    }

    public static final Creator<CardPaymentsRefund> CREATOR = new Creator<CardPaymentsRefund>() {
        @Override
        public CardPaymentsRefund createFromParcel(Parcel source) {
            CardPaymentsRefund target = new CardPaymentsRefund();
            CardPaymentsRefundParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public CardPaymentsRefund[] newArray(int size) {
            return new CardPaymentsRefund[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CardPaymentsRefundParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Creator getCreator() {
        return CREATOR;
    }
}
