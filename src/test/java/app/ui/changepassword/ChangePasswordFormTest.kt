/*
 * Checks ChangePasswordForm's derived state without any views. form sets the three password
 * properties, and each test reads valid together with the per-field error resource ids. In these
 * tests null means the field is not judged yet and 0 means it was judged with no error.
 */
package app.ui.changepassword

import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangePasswordFormTest {

    private fun form(current: String, new: String, confirm: String) = ChangePasswordForm().apply {
        currentPassword = current
        newPassword = new
        confirmPassword = confirm
    }

    @Test
    fun shortFieldsKeepSubmitDisabledWithoutErrors() {
        val form = form("Current1!", "Short1!", "Short1!")
        // A seven-character new password leaves the form invalid but shows no error yet.
        assertFalse(form.valid)
        assertNull(form.newPasswordError)
    }

    @Test
    fun weakOrMismatchedNewPasswordsAreMarked() {
        val weak = form("Current1!", "alllowercase", "alllowercase")
        // Twelve lowercase letters make the form valid while the new-password error is still set,
        // so valid and the errors are separate checks.
        assertTrue(weak.valid)
        assertEquals(R.string.invalid_password, weak.newPasswordError)
        assertEquals(0, weak.confirmPasswordError)

        val mismatch = form("Current1!", "NewPassw0rd!", "NewPassw0rd?")
        assertEquals(0, mismatch.newPasswordError)
        // Only the confirmation field reports the mismatch; the other fields get 0.
        assertEquals(R.string.password_do_not_match, mismatch.confirmPasswordError)
        assertEquals(0, mismatch.currentPasswordError)
    }
}
