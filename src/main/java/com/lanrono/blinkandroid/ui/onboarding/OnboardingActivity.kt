/*
 * Shows the onboarding screen and routes each of its three buttons. One finishes with a result
 * code for the caller to act on, one starts the authentication wizard for a result, and one opens
 * the create-account web page outside the app. Every click is reported to OnboardingAnalytics
 * before its action runs. The screen closes itself when the wizard reports RESULT_OK and otherwise
 * stays open so the user can choose again.
 */
package com.lanrono.blinkandroid.ui.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity
import com.lanrono.blinkandroid.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the wizard launch; onActivityResult checks it so that results from
         * other launches are ignored.
         */
        const val ONBOARDING_AUTH_REQUEST_CODE = 4564
        const val ONBOARDING_RESULT_SEARCH_MEDS = 203
    }

    private fun setClickListeners() {
        searchMedsButton.setOnClickListener {
            OnboardingAnalytics.onSearchMedsClicked()
            returnWithResult(ONBOARDING_RESULT_SEARCH_MEDS)
        }

        signInButton.setOnClickListener {
            OnboardingAnalytics.onSignInClicked()
            launchAuthFlow()
        }

        createAccountText.setOnClickListener {
        OnboardingAnalytics.onCreateAccountClicked()
        openCreateAccountPage()
        }
    }

    private fun launchAuthFlow() {
        val authIntent = Intent(this, AuthenticationWizardActivity::class.java)
        startActivityForResult(authIntent, ONBOARDING_AUTH_REQUEST_CODE)
    }

    private fun openCreateAccountPage() {
        val createAccountIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/order-service/onboarding/check-rx?entryPoint=Native")
        )
        // The page opens in whatever app handles ACTION_VIEW for the link, and this activity stays
        // open beneath it.
        startActivity(createAccountIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ONBOARDING_AUTH_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> finish()
                else -> { /* no-op. Remain in the screen */ }
            }
        }
    }

    private fun returnWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lint check is suppressed because createWithLayout is relied on to do the work
        // super.onCreate would do.
        createWithLayout(savedInstanceState, R.layout.activity_onboarding, false)

        ActivityTracker.track(this)

        // Listeners are set only after createWithLayout so that the synthetic view references
        // resolve to the inflated layout.
        setClickListeners()

        OnboardingAnalytics.onScreenShown()
    }
}
