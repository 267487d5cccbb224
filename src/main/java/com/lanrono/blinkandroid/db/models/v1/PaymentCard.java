/*
 * Room table row for a saved payment card owned by an account. It is filled from either of two
 * server shapes, CardResponse or PaymentMethod, and passed between components as a Parcelable
 * through PaymentCardParcelablePlease. The server card id is the primary key, so saving the same
 * card again targets the same row. accountId must match an existing V2Account id for the foreign
 * key check to accept the row.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.json.responses.CardResponse;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.Date;

@Entity(tableName = "PaymentCard",
        foreignKeys = {
                @ForeignKey(
                        entity = V2Account.class,
                        parentColumns = "id",
                        childColumns = "accountId"
                )
        },
        indices = {
                @Index("accountId")
        })
@ParcelablePlease
@SuppressWarnings("unused")
public class PaymentCard extends BaseRoomModel implements Parcelable {

    @NonNull
    @PrimaryKey
    public String id;
    public String accountId;
    public String brand;
    public String expirationMonth;
    public String expirationYear;
    public String lastFour;
    // Neither constructor sets this, so it stays null until a caller assigns it. The parcel helper
    // writes a presence flag for that case.
    public Date updated;
    public boolean isDefault;

    public PaymentCard() {}

    // This constructor reads no default flag, so isDefault stays false. Only the PaymentMethod
    // constructor sets it from default_payment.
    public PaymentCard(CardResponse card, String accountId) {
        this.accountId = accountId;
        id = card.id;
        brand = card.brand;
        expirationMonth = card.exp_month;
        expirationYear = card.exp_year;
        lastFour = card.last4;
    }

    public PaymentCard(PaymentMethod payment, String accountId) {
        this.accountId = accountId;
        id = payment.id;
        brand = payment.brand;
        expirationMonth = payment.exp_month;
        expirationYear = payment.exp_year;
        lastFour = payment.last4;
        isDefault = payment.default_payment;
    }

    public static final Creator<PaymentCard> CREATOR = new Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel in) {
            PaymentCard paymentCard = new PaymentCard();
            PaymentCardParcelablePlease.readFromParcel(paymentCard, in);
            return paymentCard;
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaymentCardParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Creator getCreator() {
        return CREATOR;
    }
}
