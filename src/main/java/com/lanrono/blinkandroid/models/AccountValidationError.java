/*
 * Gives one accessor per account-form field, each returning all server validation messages for a
 * fixed key joined by newlines through ValidationErrors.getMerged. Each accessor returns null when
 * the server sent nothing for that key.
 */
package com.lanrono.blinkandroid.models;

/*
Wrapper class around ValidationErrors
 */
public class AccountValidationError {
    private ApiError.ValidationErrors mValidationErrors;

    /**
     * A null argument is replaced with an empty ValidationErrors, so no accessor ever dereferences
     * null and each one simply returns null.
     */
    public AccountValidationError(ApiError.ValidationErrors validationErrors) {
        if (validationErrors != null) {
            mValidationErrors = validationErrors;
        } else {
            mValidationErrors = new ApiError.ValidationErrors(null);
        }
    }

    public String forEmail() {
        // Keys are the server's snake_case field names, and each must match the
        // "validation_errors" map exactly, case included.
        return mValidationErrors.getMerged("email");
    }

    public String forPassword() {
        return mValidationErrors.getMerged("password");
    }

    public String forAccepsAgreements() {
        return mValidationErrors.getMerged("accepts_agreements");
    }

    public String forRememberMe() {
        return mValidationErrors.getMerged("remember_me");
    }

    public String forRegistrationCode() {
        return mValidationErrors.getMerged("registration_code");
    }

    public String forInviteCode() {
        // The key here is "invited_user_code", not a name built from the method name, so a rename
        // on either side must be kept in step.
        return mValidationErrors.getMerged("invited_user_code");
    }

    public String forFirstName() {
        return mValidationErrors.getMerged("first_name");
    }

    public String forLastName() {
        return mValidationErrors.getMerged("last_name");
    }

    public String forMobileNumber() {
        return mValidationErrors.getMerged("mobile_number");
    }

    public String forDob() {
        return mValidationErrors.getMerged("dob");
    }

    public String forZipCode() {
        return mValidationErrors.getMerged("zip_code");
    }

    public String forGender() {
        return mValidationErrors.getMerged("gender");
    }
}
