/*
 * Describes a card record that Room stores in the BlinkCardV2 table and that can also be passed
 * around as a Serializable object. Every column is a String, and id is the only primary key.
 * isActive reads the status column against STATUS_ACTIVE. equals, hashCode and toString each cover
 * all ten fields, so two cards are equal only when every column matches.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Room stores instances in the table named here, not in one named after the class, so queries for
 * these cards must use BlinkCardV2.
 */
@Entity(tableName = "BlinkCardV2")
public class V2BlinkCard implements Serializable {

    /**
     * isActive compares against STATUS_ACTIVE; the status field is a free String and is not
     * limited to these two values.
     */
    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_INACTIVE = "INACTIVE";

    /**
     * This is the sole primary key column, so two cards with the same id map to one row even when
     * their accountId differs.
     */
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * Marked non-null so Room creates a NOT NULL column; equals and hashCode also call methods on
     * it without a null check.
     */
    @NonNull
    private String accountId;
    private String rxPcn;
    private String rxGroup;
    private String rxBin;
    private String status;
    private String company;
    private String rxAmountOwed;
    private String pharmacyHelpNumber;
    private String belriTroNumber;

    /**
     * accountId comes before id here, the reverse of the field order, so swapping these two String
     * arguments still compiles.
     */
    public V2BlinkCard(@NonNull String accountId, @NonNull String id, String rxPcn, String rxGroup, String rxBin,
        String status, String company, String rxAmountOwed, String pharmacyHelpNumber, String belriTroNumber) {
        this.accountId = accountId;
        this.id = id;
        this.rxPcn = rxPcn;
        this.rxGroup = rxGroup;
        this.rxBin = rxBin;
        this.status = status;
        this.company = company;
        this.rxAmountOwed = rxAmountOwed;
        this.pharmacyHelpNumber = pharmacyHelpNumber;
        this.belriTroNumber = belriTroNumber;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@NonNull String accountId) {
        this.accountId = accountId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * id is the primary key, so changing it changes which row this object identifies.
     */
    public void setId(@NonNull String card_id) {
        this.id = card_id;
    }

    public String getRxPcn() {
        return rxPcn;
    }

    public void setRxPcn(String rxPcn) {
        this.rxPcn = rxPcn;
    }

    public String getRxGroup() {
        return rxGroup;
    }

    public void setRxGroup(String rxGroup) {
        this.rxGroup = rxGroup;
    }

    public String getRxBin() {
        return rxBin;
    }

    public void setRxBin(String rxBin) {
        this.rxBin = rxBin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * TextUtils.equals is null-safe, so a null status gives false rather than throwing. The match
     * is exact and case-sensitive: "ACTIVE" gives true, while "active" or "INACTIVE" give false.
     */
    public boolean isActive() {
        return TextUtils.equals(this.status, STATUS_ACTIVE);
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRxAmountOwed() {
        return rxAmountOwed;
    }

    public void setRxAmountOwed(String rxAmountOwed) {
        this.rxAmountOwed = rxAmountOwed;
    }

    public String getPharmacyHelpNumber() {
        return pharmacyHelpNumber;
    }

    public void setPharmacyHelpNumber(String pharmacyHelpNumber) {
        this.pharmacyHelpNumber = pharmacyHelpNumber;
    }

    public String getBelriTroNumber() {
        return belriTroNumber;
    }

    public void setBelriTroNumber(String belriTroNumber) {
        this.belriTroNumber = belriTroNumber;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        V2BlinkCard that = (V2BlinkCard) o;

        // id and accountId are compared without null checks because both carry @NonNull. The other
        // eight fields treat two nulls as equal and a single null as unequal.
        if(!id.equals(that.id)) return false;
        if(!accountId.equals(that.accountId)) return false;
        if(rxPcn != null ? !rxPcn.equals(that.rxPcn) : that.rxPcn != null) return false;
        if(rxGroup != null ? !rxGroup.equals(that.rxGroup) : that.rxGroup != null) return false;
        if(rxBin != null ? !rxBin.equals(that.rxBin) : that.rxBin != null) return false;
        if(status != null ? !status.equals(that.status) : that.status != null) return false;
        if(company != null ? !company.equals(that.company) : that.company != null) return false;
        if(rxAmountOwed != null ? !rxAmountOwed.equals(that.rxAmountOwed) : that.rxAmountOwed != null) return false;
        if(pharmacyHelpNumber != null ? !pharmacyHelpNumber.equals(that.pharmacyHelpNumber) : that.pharmacyHelpNumber != null)
            return false;
        return belriTroNumber != null ? belriTroNumber.equals(that.belriTroNumber) : that.belriTroNumber == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, in the same order. Each step multiplies
        // by 31 and a null field adds 0, so equal cards get equal hashes.
        int result = id.hashCode();
        result = 31 * result + accountId.hashCode();
        result = 31 * result + (rxPcn != null ? rxPcn.hashCode() : 0);
        result = 31 * result + (rxGroup != null ? rxGroup.hashCode() : 0);
        result = 31 * result + (rxBin != null ? rxBin.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (rxAmountOwed != null ? rxAmountOwed.hashCode() : 0);
        result = 31 * result + (pharmacyHelpNumber != null ? pharmacyHelpNumber.hashCode() : 0);
        result = 31 * result + (belriTroNumber != null ? belriTroNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name with its value in single quotes, so a null field appears as
        // 'null', just like the literal text null.
        return "V2BlinkCard{" + "id='" + id + '\'' + ", accountId='" + accountId + '\'' + ", rxPcn='" + rxPcn + '\'' + ", rxGroup='" + rxGroup + '\'' +
            ", rxBin='" + rxBin + '\'' + ", status='" + status + '\'' + ", company='" + company + '\'' + ", rxAmountOwed='" + rxAmountOwed + '\'' +
            ", pharmacyHelpNumber='" + pharmacyHelpNumber + '\'' + ", belriTroNumber='" + belriTroNumber + '\'' + '}';
    }
}
