/*
 * Holds one wallet activity entry decoded by Moshi, which maps the snake_case JSON keys named in
 * the @Json annotations onto the fields, with the amount nested as a WalletPriceAmount. Every
 * field starts null and stays null when its key is absent, so equals, hashCode and toString all
 * handle null field by field.
 */
package com.lanrono.blinkandroid.models;

import app.types.WalletOperationType;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class WalletActivityItem implements Serializable {
    @Json(name = "amount") private WalletPriceAmount amount = null;
    /**
     * Kept as the raw JSON text and never parsed here, so equality and hashing compare the exact
     * string.
     */
    @Json(name = "created_on") private String createdOn = null;
    @Json(name = "id") private String id = null;
    @Json(name = "message") private String message = null;
    @Json(name = "operation") private WalletOperationType operation = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a WalletActivityItem.
        if (o == null || WalletActivityItem.class != o.getClass()) return false;
        WalletActivityItem walletActivityItem = (WalletActivityItem) o;
        // All five fields must match; a field that is null on both sides counts as equal, and null
        // on one side only counts as unequal.
        return (this.amount == null ? walletActivityItem.amount == null :
                this.amount.equals(walletActivityItem.amount))
                && (this.createdOn == null ? walletActivityItem.createdOn == null :
                this.createdOn.equals(walletActivityItem.createdOn))
                && (this.id == null ? walletActivityItem.id == null :
                this.id.equals(walletActivityItem.id))
                && (this.message == null ? walletActivityItem.message == null :
                this.message.equals(walletActivityItem.message))
                && (this.operation == null ? walletActivityItem.operation == null :
                this.operation.equals(walletActivityItem.operation));
    }

    public WalletPriceAmount getAmount() {
        return amount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public WalletOperationType getOperation() {
        return operation;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*31 plus its hash, with 0 for null, over the same fields
        // that equals compares; with every field null the result is 17*31^5 = 486695567, and
        // larger values wrap on int overflow.
        int result = 17;
        result = 31 * result + (amount == null ? 0 : amount.hashCode());
        result = 31 * result + (createdOn == null ? 0 : createdOn.hashCode());
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + (operation == null ? 0 : operation.hashCode());
        return result;
    }

    public void setAmount(WalletPriceAmount amount) {
        this.amount = amount;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperation(WalletOperationType operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so amount expands into a multi-line
        // block, and null fields print as the text null.
        return "class WalletActivityItem {\n" +
                "  amount: " + amount + "\n" +
                "  createdOn: " + createdOn + "\n" +
                "  id: " + id + "\n" +
                "  message: " + message + "\n" +
                "  operation: " + operation + "\n" +
                "}\n";
    }
}
