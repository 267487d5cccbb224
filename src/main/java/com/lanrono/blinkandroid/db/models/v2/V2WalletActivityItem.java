/*
 * Stores one entry of an account's wallet history, keyed by its own id, with the amount's fields
 * stored as columns of this row.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import app.types.WalletOperationType;

/**
 * One wallet activity entry of an account; the amount is embedded without a prefix.
 */
@Entity(tableName = "WalletActivity")
public class V2WalletActivityItem {

    @PrimaryKey
    @NonNull
    private String id;
    /**
     * Not part of the key, so one account may own many rows.
     */
    @NonNull
    private String accountId;
    /**
     * With no prefix, each field of V2WalletValue becomes a column under its own name, so none may
     * share a name with this class's columns. When every such column reads back null, Room sets
     * amount to null.
     */
    @Embedded
    private V2WalletValue amount;
    private String createdOn;
    private String message;
    private WalletOperationType operation;

    public V2WalletActivityItem(@NonNull String id, @NonNull String accountId, V2WalletValue amount,
                                String createdOn, String message, WalletOperationType operation) {
        this.id = id;
        this.accountId = accountId;
        this.amount = amount;
        this.createdOn = createdOn;
        this.message = message;
        this.operation = operation;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    public V2WalletValue getAmount() {
        return amount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getMessage() {
        return message;
    }

    public WalletOperationType getOperation() {
        return operation;
    }
}
