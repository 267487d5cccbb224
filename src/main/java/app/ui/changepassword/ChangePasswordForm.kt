package app.ui.changepassword

import androidx.databinding.BaseObservable
import app.validation.PasswordValidator
import com.lanrono.blinkandroid.R

// Property change ids passed to notifyPropertyChanged are the generated binding ids of each property.
class ChangePasswordForm : BaseObservable() {

    var currentPassword: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(152)
            // Every text edit recomputes validity, so valid always follows the three password
            // fields.
            recomputeValidity()
        }

    var newPassword: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(145)
            recomputeValidity()
        }

    var confirmPassword: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(54)
            recomputeValidity()
        }

    var valid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

    var currentPasswordError: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(153)
        }

    var newPasswordError: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(146)
        }

    var confirmPasswordError: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(55)
        }

    // Errors are only evaluated once every field has at least 8 characters.
    private fun recomputeValidity() {
        // A null field counts as length 0, and each field needs at least 8 characters. With a
        // shorter field, valid stays false and the error fields are left unchanged.
        valid = currentPassword?.length ?: 0 >= 8 &&
            newPassword?.length ?: 0 >= 8 &&
            confirmPassword?.length ?: 0 >= 8

        // Errors are only written while valid is true. When valid turns false, whatever error
        // values were set earlier stay as they are.
        if (valid) {
            checkValidity()
        }
    }

    // An error value of 0 means the field has no error.
    private fun checkValidity() {
        val currentPasswordValid =
            currentPassword?.length ?: 0 >= 8
        val newPasswordValid =
            PasswordValidator.matchesComplexityRules(newPassword)
        // By this point valid has ruled out null, so this compares two non-null strings.
        val passwordConfirmationValid = newPassword == confirmPassword

        // The value 0 marks no error. Otherwise the value is a string resource id.
        currentPasswordError =
            if (currentPasswordValid) 0 else R.string.invalid_password
        newPasswordError =
            if (newPasswordValid) 0 else R.string.invalid_password
        confirmPasswordError =
            if (passwordConfirmationValid) 0 else R.string.password_do_not_match
    }
}
