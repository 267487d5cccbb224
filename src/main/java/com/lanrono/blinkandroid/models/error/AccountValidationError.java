/*
 * Exposes per-field validation messages, where each method passes one fixed JSON field key to the
 * wrapped ValidationErrors and returns what getMerged gives for that key.
 */
package com.lanrono.blinkandroid.models.error;

/**
 * Validation Error Model
 */
public class AccountValidationError {
    private ValidationErrors mValidationErrors;

    public AccountValidationError(ValidationErrors validationErrors) {
        // A null argument is replaced by a ValidationErrors built from null, so the field is never
        // null and the lookup methods need no null check.
        mValidationErrors = (validationErrors == null ? new ValidationErrors(null) : validationErrors);
    }

    public String forAccepsAgreements() {
        return mValidationErrors.getMerged("accepts_agreements");
    }

    public String forDob() {
        return mValidationErrors.getMerged("dob");
    }

    public String forEmail() {
        return mValidationErrors.getMerged("email");
    }

    public String forFirstName() {
        return mValidationErrors.getMerged("first_name");
    }

    public String forGender() {
        return mValidationErrors.getMerged("gender");
    }

    /**
     * The key here is invited_user_code, which differs from the method name.
     */
    public String forInviteCode() {
        return mValidationErrors.getMerged("invited_user_code");
    }

    public String forLastName() {
        return mValidationErrors.getMerged("last_name");
    }

    public String forMobileNumber() {
        return mValidationErrors.getMerged("mobile_number");
    }

    public String forPassword() {
        return mValidationErrors.getMerged("password");
    }

    public String forRegistrationCode() {
        return mValidationErrors.getMerged("registration_code");
    }

    public String forRememberMe() {
        return mValidationErrors.getMerged("remember_me");
    }

    public String forZipCode() {
        return mValidationErrors.getMerged("zip_code");
    }
}
