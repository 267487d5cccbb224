/*
 * Holds one wallet transaction as a database row: an auto-increment id and seven text fields. An
 * instance is built empty, from a WalletTransactionResponse, or from a Parcel. Parceling in both
 * directions is handed to WalletTransactionParcelablePlease, so the parcel holds whatever fields
 * that helper covers. getOperationType turns the free-text operation into an enum.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.WalletTransactionResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class WalletTransaction extends BaseDataModel implements Parcelable {
    public long id;
    public String amount;
    public String message;
    public String operation;
    public String purpose;
    public String referenceId;
    public String referenceType;
    public String createOn;

    public WalletTransaction() {
    }

    /**
     * Copies the seven response fields, renaming the snake_case ones. The id stays 0, so the
     * adapter treats the object as not yet stored.
     */
    public WalletTransaction(final WalletTransactionResponse walletTransactionResponse) {
        amount = walletTransactionResponse.amount;
        message = walletTransactionResponse.message;
        operation = walletTransactionResponse.operation;
        purpose = walletTransactionResponse.purpose;
        referenceId = walletTransactionResponse.reference_id;
        referenceType = walletTransactionResponse.reference_type;
        createOn = walletTransactionResponse.created_on;
    }

    /**
     * The match is exact and case-sensitive. Calling equals on the literal means a null operation
     * yields INVALID instead of throwing: "credit" gives CREDIT, "debit" gives DEBIT, and null,
     * "Credit" or any other text gives INVALID.
     */
    public OPERATION_TYPE getOperationType() {
        return "credit".equals(operation) ? OPERATION_TYPE.CREDIT : "debit".equals(operation) ? OPERATION_TYPE.DEBIT : OPERATION_TYPE.INVALID;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        WalletTransactionParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds a model by filling a blank instance through the same helper that writeToParcel
     * uses.
     */
    public static final Parcelable.Creator<WalletTransaction> CREATOR = new Creator<WalletTransaction>() {
        @Override
        public WalletTransaction createFromParcel(final Parcel parcel) {
            WalletTransaction target = new WalletTransaction();
            WalletTransactionParcelablePlease.readFromParcel(target, parcel);
            return target;
        }

        @Override
        public WalletTransaction[] newArray(final int size) {
            return new WalletTransaction[size];
        }
    };

    @Override
    public Creator getCreator() {
        return CREATOR;
    }

    public enum OPERATION_TYPE {
        CREDIT,
        DEBIT,
        INVALID;
    }
}
