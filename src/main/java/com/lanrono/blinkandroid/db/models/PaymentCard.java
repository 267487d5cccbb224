/*
 * Models a stored payment card. The adapter persists its public fields as one row, and Parcelable
 * support through the parcel helper lets instances pass between Android components. The setData
 * overloads copy fields from three kinds of server response, each overwriting only the fields it
 * names. The account link is kept as a foreign key container whose userId entry becomes the row's
 * userId column.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.json.responses.CardResponse;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;

@ParcelablePlease
public class PaymentCard extends BaseDataModel implements Parcelable {

    /**
     * Fixed id given to the card built from an account action response; isDefault() tests the id
     * against it.
     */
    private static final String DEFAULT_ID = "blink.android.default";

    public Date updated;

    public String id;

    public String brand;

    public String expirationMonth;

    public String expirationYear;

    public String lastFour;

    public boolean isDefault;

    @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
    public ForeignKeyContainer<Account> account;


    /**
     * Creates the container on first use, then records both the Account object and its userId, the
     * value the adapter binds as the foreign key; acc must not be null, since its userId is read.
     */
    public void associateAccount(Account acc) {
        if (account == null) {
            account = new ForeignKeyContainer<>(Account.class);
        }
        account.setModel(acc);
        account.put("userId", acc.userId);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        PaymentCardParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<PaymentCard> CREATOR = new Parcelable.Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(android.os.Parcel source) {
            // Builds an empty card and lets the helper fill it in the same field order the writer
            // used.
            PaymentCard target = new PaymentCard();
            PaymentCardParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };

    // The card from an account action gets the fixed default id.
    public void setData(AccountActionSuccess result) {
        // Only id, lastFour and brand change; the expiration fields, updated and the isDefault
        // field keep their previous values.
        id = DEFAULT_ID;
        lastFour = result.stripe_card_last4;
        brand = result.stripe_card_brand;
    }

    /**
     * Leaves updated, isDefault and account unchanged.
     */
    public void setData(CardResponse card) {
        id = card.id;
        brand = card.brand;
        expirationMonth = card.exp_month;
        expirationYear = card.exp_year;
        lastFour = card.last4;
    }

    public void setData(PaymentMethod paymentMethod) {
        id = paymentMethod.id;
        brand = paymentMethod.brand;
        expirationMonth = paymentMethod.exp_month;
        expirationYear = paymentMethod.exp_year;
        lastFour = paymentMethod.last4;
        // Only this overload sets the isDefault field, which the adapter persists.
        isDefault = paymentMethod.default_payment;
    }

    /**
     * Compares the id with DEFAULT_ID and does not read the isDefault field.
     */
    public boolean isDefault() {
        return DEFAULT_ID.equals(id);
    }
}
