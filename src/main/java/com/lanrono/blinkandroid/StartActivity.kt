package com.lanrono.blinkandroid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.StartBinding
import app.deeplink.LandingPage
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity

/**
 * The launcher: the start screen of the discount experience. It shows once the update check lets
 * the app through (see StartViewModel); a forced update blocks it with a dialog whose only way out
 * is the store.
 */
class StartActivity : StartActivityBase() {

    private val viewModel: StartViewModel by viewModels()
    lateinit var tracker: StartTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<StartBinding>(this, R.layout.activity_start).apply {
            lifecycleOwner = this@StartActivity
            setViewModel(this@StartActivity.viewModel)
            // The pharmacy link leads to the pharmacy's own start screen.
            setThirdClickListener { ReverieStartActivity.start(this@StartActivity) }
            // The account buttons open the authentication flow on its create-account or sign-in page.
            setFirstClickListener { AuthenticationActivity.launch(this@StartActivity, requestCode = 771000, destinationKey = "create_account") }
            setSecondClickListener { AuthenticationActivity.launch(this@StartActivity, requestCode = 771000, destinationKey = "login") }
        }
        viewModel.updateState.observe(this) { handleUpdateState(it) }
        tracker.trackScreenView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A signed-in member goes on to the discount experience's home; a flow left with back
        // (RESULT_CANCELED) leaves this screen as it is.
        if (requestCode == 771000 && resultCode == 771000) MainEcommActivity.start(this, LandingPage.Home)
    }

    private fun handleUpdateState(updateState: UpdateState) {
        when (updateState) {
            // Not cancelable: the store button is the only way out of a forced update.
            is UpdateState.ForceUpdate -> AlertDialog.Builder(this)
                .setMessage(updateState.message)
                .setCancelable(false)
                .setPositiveButton(R.string.play_store) { _, _ -> openStore() }
                .show()
            is UpdateState.SoftUpdate -> AlertDialog.Builder(this)
                .setMessage(updateState.message)
                .setPositiveButton(R.string.no_remind) { _, _ ->
                    updateState.callback(BuildConfig.VERSION_CODE)
                    viewModel.continueWithoutUpdate()
                }
                .setNeutralButton(R.string.no) { _, _ -> viewModel.continueWithoutUpdate() }
                .setNegativeButton(R.string.play_store) { _, _ -> openStore() }
                .show()
            UpdateState.NoUpdate -> {}
        }
    }

    private fun openStore() {
        tracker.trackClick("play_store")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL)))
    }

    companion object {
        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid"

        /**
         * Brings this screen to the top of a new task and finishes the caller, so back does not
         * return there.
         */
        fun start(activity: Activity) {
            Intent(activity, StartActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
            activity.finish()
        }
    }
}
