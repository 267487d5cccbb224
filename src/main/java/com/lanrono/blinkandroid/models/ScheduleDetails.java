/*
 * Carries the details of one schedule as Moshi-bound fields, all kept as strings, including
 * quantity and days_supply, so any number parsing is left to the caller. No equals or hashCode is
 * declared, so two instances compare by identity only, and the class is not Serializable.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

public class ScheduleDetails {
    @Json(name = "type")
    private String type;
    @Json(name = "patient_id")
    private String patientId;
    @Json(name = "med_name_id")
    private String medNameId;
    /**
     * Kept as raw text: a value such as "30" stays a string until a caller parses it, and stays
     * null when the key is missing.
     */
    @Json(name = "quantity")
    private String quantity;
    @Json(name = "days_supply")
    private String daysSupply;
    @Json(name = "national_drug_code")
    private String nationalDrugCode;

    public String getType() {
        return type;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getMedNameId() {
        return medNameId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getDaysSupply() {
        return daysSupply;
    }

    public String getNationalDrugCode() {
        return nationalDrugCode;
    }

    public void setDaysSupply(final String daysSupply) {
        this.daysSupply = daysSupply;
    }

    public void setMedNameId(final String medNameId) {
        this.medNameId = medNameId;
    }

    public void setNationalDrugCode(final String nationalDrugCode) {
        this.nationalDrugCode = nationalDrugCode;
    }

    public void setPatientId(final String patientId) {
        this.patientId = patientId;
    }

    public void setQuantity(final String quantity) {
        this.quantity = quantity;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
