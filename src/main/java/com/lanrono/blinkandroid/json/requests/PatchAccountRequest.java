package com.lanrono.blinkandroid.json.requests;

import com.lanrono.blinkandroid.db.models.Account;

import java.io.Serializable;
import java.util.Locale;

/**
 * The profile fields to change on the account; a field left null is not changed.
 */
public class PatchAccountRequest implements Serializable {
    public String first_name;
    public String last_name;
    public String mobile_number;
    public String zip_code;
    public String gender;
    public String dob;
    public Boolean sms_opt_in;
    public Boolean med_info_opt_in;

    public void setGender(boolean isMale) {
        gender = isMale ? Account.GENDER_MALE : Account.GENDER_FEMALE;
    }

    /** A date of birth as the API takes it, yyyy-MM-dd; the month counts from 1. */
    public static String makeDateOfBirth(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
