package com.lanrono.blinkandroid.models;

import j.k.a.g_2;

/**
 * Every field, quantity and daysSupply included, is kept as a raw String, so callers parse numbers
 * themselves; no equals or hashCode is defined, so comparison is by identity.
 */
public class ScheduleDetails {
    @g_2(name = "type")
    private String type;
    @g_2(name = "patient_id")
    private String patientId;
    @g_2(name = "med_name_id")
    private String medNameId;
    @g_2(name = "quantity")
    private String quantity;
    @g_2(name = "days_supply")
    private String daysSupply;
    @g_2(name = "national_drug_code")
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
