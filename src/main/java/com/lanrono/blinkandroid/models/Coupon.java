/*
 * Carries one coupon's applied amount and description as text and its raw amount as a Float, read
 * and written through plain getters and setters. The equals, hashCode and toString methods read
 * the same three fields, so two coupons that compare equal also hash alike, and any setter call
 * can change both results.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Serializable model whose fields bind to JSON keys through the Json name on each field. Every
 * field may be null, and equality and hashing treat null as a value of its own.
 */
public class Coupon implements Serializable {

    @Json(name = "applied_amount")
    private String appliedAmount = null;
    @Json(name = "description")
    private String description = null;
    @Json(name = "raw_amount")
    private Float rawAmount = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The class must match Coupon exactly, so a subclass instance never equals a Coupon, and a
        // null argument returns false instead of throwing.
        if ((obj == null) || (obj.getClass() != Coupon.class))
            return false;
        Coupon coupon = (Coupon) obj;
        if (appliedAmount != null ? !appliedAmount.equals(coupon.appliedAmount) : coupon.appliedAmount != null)
            return false;
        if (description != null ? !description.equals(coupon.description) : coupon.description != null)
            return false;
        // Float.equals compares bit patterns, so two NaN amounts are equal while 0.0f and -0.0f
        // are not, which matches Float.hashCode.
        return rawAmount != null ? rawAmount.equals(coupon.rawAmount) : coupon.rawAmount == null;
    }

    public String getAppliedAmount() {
        return appliedAmount;
    }

    public String getDescription() {
        return description;
    }

    public Float getRawAmount() {
        return rawAmount;
    }

    @Override
    public int hashCode() {
        // With no seed, a coupon with all three fields null hashes to 0.
        int result = appliedAmount != null ? appliedAmount.hashCode() : 0;

        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (rawAmount != null ? rawAmount.hashCode() : 0);

        return result;
    }

    public void setAppliedAmount(String appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRawAmount(Float rawAmount) {
        this.rawAmount = rawAmount;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "appliedAmount='" + appliedAmount + '\'' +
                ", description='" + description + '\'' +
                ", rawAmount=" + rawAmount +
                '}';
    }
}
