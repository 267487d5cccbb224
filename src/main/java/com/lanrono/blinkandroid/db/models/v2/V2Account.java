/*
 * Holds one locally stored account row, which Room reads and writes through the getters and
 * setters. A no-argument constructor allows setter-based filling, and a full constructor builds a
 * row in one call. Three methods derive values: getFullName joins the two name parts,
 * isInviteRestricted reads the phantom flag alone, and isPendingVerification reads it together
 * with the email.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * The signed-in account as stored locally, keyed by id; the flags are stored as 0 or 1.
 */
@Entity(tableName = "AccountV2")
public class V2Account {

    /**
     * The only key column and never null, so each account id has at most one row here.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String dob;
    private String email;
    private String firstName;
    private String lastName;
    private String gender;
    private String mobileNumber;
    private String zipCode;
    /**
     * The column is named isPhantom while the field is phantom, so SQL written against this table
     * must use isPhantom.
     */
    @ColumnInfo(name = "isPhantom")
    private boolean phantom;
    private boolean medInfoOptin;
    private boolean smsOptIn;
    /**
     * No constructor parameter sets this flag; it starts false and changes only through
     * setCanPurchase.
     */
    private boolean canPurchase;
    private String disclaimerDisposition;
    private boolean hasPatientProfile;

    public V2Account() {
    }

    /**
     * Fills every field except canPurchase. The parameter order differs from the field order:
     * disclaimerDisposition comes before the four flags, and the isPhantom argument lands in the
     * phantom field, so positional calls must follow this list.
     */
    public V2Account(@NonNull String id, String dob, String email, String firstName, String lastName,
                     String gender, String mobileNumber, String zipCode, String disclaimerDisposition,
                     boolean isPhantom, boolean medInfoOptin, boolean smsOptIn, boolean hasPatientProfile) {
        this.id = id;
        this.dob = dob;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.mobileNumber = mobileNumber;
        this.zipCode = zipCode;
        this.disclaimerDisposition = disclaimerDisposition;
        this.phantom = isPhantom;
        this.medInfoOptin = medInfoOptin;
        this.smsOptIn = smsOptIn;
        this.hasPatientProfile = hasPatientProfile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** The first and last name, as the account screens show them. */
    public String getFullName() {
        // Joins with one space and no null checks: a null part is written as the text null, so a
        // first name of Sam with no last name gives "Sam null".
        return firstName + " " + lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isPhantom() {
        return phantom;
    }

    public void setPhantom(boolean phantom) {
        this.phantom = phantom;
    }

    public boolean isMedInfoOptin() {
        return medInfoOptin;
    }

    public void setMedInfoOptin(boolean medInfoOptin) {
        this.medInfoOptin = medInfoOptin;
    }

    public boolean isSmsOptIn() {
        return smsOptIn;
    }

    public void setSmsOptIn(boolean smsOptIn) {
        this.smsOptIn = smsOptIn;
    }

    public boolean canPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getDisclaimerDisposition() {
        return disclaimerDisposition;
    }

    public void setDisclaimerDisposition(String disclaimerDisposition) {
        this.disclaimerDisposition = disclaimerDisposition;
    }

    /**
     * A guest account: the checkout made it with an email, and it waits for its owner to claim it
     * by verifying that email.
     */
    public boolean isPendingVerification() {
        // TextUtils.isEmpty is true for both null and zero-length text, so a phantom account with
        // either gives false, as does any non-phantom account.
        return phantom && !android.text.TextUtils.isEmpty(email);
    }

    /** A phantom (guest) account has no invite link of its own to share. */
    public boolean isInviteRestricted() {
        // Reads the flag alone, unlike isPendingVerification, so a phantom account counts as
        // restricted with or without an email.
        return phantom;
    }

    public boolean hasPatientProfile() {
        return hasPatientProfile;
    }

    public void setHasPatientProfile(boolean hasPatientProfile) {
        this.hasPatientProfile = hasPatientProfile;
    }

}
