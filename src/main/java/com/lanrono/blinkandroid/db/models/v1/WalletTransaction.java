/*
 * Room table row for one wallet ledger entry, copied from WalletTransactionResponse. It is passed
 * between components as a Parcelable through WalletTransactionParcelablePlease or as Serializable.
 * The operation text is stored as received and turned into CREDIT, DEBIT or INVALID only when
 * getOperationType is called. toString prints every field for logging.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.WalletTransactionResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

@Entity(tableName = "WalletTransaction")
@ParcelablePlease
public class WalletTransaction extends BaseRoomModel implements Parcelable, Serializable {

    /**
     * INVALID covers any operation string other than the exact lowercase "credit" and "debit",
     * including null.
     */
    public enum OPERATION_TYPE {
        CREDIT,
        DEBIT,
        INVALID
    }

    /**
     * Room generates the id on insert; rows built from a response start at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String amount;
    public String message;
    public String operation;
    public String purpose;
    public String referenceId;
    public String referenceType;
    /**
     * Kept as the raw created_on string from the server; it is never parsed into a date here.
     */
    public String createOn;

    public WalletTransaction() {}

    public WalletTransaction(WalletTransactionResponse walletTransactionResponse) {
        amount = walletTransactionResponse.amount;
        message = walletTransactionResponse.message;
        operation = walletTransactionResponse.operation;
        purpose = walletTransactionResponse.purpose;
        referenceId = walletTransactionResponse.reference_id;
        referenceType = walletTransactionResponse.reference_type;
        createOn = walletTransactionResponse.created_on;
    }

    /**
     * The comparison is case-sensitive and starts from the literal, so a null operation returns
     * INVALID instead of throwing. "Credit" also returns INVALID.
     */
    public OPERATION_TYPE getOperationType() {
        if ("credit".equals(operation)) {
            return OPERATION_TYPE.CREDIT;
        } else if ("debit".equals(operation)) {
            return OPERATION_TYPE.DEBIT;
        }
        return OPERATION_TYPE.INVALID;
    }

    public static final Creator<WalletTransaction> CREATOR = new Creator<WalletTransaction>() {
        @Override
        public WalletTransaction createFromParcel(Parcel in) {
            WalletTransaction model = new WalletTransaction();
            WalletTransactionParcelablePlease.readFromParcel(model, in);
            return model;
        }

        @Override
        public WalletTransaction[] newArray(int size) {
            return new WalletTransaction[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        WalletTransactionParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Creator getCreator() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and id is not, so a null field prints as 'null'.
        return "WalletTransaction{" +
                "id=" + id +
                ", amount='" + amount + '\'' +
                ", message='" + message + '\'' +
                ", operation='" + operation + '\'' +
                ", purpose='" + purpose + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", referenceType='" + referenceType + '\'' +
                ", createOn='" + createOn + '\'' +
                '}';
    }
}
