/*
 * Room entity for the Orders table, with one row per order keyed by id. Each row holds the account
 * and pharmacy ids, the drug list as one string, and the creation time, receipt message and total
 * as strings. Two V2Coupon values and a V2UserMessage are embedded, so their fields become columns
 * of the same row rather than separate tables. equals and hashCode cover the same ten stored
 * fields, which keeps them consistent for hashed collections. The consultation link stays outside
 * both of them and outside toString.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "Orders")
public class V2Order implements Serializable {

    @PrimaryKey
    @NonNull
    private String id;

    private String accountId;

    /**
     * The order's drugs held as one string; nothing in this class parses it, so its format is set
     * by whoever builds the order.
     */
    private String drugListString;

    /**
     * Stored as a string; like accountId, equals and hashCode dereference it, so it must be set
     * before either runs.
     */
    private String createdOn;

    private String pharmacyId;

    private String receiptCompliantMessage;

    private String total;

    /**
     * The coupon_ and wallet_ prefixes keep the two embedded V2Coupon values in distinct columns;
     * without them both would map to the same column names in one table.
     */
    @Embedded(prefix = "coupon_")
    private V2Coupon coupon;

    @Embedded(prefix = "wallet_")
    private V2Coupon walletCredit;

    /**
     * Embedded with no prefix, so the message's title, message, url and level fields become Orders
     * columns under those bare names.
     */
    @Embedded
    private V2UserMessage usermessage;

    /**
     * The consultation link of an order with a consultation (the post-purchase page reads it).
     * The Orders table has no column for it: an order read back from the store carries none.
     */
    @Ignore
    private String consultationLink;

    /**
     * Leaves every field null, including the non-null id, so a caller using it must call setId
     * before the order is stored, compared or hashed.
     */
    public V2Order() {

    }

    /**
     * Sets every stored field; consultationLink is not a parameter and stays null until
     * setConsultationLink is called.
     */
    public V2Order(@NonNull String id,
        String accountId,
        String drugListString,
        String createdOn,
        String pharmacyId,
        String receiptCompliantMessage,
        String total,
        V2Coupon coupon,
        V2Coupon walletCredit,
        V2UserMessage usermessage) {
        this.id = id;
        this.accountId = accountId;
        this.drugListString = drugListString;
        this.createdOn = createdOn;
        this.pharmacyId = pharmacyId;
        this.receiptCompliantMessage = receiptCompliantMessage;
        this.total = total;
        this.coupon = coupon;
        this.walletCredit = walletCredit;
        this.usermessage = usermessage;
    }

    public String getConsultationLink() {
        return consultationLink;
    }

    public void setConsultationLink(String consultationLink) {
        this.consultationLink = consultationLink;
    }

    public String getDrugListString() {
        return drugListString;
    }

    public void setDrugListString(String drugListString) {
        this.drugListString = drugListString;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getReceiptCompliantMessage() {
        return receiptCompliantMessage;
    }

    public void setReceiptCompliantMessage(String receiptCompliantMessage) {
        this.receiptCompliantMessage = receiptCompliantMessage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public V2Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(V2Coupon coupon) {
        this.coupon = coupon;
    }

    public V2Coupon getWalletCredit() {
        return walletCredit;
    }

    public void setWalletCredit(V2Coupon walletCredit) {
        this.walletCredit = walletCredit;
    }

    public V2UserMessage getUsermessage() {
        return usermessage;
    }

    public void setUsermessage(V2UserMessage usermessage) {
        this.usermessage = usermessage;
    }

    /**
     * Lists the stored fields only; consultationLink is left out, so two orders that print alike
     * can still differ in their link.
     */
    @Override
    public String toString() {
        return "V2Order{" +
            "id='" + id + '\'' +
            ", accountId='" + accountId + '\'' +
            ", createdOn='" + createdOn + '\'' +
            ", drugListString='" + drugListString + '\'' +
            ", pharymacyId=" + pharmacyId +
            ", receiptCompliantMessage='" + receiptCompliantMessage + '\'' +
            ", total='" + total + '\'' +
            ", coupon=" + coupon +
            ", walletCredit=" + walletCredit +
            ", usermessage=" + usermessage +
            '}';
    }

    /**
     * Checks the exact class first, so a subclass instance never equals a V2Order. id, accountId
     * and createdOn are compared by calling equals on this order's values, which assumes they are
     * non-null; the other seven fields accept null on either side. consultationLink is not
     * compared, so orders differing only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        V2Order v2Order = (V2Order) o;

        if (!id.equals(v2Order.id))
            return false;
        if (!accountId.equals(v2Order.accountId))
            return false;
        if (!createdOn.equals(v2Order.createdOn))
            return false;
        // Null-tolerant form used for the remaining fields: null equals only null, otherwise
        // String.equals or the field type's equals decides.
        if (drugListString != null ? !drugListString.equals(v2Order.drugListString) : v2Order.drugListString != null)
            return false;
        if (pharmacyId != null ? !pharmacyId.equals(v2Order.pharmacyId) : v2Order.pharmacyId != null)
            return false;
        if (receiptCompliantMessage != null ? !receiptCompliantMessage.equals(v2Order.receiptCompliantMessage) : v2Order.receiptCompliantMessage != null)
            return false;
        if (total != null ? !total.equals(v2Order.total) : v2Order.total != null)
            return false;
        if (coupon != null ? !coupon.equals(v2Order.coupon) : v2Order.coupon != null)
            return false;
        if (walletCredit != null ? !walletCredit.equals(v2Order.walletCredit) : v2Order.walletCredit != null)
            return false;

        return usermessage != null ? usermessage.equals(v2Order.usermessage) : v2Order.usermessage == null;
    }

    /**
     * Folds the same ten fields as equals with the usual 31 multiplier, using 0 for a null field.
     * If all seven nullable fields are null, the result is ((h(id)·31 + h(accountId))·31 +
     * h(createdOn))·31^7 in int arithmetic, where overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + accountId.hashCode();
        result = 31 * result + createdOn.hashCode();
        result = 31 * result + (drugListString != null ? drugListString.hashCode() : 0);
        result = 31 * result + (pharmacyId != null ? pharmacyId.hashCode() : 0);
        result = 31 * result + (receiptCompliantMessage != null ? receiptCompliantMessage.hashCode() : 0);
        result = 31 * result + (total != null ? total.hashCode() : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        result = 31 * result + (walletCredit != null ? walletCredit.hashCode() : 0);
        result = 31 * result + (usermessage != null ? usermessage.hashCode() : 0);
        return result;
    }
}
