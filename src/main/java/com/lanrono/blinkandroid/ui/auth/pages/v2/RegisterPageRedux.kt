/*
 * Collects a password twice for a given email and optional invite code, then creates the account
 * remotely. getInstance stores the email and invite code as page arguments on one shared instance,
 * and setupViews reads them back when the views are set up. canSubmit and isFormValid run the
 * local checks, and loadData sends the request. Its result reaches either handleAuthSuccess or
 * ErrorHandler, and both report back through the page callback.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.AccountType
import com.lanrono.blinkandroid.models.AccountValidationError
import com.lanrono.blinkandroid.util.Validator
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import timber.log.Timber

class RegisterPageRedux : BaseAccountWizardPage() {

    @BindView(R.id.email_text)
    lateinit var mEmailText: TextView
    @BindView(R.id.register_password)
    lateinit var mPasswordText: EditText
    @BindView(R.id.register_password_confirm)
    lateinit var mConfirmPasswordText: EditText

    /**
     * Set only in setupViews; when arguments are absent it keeps whatever the shared instance last
     * held.
     */
    var email: String? = null
        private set
    var inviteCode: String? = null
        private set

    protected override fun getLayoutId(): Int {
        return R.layout.auth_page_register_redux
    }

    override fun getPageName(): String {
        // The companion's key: a bare pageKey is the base's getPageKey(), which answers null.
        return RegisterPageRedux.pageKey
    }

    override fun getPageTitle(): String {
        return "Auth Register"
    }

    protected override fun setupViews() {
        val bundle = arguments
        // Without arguments both fields keep their earlier values and the description text is left
        // untouched.
        if (bundle != null) {
            email = bundle.getString(emailKey)
            mEmailText.text = getString(R.string.flow_register_description, email)
            inviteCode = bundle.getString(inviteCodeKey)
        }

        // Assumes the base has bound the bottom bar; the !! throws if it is still null.
        mBottombar!!.alpha = 1f
    }

    override fun showValidationErrors(validationErrors: AccountValidationError) {
        // Only the password field shows the returned error; the confirm field is left as it is.
        mPasswordText.error = validationErrors.forPassword()
    }

    protected override fun loadData(callback: BaseWizardPage.PageCallback) {
        Timber.d("validateDataRemote() called with: callback = [$callback]")
        // The confirm field is not sent; its match with this value is checked in isFormValid.
        val password = mPasswordText.text.toString()
        accountApi.createAccount(email, password, inviteCode, true)
                .subscribe({ account ->
                    Timber.d("remoteValidate(): Registered successfuly: %s", account)
                    // Errors skip this path and go to ErrorHandler instead.
                    handleAuthSuccess(callback)
                }, ErrorHandler(callback))
    }


    /**
     * A fresh Bundle is built on each call, so a null inviteCode leaves the key out and getString
     * later returns null rather than an older code; e.g. getInstance(a, "X") then getInstance(b,
     * null) leaves inviteCode null once views are set up again.
     */
    protected fun setParams(email: String, inviteCode: String?) {
        val bundle = Bundle()
        bundle.putString(emailKey, email)
        if (inviteCode != null) {
            bundle.putString(inviteCodeKey, inviteCode)
        }
        arguments = bundle
    }

    fun handleAuthSuccess(callback: BaseWizardPage.PageCallback) {

        BlinkApplication.getAnalytics().trackToken("seaz62")
        BlinkApplication.getAnalytics().trackEvent("Logged in")

        BlinkApplication.getAnalytics().trackEvent("Auth Continue Success", getPageTitle())

        // Both password fields are cleared before the callback fires, so the shared page keeps no
        // password afterwards.
        mPasswordText.setText(null)
        mConfirmPasswordText.setText(null)

        BlinkApplication.getAnalytics().track(getPageTitle(), inviteCode, AccountType.user)

        // A null or empty invite code skips the coupon toast.
        if (!TextUtils.isEmpty(inviteCode)) {
            val v = LayoutInflater.from(wizardActivity).inflate(R.layout.widget_coupon_toast, null)
            val toastText: TextView = v.findViewById(R.id.text)
            toastText.text = wizardActivity.getString(R.string.invite_coupon_applied)
            // The toast uses the inflated custom layout and is centred on screen.
            @SuppressLint("ShowToast") val toast = android.widget.Toast(wizardActivity)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = android.widget.Toast.LENGTH_SHORT
            toast.view = v
            toast.show()
        }
        // Reported last, after analytics, clearing the fields and the toast.
        callback.onPageValidated(this)
    }

    protected override fun isFormValid(): Boolean {
        val password = mPasswordText.text.toString()
        val passwordConfirm = mConfirmPasswordText.text.toString()
        // Both entries must pass the password rule and be identical; "abcdefgh" against "abcdefgI"
        // fails on equality whatever the rule says.
        return Validator.isValidPassword(password) &&
                Validator.isValidPassword(passwordConfirm) &&
                TextUtils.equals(password, passwordConfirm)
    }

    /**
     * Checks only the first password field, setting or clearing its error text; the confirmation
     * is left to isFormValid.
     */
    protected override fun canSubmit(): Boolean {
        Timber.d("validateDataLocal() called")
        val password = mPasswordText.text.toString()
        val isValid = Validator.isValidPassword(password)
        if (!isValid) {
            mPasswordText.error = wizardActivity.getString(R.string.password_too_short_error,
                    8)
        } else {
            mPasswordText.error = null
        }
        return isValid
    }

    companion object {

        private var pageKey = "flow_page_register"
        private var emailKey = "email"
        private var inviteCodeKey = "invite_code"

        // the page is shared: every call re-parameterises the same instance
        private val sInstance by lazy { RegisterPageRedux() }

        /**
         * Each call overwrites the shared instance's arguments, so anyone still holding it sees
         * the new email and invite code.
         */
        @JvmStatic
        fun getInstance(email: String, inviteCode: String?): RegisterPageRedux {
            sInstance.setParams(email, inviteCode)
            return sInstance
        }
    }
}
