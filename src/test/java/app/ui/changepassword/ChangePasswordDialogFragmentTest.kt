/*
 * Drives the change-password dialog end to end under Robolectric. A StandInApp signs an account
 * in, a bare host activity starts MainEcommActivity, and the test builds that activity from the
 * recorded intent before showing the dialog. submit types into the three fields, found by hint,
 * and clicks the submit button. nextDialog then waits for the dialog that answers the request.
 * Each answer is detected against the dialog that came before it, so the steps must run in the
 * order shown.
 */
package app.ui.changepassword

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ChangePasswordBinding
import app.deeplink.LandingPage
import app.testing.StandInApp
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.State

/**
 * Change password as the More screen opens it in the discount experience: the stand-in server
 * refuses a wrong current password and accepts the right one, after which the new one signs in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordDialogFragmentTest {

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each round (about five
     * seconds in all). It stops once the latest dialog is neither null nor [after], then returns
     * whatever dialog is latest.
     */
    private fun nextDialog(after: Dialog?): Dialog {
        var waits = 0
        while ((ShadowDialog.getLatestDialog() == after || ShadowDialog.getLatestDialog() == null) && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return ShadowDialog.getLatestDialog()
    }

    /** The three fields, found as the user finds them, by their hints: current, new and confirmation. */
    private fun field(binding: ChangePasswordBinding, hint: Int) = listOf(binding.newPasswordInput, binding.confirmPasswordInput, binding.currentPasswordInput)
        .single { it.hint?.toString() == binding.root.context.getString(hint) }

    /**
     * [confirm] defaults to [new], so most calls type matching passwords. Idling after setText
     * lets pending main-thread work from the text changes run before the button's enabled state is
     * asserted.
     */
    private fun submit(binding: ChangePasswordBinding, current: String, new: String, confirm: String = new) {
        field(binding, R.string.change_password_current).setText(current)
        field(binding, R.string.change_password_new).setText(new)
        field(binding, R.string.account_create_confirm_label).setText(confirm)
        shadowOf(Looper.getMainLooper()).idle()
        val submit = binding.root.findViewById<TextView>(R.id.view_submit)
        assertTrue(submit.isEnabled)
        submit.performClick()
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        val app = StandInApp()
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain host activity only records the intent MainEcommActivity.start sends;
        // nextStartedActivity replays it into a built activity.
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        ChangePasswordDialogFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up by the tag show uses; a missing fragment fails here on the non-null assertion.
        val fragment = activity.supportFragmentManager.findFragmentByTag("ChangePasswordDialogFragment")!!
        val binding = DataBindingUtil.getBinding<ChangePasswordBinding>(fragment.requireView())!!
        // Kept as the baseline so nextDialog can tell the server's answer apart from the form's
        // own dialog.
        val formDialog = ShadowDialog.getLatestDialog()

        // A confirmation that doesn't match is told under it and sends nothing: no request starts and the password stays.
        submit(binding, "Blink-2024", "Tidewater-93", "Tidewater-39")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.password_do_not_match), field(binding, R.string.account_create_confirm_label).error?.toString())
        assertTrue(binding.root.findViewById<TextView>(R.id.view_submit).isEnabled)
        assertTrue(State.checkPassword(State.accounts.getValue("acct-1001"), "Blink-2024"))

        submit(binding, "Wrong-pass1", "NewPassw0rd!")
        // The refusal is the first dialog newer than the form's.
        val refused = nextDialog(formDialog)
        assertEquals(activity.getString(R.string.change_password_error),
            refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.dismiss()

        // The shortest password the rules allow: eight characters.
        submit(binding, "Blink-2024", "NewPas1!")
        // Baseline is the refusal dialog, so only a newer dialog counts as the success message.
        val accepted = nextDialog(refused)
        assertEquals(activity.getString(R.string.change_password_success_body),
            accepted.findViewById<TextView>(android.R.id.message).text.toString())
        // A fresh login with the new password returning non-null shows the server stored it.
        assertNotNull(app.accounts.verifyAndLogin("", "pat@example.com", "NewPas1!", "", true).blockingGet())
        app.close()
    }
}
