/*
 * Room entity for the UserStats table that holds three counters per account, keyed by account id.
 * Objects can be built empty and filled through the setters, or built whole with the four-argument
 * constructor. equals and hashCode cover all four fields, so two snapshots for the same account
 * differ as soon as any count changes.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "UserStats")
public class V2UserStats {

    /**
     * accountId is the primary key, so each account has at most one stats row, and it must be
     * non-null because equals and hashCode dereference it without a check.
     */
    @PrimaryKey
    @NonNull
    private String accountId;
    private int cartItemCount;
    private int paymentCardCount;
    private int orderCount;

    /**
     * Leaves accountId null, so setAccountId must run before equals or hashCode is called on the
     * instance.
     */
    @SuppressWarnings("unused") public V2UserStats() {}

    public V2UserStats(@NonNull String accountId, int cartItemCount, int paymentCardCount, int orderCount) {
        this.accountId = accountId;
        this.cartItemCount = cartItemCount;
        this.paymentCardCount = paymentCardCount;
        this.orderCount = orderCount;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@NonNull String accountId) {
        this.accountId = accountId;
    }

    public int getCartItemCount() {
        return cartItemCount;
    }

    public void setCartItemCount(int cartItemCount) {
        this.cartItemCount = cartItemCount;
    }

    public int getPaymentCardCount() {
        return paymentCardCount;
    }

    public void setPaymentCardCount(int paymentCardCount) {
        this.paymentCardCount = paymentCardCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the int counters first and the account id string last; if accountId is null on
        // this instance, the last step throws NullPointerException.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        V2UserStats stats = (V2UserStats) o;

        if (cartItemCount != stats.cartItemCount) return false;
        if (paymentCardCount != stats.paymentCardCount) return false;
        if (orderCount != stats.orderCount) return false;
        return accountId.equals(stats.accountId);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain: for an id hash h and counts 2, 1, 5 the result is
        // ((h*31+2)*31+1)*31+5, and any int overflow wraps silently.
        int result = accountId.hashCode();
        result = 31 * result + cartItemCount;
        result = 31 * result + paymentCardCount;
        result = 31 * result + orderCount;
        return result;
    }

    @Override
    public String toString() {
        return "V2UserStats{" +
                "accountId='" + accountId + '\'' +
                ", cartItemCount=" + cartItemCount +
                ", paymentCardCount=" + paymentCardCount +
                ", orderCount=" + orderCount +
                '}';
    }
}
