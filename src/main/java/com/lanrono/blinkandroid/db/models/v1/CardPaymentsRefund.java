/*
 * Room table row for one card refund, built from a CardPaymentsRefundsResponse and passed between
 * Android components as a Parcelable. Parceling goes through CardPaymentsRefundParcelablePlease.
 * writeToParcel sends every field out. CREATOR makes an empty instance through the no-argument
 * constructor and fills it back in the same field order.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.responses.CardPaymentsRefundsResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@SuppressWarnings("unused")
@Entity(tableName = "CardPaymentsRefund")
@ParcelablePlease
public class CardPaymentsRefund extends BaseRoomModel implements Parcelable{

    
    /**
     * Room assigns this id on insert while it is still 0, so a row built from a response starts at
     * 0 until it is saved.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String amount;
    public String brand;
    public String last4;
    public String type;
    public String accountOrderId;

    public CardPaymentsRefund() {}

    /**
     * Copies only the four payment fields from the response. id stays 0 for Room, and
     * accountOrderId stays null until a caller sets it.
     */
    public CardPaymentsRefund(CardPaymentsRefundsResponse cardPaymentsRefundsResponse) {
        amount = cardPaymentsRefundsResponse.amount;
        brand = cardPaymentsRefundsResponse.brand;
        last4 = cardPaymentsRefundsResponse.last4;
        type = cardPaymentsRefundsResponse.type;
    }

    public static final Creator<CardPaymentsRefund> CREATOR = new Creator<CardPaymentsRefund>() {
        @Override
        public CardPaymentsRefund createFromParcel(Parcel in) {
            CardPaymentsRefund model = new CardPaymentsRefund();
            CardPaymentsRefundParcelablePlease.readFromParcel(model, in);
            return model;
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
