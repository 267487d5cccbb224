/*
 * Holds one coupon's description and its amount twice: as a String in appliedAmount and as a Float
 * in rawAmount, and nothing here keeps the two in step. The fields are public and also exposed
 * through getters and setters, and the class is neither a Room entity nor Serializable.
 */
package com.lanrono.blinkandroid.db.models.v2;

public class V2Coupon {

    public V2Coupon(String appliedAmount, String description, Float rawAmount) {
        this.appliedAmount = appliedAmount;
        this.description = description;
        this.rawAmount = rawAmount;
    }

    public String appliedAmount;
    public String description;
    public Float rawAmount;

    public String getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(String appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getRawAmount() {
        return rawAmount;
    }

    public void setRawAmount(Float rawAmount) {
        this.rawAmount = rawAmount;
    }
}
