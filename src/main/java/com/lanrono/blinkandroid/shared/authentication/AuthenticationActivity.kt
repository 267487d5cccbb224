/*
 * Hosts the authentication screens and finishes with a result code when authentication changes or
 * a refresh is requested. The launchers build an intent with a destination key and, for request
 * code 770003, verification field indexes and a result code; onCreate hands these to the view
 * model's configureFlow. The first NavigationTarget from the view model sets the graph's start
 * destination, and only after that are other directions navigated.
 */
package com.lanrono.blinkandroid.shared.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.events.Event as GlobalEvent
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.StartActivity

class AuthenticationActivity : AuthenticationActivityBase(), AuthEventListener, Refreshable {

  private val viewModel: AuthenticationViewModel by viewModels()

  private val navController by lazy {
    Navigation.findNavController(this, R.id.createAccountNavHost)
  }

  /**
   * Falls back to "login" when the launcher passed null.
   */
  private val destinationKey by lazy {
    intent.getStringExtra("destination_key") ?: "login"
  }

  /**
   * Stays 771000 unless createIntent stored 773000 for request code 770003; finishWithResult
   * passes this value to setResult.
   */
  private val verificationResult by lazy {
    intent.getIntExtra("verification_result_key", 771000)
  }

  private val verificationFields by lazy {
    intent.getIntegerArrayListExtra("verification_fields_key")
  }

  // Set to false once the start destination graph has been applied
  private var navigationDeferred = true

  companion object Launcher {
    fun launch(activity: Activity, requestCode: Int? = null, destinationKey: String?) {
      val intent = AuthenticationActivity.createIntent(activity, requestCode, destinationKey)
      if (requestCode != null) {
        activity.startActivityForResult(intent, requestCode)
      } else {
        activity.startActivity(intent)
      }
    }

    fun launchForResult(
      fragment: Fragment,
      requestCode: Int,
      destinationKey: String?,
      fields: ArrayList<Int>?
    ) {
      val intent = AuthenticationActivity.createIntent(
        fragment.requireContext(),
        requestCode,
        destinationKey,
        fields
      )
      fragment.startActivityForResult(intent, requestCode)
    }

    private fun createIntent(
      context: Context,
      requestCode: Int?,
      destinationKey: String?,
      fields: ArrayList<Int>? = null,
    ): Intent {
      val intent = android.content.Intent(context, AuthenticationActivity::class.java)
      intent.putExtra(
        "destination_key",
        destinationKey
      )
      // Only this request code gets the field list and the alternate result code, so for any other
      // request code the lazy readers yield null and 771000.
      if (requestCode == 770003) {
        intent.putIntegerArrayListExtra("verification_fields_key", fields)
        intent.putExtra("verification_result_key", 773000)
      }
      return intent
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_authentication)
    initViewModel()
  }

  private fun initViewModel() {
    viewModel.apply {
      this@AuthenticationActivity.observe(globalEvent, ::handleGlobalEvent)
      this@AuthenticationActivity.observe(navigationEvents, ::handleNavigation)
      configureFlow(destinationKey, verificationFields)
    }
  }

  private fun handleGlobalEvent(event: GlobalEvent) {
    // Only the Empty event is handled, restarting at one of two start activities depending on
    // whether the package check succeeds.
    if (event == GlobalEvent.Empty) {
      if (util.AppChecker.isInstalled("com.lanrono.blinkandroid")) {
        ReverieStartActivity.start(this)
      } else {
        StartActivity.start(this)
      }
    }
  }

  private fun handleNavigation(directions: NavDirections) {
    // A NavigationTarget inflates a fresh graph started at its destination and lifts the deferral;
    // other directions arriving before it are dropped, not queued.
    if (directions is NavigationTarget) {
      navigationDeferred = false
      navigateToGraph(directions.destinationId)
    } else if (!navigationDeferred) {
      navController.navigate(directions)
    }
  }

  private fun navigateToGraph(startDestination: Int) {
    navController.apply {
      val graph = navInflater.inflate(R.navigation.authentication_graph)
      graph.setStartDestination(startDestination)
      setGraph(graph)
    }
  }

  private fun finishWithResult() {
    setResult(verificationResult)
    finish()
  }

  /**
   * Both refresh and an auth change end the activity the same way, returning verificationResult.
   */
  override fun refresh() {
    finishWithResult()
  }

  override fun onAuthChanged() {
    finishWithResult()
  }
}
