/*
 * Login step of an account wizard: the user enters an email and password, and submitting passes
 * them to LoginPageViewModel, whose state stream then drives the page. loadData stores the
 * wizard's callback and starts the login. The states observed since onCreate then show the
 * spinner, report a failure or tell the wizard the page is validated. Only the error path hides
 * the spinner and re-enables the bottom bar, because hideProgress does nothing. Dependencies are
 * injected in onAttach, before the view model is first created from the injected factory.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import butterknife.BindView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.models.AccountValidationError
import com.lanrono.blinkandroid.util.Validator
import app.util.ViewUtils
import com.lanrono.blinkandroid.ui.account.ForgotPasswordActivity
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class LoginPageRedux : BaseAccountWizardPage(), HasAndroidInjector {

    companion object {
        private const val ARG_EMAIL = "email"

        @JvmStatic
        fun newInstance(email: String?) =
                LoginPageRedux().also { loginPage ->
                    email?.let {
                        loginPage.arguments = bundleOf(ARG_EMAIL to it)
                    }
                }
    }

    override fun getLayoutId() = R.layout.auth_page_login

    override fun getPageTitle() = "Auth Login"
    override fun getPageName() = "flow_page_login"

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    @Suppress("LateinitUsage")
    lateinit var factory: ViewModelFactory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @BindView(R.id.emailEditText) lateinit var emailEditText: EditText
    @BindView(R.id.passwordEditText) lateinit var passwordEditText: EditText
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar

    @BindView(R.id.forgot_password_link) lateinit var mForgotPasswordLink: View

    private var remoteValidationCallback: BaseWizardPage.PageCallback? = null

    /**
     * Created lazily from factory, so the first access must come after injection in onAttach;
     * onCreate is the first use.
     */
    private val viewModel by viewModels<LoginPageViewModel> { factory }

    /**
     * Read once from the arguments and cached; setupViews copies it into the field.
     */
    private val email by lazy { arguments?.getString(ARG_EMAIL) ?: "" }

    override fun showValidationErrors(validationErrors: AccountValidationError) {
        passwordEditText.error = validationErrors.forPassword()
        emailEditText.error = validationErrors.forEmail()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so androidInjector and factory are set before
        // anything in the base class can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun canSubmit() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate, so the page is listening before any login can start from
        // loadData.
        observe(viewModel.state, ::onStateChange)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showProgress() {
        Timber.d("showProgressDialog() called")
        // Disabling the bottom bar blocks a second submit while a request is in flight; the
        // Done-key handler checks the same flag.
        mBottombar?.isEnabled = false
        ViewUtils.setVisible(progressBar)
    }

    private fun realHideProgress() {
        mBottombar?.isEnabled = true
        ViewUtils.setGone(progressBar)
    }

    override fun hideProgress() {
        // Intentionally empty; the progress is hidden when an error state arrives.
    }

    override fun setupViews() {
        emailEditText.setText(email)

        mForgotPasswordLink.setOnClickListener {
            BlinkApplication.getTracker().track("Auth Sign In Forgot Password Clicked")
            val intent = Intent(wizardActivity, ForgotPasswordActivity::class.java)
            // Passes whatever is currently typed, not the email from the arguments.
            intent.putExtra(ARG_EMAIL, emailEditText.text.toString())
            requireActivity().startActivity(intent)
        }

        passwordEditText.setOnEditorActionListener({ v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done submits only when the bottom bar is enabled; returning false otherwise lets
                // the editor's default handling run.
                if (mBottombar?.isEnabled == true) {
                    mBottombar?.callOnClick()
                    true
                } else {
                    false
                }
            } else false
        })
    }

    /**
     * Only the email format is checked locally; the password is judged by the remote login.
     */
    override fun isFormValid() = Validator.isValidEmail(emailEditText.text.toString())

    private fun onStateChange(state: LoginPageStateView) {
        when (state) {
            LoginPageStateView.InFlight -> showProgress()
            is LoginPageStateView.Error -> handleError(state.error)
            LoginPageStateView.Validated -> notifyValidationSuccess()
        }
    }

    private fun notifyValidationSuccess() {
        // Does nothing if no callback has been stored yet by loadData.
        remoteValidationCallback?.onPageValidated(this)
    }

    override fun loadData(callback: BaseWizardPage.PageCallback) {
        Timber.d("validateDataRemote() called with: callback = [$callback]")
        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()
        // Stored before login starts, so that a state emitted during the call finds the callback.
        remoteValidationCallback = callback
        viewModel.login(email, password)
    }

    private fun handleError(e: Throwable) {
        Timber.e(e, "remoteValidate(): Error logging in!")
        // The only place the spinner is hidden and the bottom bar re-enabled, so the user can
        // retry after a failure.
        realHideProgress()
        remoteValidationCallback?.onValidationFailed(e)
    }
}
