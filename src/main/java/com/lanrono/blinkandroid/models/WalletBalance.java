/*
 * Carries three wallet amounts, available, current and employer credits, each a WalletPriceAmount
 * that Moshi decodes from the snake_case keys in the @Json annotations. Any of them may be null
 * when its key is missing. Equals, hashCode and toString treat null field by field, so two
 * balances match only when all three amounts match pairwise.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class WalletBalance implements Serializable {
    @Json(name = "available_balance") private WalletPriceAmount availableBalance = null;
    @Json(name = "current_balance") private WalletPriceAmount currentBalance = null;
    @Json(name = "employer_credits") private WalletPriceAmount employerCredits = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never compares equal.
        if (o == null || WalletBalance.class != o.getClass()) return false;
        WalletBalance walletBalance = (WalletBalance) o;
        // Each amount compares through WalletPriceAmount.equals, so both its display text and its
        // raw number must match.
        return (this.availableBalance == null ? walletBalance.availableBalance == null :
                this.availableBalance.equals(walletBalance.availableBalance))
                && (this.currentBalance == null ? walletBalance.currentBalance == null :
                this.currentBalance.equals(walletBalance.currentBalance))
                && (this.employerCredits == null ? walletBalance.employerCredits == null :
                this.employerCredits.equals(walletBalance.employerCredits));
    }

    public WalletPriceAmount getAvailableBalance() {
        return availableBalance;
    }

    public WalletPriceAmount getCurrentBalance() {
        return currentBalance;
    }

    public WalletPriceAmount getEmployerCredits() {
        return employerCredits;
    }

    @Override
    public int hashCode() {
        // With all three amounts null this yields 17*31^3 = 506447, and each non-null amount adds
        // its own hash at its position in the chain.
        int result = 17;
        result = 31 * result + (availableBalance == null ? 0 : availableBalance.hashCode());
        result = 31 * result + (currentBalance == null ? 0 : currentBalance.hashCode());
        result = 31 * result + (employerCredits == null ? 0 : employerCredits.hashCode());
        return result;
    }

    public void setAvailableBalance(WalletPriceAmount availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrentBalance(WalletPriceAmount currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setEmployerCredits(WalletPriceAmount employerCredits) {
        this.employerCredits = employerCredits;
    }

    @Override
    public String toString() {
        // Each amount prints its own multi-line block after its label.
        return "class WalletBalance {\n" +
                "  availableBalance: " + availableBalance + "\n" +
                "  currentBalance: " + currentBalance + "\n" +
                "  employerCredits: " + employerCredits + "\n" +
                "}\n";
    }
}
