/*
 * Room entity for the WalletBalance table, with one row per account id, flattening three
 * V2WalletValue amounts into plain columns. Each @Embedded value adds its displayValue and
 * rawValue fields as columns under its own prefix, so the three values of the same type don't
 * collide. Equality and hashing cover the id and all three values, allow null values, and delegate
 * to V2WalletValue's own equals and hashCode.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "WalletBalance")
public class V2WalletBalance {

    @PrimaryKey
    @NonNull
    private String accountId;
    /**
     * The prefix turns the embedded fields into columns such as available_displayValue and
     * available_rawValue; without distinct prefixes the three embeds would produce duplicate
     * column names.
     */
    @Embedded(prefix = "available_")
    private V2WalletValue availableBalance;
    @Embedded(prefix = "current_")
    private V2WalletValue currentBalance;
    @Embedded(prefix = "employer_")
    private V2WalletValue employerCredits;

    /**
     * This is the only constructor, so Room has to match its parameters to the fields by name when
     * it reads rows; any of the three values may be passed as null.
     */
    public V2WalletBalance(@NonNull String accountId, V2WalletValue availableBalance, V2WalletValue currentBalance, V2WalletValue employerCredits) {
        this.accountId = accountId;
        this.availableBalance = availableBalance;
        this.currentBalance = currentBalance;
        this.employerCredits = employerCredits;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@NonNull String accountId) {
        this.accountId = accountId;
    }

    public V2WalletValue getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(V2WalletValue availableBalance) {
        this.availableBalance = availableBalance;
    }

    public V2WalletValue getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(V2WalletValue currentBalance) {
        this.currentBalance = currentBalance;
    }

    public V2WalletValue getEmployerCredits() {
        return employerCredits;
    }

    public void setEmployerCredits(V2WalletValue employerCredits) {
        this.employerCredits = employerCredits;
    }

    @Override
    public String toString() {
        // Leaves out accountId, so balances with equal values for different accounts print
        // identically.
        return "V2WalletBalance{" +
                "availableBalance=" + availableBalance +
                ", currentBalance=" + currentBalance +
                ", employerCredits=" + employerCredits +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        V2WalletBalance that = (V2WalletBalance) o;

        // accountId is compared without a null check, so it must be set; the three values then go
        // through null-tolerant checks in which two nulls count as equal.
        if (!accountId.equals(that.accountId)) return false;
        if (availableBalance != null ? !availableBalance.equals(that.availableBalance) : that.availableBalance != null)
            return false;
        if (currentBalance != null ? !currentBalance.equals(that.currentBalance) : that.currentBalance != null)
            return false;
        return employerCredits != null ? employerCredits.equals(that.employerCredits) : that.employerCredits == null;

    }

    @Override
    public int hashCode() {
        int result = accountId.hashCode();
        // A null value adds 0, which agrees with equals treating two nulls as equal, so equal
        // balances always hash alike.
        result = 31 * result + (availableBalance != null ? availableBalance.hashCode() : 0);
        result = 31 * result + (currentBalance != null ? currentBalance.hashCode() : 0);
        result = 31 * result + (employerCredits != null ? employerCredits.hashCode() : 0);
        return result;
    }
}
