/*
 * Lets the user change their password by reading three fields on save, checking them locally, and
 * passing them to ChangePasswordViewModel. The activity observes the view model's LoadingResource
 * state and updates the UI for loading, error and success. Loading shows the progress bar and
 * disables the save button. Error re-enables the button and shows a dialog that keeps the form
 * open. Success shows a dialog whose confirmation calls onBackPressed. Typing in each field and
 * tapping save both report analytics events.
 */
package com.lanrono.blinkandroid.ui.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.util.AnalyticsTextWatcher
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.util.PromptDialogFactory
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.ui.base.BaseActivity
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity() {

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Built lazily from factory on first access, so factory must be injected before then; in
     * onCreate the first access is the observe call, after inject(this).
     */
    private val viewModel: ChangePasswordViewModel by viewModels { factory }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        initLayout(savedInstanceState, R.layout.activity_change_password, false)
        // Must run before observe below, because touching viewModel earlier would read the
        // uninitialized lateinit factory and throw.
        inject(this)

        initView()

        observe(viewModel.state, this::onStateChange)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen reports it again, not only on first
        // creation.
        BlinkApplication.analytics.trackScreen("Change Password")
    }

    companion object {
        /**
         * Applies to the current and new password fields only; the verify field is checked just
         * for equality with the new one.
         */
        private const val MIN_PASSWORD_SIZE = 8
    }

    private fun initView() {
        // Each field gets a watcher with its own event name so the three inputs report separately.
        findViewById<EditText>(ViewIds.oldPasswordEditText)
                .addTextChangedListener(AnalyticsTextWatcher("change_password_enter_current"))
        findViewById<EditText>(ViewIds.newPasswordEditText)
                .addTextChangedListener(AnalyticsTextWatcher("change_password_enter_new"))
        findViewById<EditText>(ViewIds.verifyPasswordEditText)
                .addTextChangedListener(AnalyticsTextWatcher("change_password_enter_confirm"))

        mToolbar?.setTitle(R.string.change_password)

        findViewById<Button>(ViewIds.saveButton).setOnClickListener {
            BlinkApplication.analytics.track("Change Password Save Clicked")

            KeyboardUtils.hideKeyboard(this)

            savePassword()
        }
    }

    private fun onStateChange(state: LoadingResource<Unit>) {
        when (state) {
            LoadingResource.Loading -> {
                ViewVisibility.show(findViewById<ProgressBar>(ViewIds.progressBar))
                // Only the error path turns this back on, so after success the button stays
                // disabled while the closing dialog is shown.
                findViewById<Button>(ViewIds.saveButton).isEnabled = false
            }
            LoadingResource.Error -> onErrorState()
            is LoadingResource.Success -> onSuccessState()
        }
    }

    private fun onErrorState() {
        ViewVisibility.hide(findViewById<ProgressBar>(ViewIds.progressBar))
        findViewById<Button>(ViewIds.saveButton).isEnabled = true

        // dismissView false keeps the user on the form so they can correct the input and retry.
        showDialog(
                getString(R.string.error),
                getString(R.string.change_password_error),
                dismissView = false)
    }

    private fun onSuccessState() {
        ViewVisibility.hide(findViewById<ProgressBar>(ViewIds.progressBar))

        showDialog(
                getString(R.string.change_password_success_title),
                getString(R.string.change_password_success_body),
                dismissView = true)
    }

    private fun savePassword() {
        val oldPassword = findViewById<EditText>(ViewIds.oldPasswordEditText).text.toString()
        val newPassword = findViewById<EditText>(ViewIds.newPasswordEditText).text.toString()
        val verifyPassword = findViewById<EditText>(ViewIds.verifyPasswordEditText).text.toString()

        setEditTextErrors(oldPassword, newPassword, verifyPassword)

        // The three strings are passed on whatever the checks above found.
        viewModel.changePassword(oldPassword, newPassword, verifyPassword)
    }

    /**
     * show dialog to user
     *
     * @param title dialog title
     * @param message dialog message
     * @param dismissView if true, the activity is closed when the dialog is confirmed
     */
    private fun showDialog(title: String, message: String, dismissView: Boolean) {
        val dialog = PromptDialogFactory.createDialog(title, message, R.string.ok, null, false, {
            if (dismissView) onBackPressed()
        })
        // The success and error dialogs share the tag "InfoDialog".
        dialog.showOnce(supportFragmentManager, "InfoDialog")
    }

    private fun setEditTextErrors(oldPassword: String, newPassword: String, verifyPassword: String) {
        // shared by old, new, and verify password
        val passwordTooShortError = getString(R.string.password_too_short_error, MIN_PASSWORD_SIZE)

        // Assigning null clears an error left over from an earlier save attempt.
        findViewById<EditText>(ViewIds.oldPasswordEditText).error =
                if (oldPassword.length < MIN_PASSWORD_SIZE) passwordTooShortError else null

        // For example, a new password "abc" has length 3, which is below 8, so it gets the
        // too-short message.
        findViewById<EditText>(ViewIds.newPasswordEditText).error =
                if (newPassword.length < MIN_PASSWORD_SIZE) passwordTooShortError else null

        findViewById<EditText>(ViewIds.verifyPasswordEditText).error =
                if (verifyPassword != newPassword) getString(R.string.password_do_not_match) else null
    }
}
