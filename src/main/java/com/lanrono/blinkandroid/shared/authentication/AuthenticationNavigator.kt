/*
 * Turns authentication events into navigation directions and publishes them through a LiveData
 * stream, which an observer reads to move between the login, sign-up and MFA screens. A direction
 * is chosen in one of three ways: from the current AuthFragment, from whichever fields a loaded
 * account is missing, or from a destination string. It reads and writes the shared LoginDataStore.
 * It resets the MfaTracker only on the first route into MFA for each navigator instance. Both
 * lateinit dependencies must be assigned before any navigation call, or access throws.
 */
package com.lanrono.blinkandroid.shared.authentication

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gallelin.Account
import tracking.MfaTracker
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateDirections
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobFragmentDirections
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameDirections
import com.lanrono.blinkandroid.shared.authentication.login.LoginFragmentDirections
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodFragmentDirections
import androidx.navigation.NavDirections

class AuthenticationNavigator {
  lateinit var mfaTracker: MfaTracker

  lateinit var loginDataStore: LoginDataStore

  /**
   * postValue hands each value to the main thread, so if several directions are posted before it
   * runs, observers see only the last one.
   */
  private val navigationEventsData = MutableLiveData<NavDirections>()
  val navigationEvents: LiveData<NavDirections>
    get() = navigationEventsData

  /**
   * Once clearTrackerOnce sets this to false, it stays false for this navigator, so later MFA
   * visits keep the tracker's state.
   */
  private var firstRun: Boolean = true

  // Selects the contact method automatically when only one of email and SMS is available.
  private fun autoSelectContactType(): Boolean =
          loginDataStore.mfaContacts!!.let {
              // mfaContacts must be set before this runs, or the !! throws. Example: a map holding
              // only the email key selects that address and returns true. A map holding both the
              // email and SMS keys, or neither, returns false, so the user picks a method.
              val email = MfaContactMethod.EMAIL
              if (it.containsKey(email.identifier) &&
                      !it.containsKey(MfaContactMethod.SMS.identifier)) {
                  loginDataStore.selectedContact = it[email.identifier]
                  loginDataStore.confirmationType = email
                  return true
              }
              val sms = MfaContactMethod.SMS
              if (it.containsKey(sms.identifier) &&
                      !it.containsKey(MfaContactMethod.EMAIL.identifier)) {
                  loginDataStore.selectedContact = it[sms.identifier]
                  loginDataStore.confirmationType = sms
                  return true
              }
              return false
          }

  // Resets the MFA tracker only the first time it is reached.
  private fun clearTrackerOnce() {
    if (firstRun) {
      firstRun = false
      mfaTracker.reset()
    }
  }

  fun onUserLoaded(user: Account) {
    // Active (verified) users produce no event. Inactive users are sent to the first sign-up step whose
    // fields are missing, in name, gender/DOB, phone/zip order.
    if (!(user.phoneVerified || user.emailVerified)) {
      val direction =
              when {
                // For example, an unverified user who has both names but no gender is sent to the
                // gender/DOB step.
                user.firstName == null || user.lastName == null -> AccountCreateDirections.toAccountName()
                user.gender == null || user.dateOfBirth == null -> AccountCreateDirections.toAccountGenderDob()
                user.mobileNumber == null || user.zipCode == null -> AccountCreateDirections.toAccountPhoneZip()
                else -> {
                  // Every field is present but no contact is verified, so the user goes on to
                  // choose an MFA method.
                  clearTrackerOnce()
                  AccountCreateDirections.toMfaMethod()
                }
              }
      navigationEventsData.postValue(direction)
    }
  }

  fun navigateToLogin() {
    // Posts the login screen's action that leads to account creation.
    navigationEventsData.postValue(LoginFragmentDirections.actionToAccountCreate())
  }

  fun navigateTo(currentFragment: AuthFragment) {
    val navDirection =
            when (currentFragment) {
              // When one contact method is picked automatically, the method screen is skipped and
              // isLoggedIn is set before confirmation.
              AuthFragment.LOGIN ->
                      if (autoSelectContactType()) {
                        loginDataStore.isLoggedIn = true
                        LoginFragmentDirections.actionToMfaConfirmation()
                      } else {
                        LoginFragmentDirections.actionToMfaMethod()
                      }
              // Each sign-up step advances to the next one in a fixed order: name, gender/DOB,
              // then phone/zip.
              AuthFragment.CREATE_ACCOUNT -> AccountCreateDirections.toAccountName()
              AuthFragment.NAME -> AccountNameDirections.toAccountGenderDob()
              AuthFragment.GENDER_DOB -> AccountGenderDobFragmentDirections.actionToAccountPhoneZip()
              AuthFragment.MFA_METHOD -> {
                clearTrackerOnce()
                MfaMethodFragmentDirections.actionToMfaConfirmationFragment()
              }
            }
    navigationEventsData.postValue(navDirection)
  }

  /**
   * Wraps a destination string, which may be null, so the observer receives it like any other
   * NavDirections.
   */
  fun navigateToDestination(destination: String?) =
          navigationEventsData.postValue(NavigationAction(destination, this))

  /**
   * Maps a destination string to a destination id and a global action id; any unrecognised or null
   * string falls back to login.
   */
  private class NavigationAction(
          private val destination: String?,
          private val navigator: AuthenticationNavigator
  ) : NavDirections,
          NavigationTarget {
    override val destinationId: Int
      get() =
            when (destination) {
              "mfa_confirmation_email", "mfa_confirmation_phone" -> R.id.mfaConfirmationFragment
              "create_account" -> R.id.accountCreateFragment
              "mfa_method", "mfa_method_edit" -> R.id.mfaMethodFragment
              else -> R.id.loginFragment
            }

    // Reading the action id for either MFA destination resets the tracker as a side effect, but
    // only the first such read per navigator has any effect.
    override fun getActionId(): Int =
            when (destination) {
              "mfa_confirmation_email", "mfa_confirmation_phone" -> {
                navigator.clearTrackerOnce()
                R.id.action_global_mfa_confirmation_fragment
              }
              "mfa_method", "mfa_method_edit" -> {
                navigator.clearTrackerOnce()
                R.id.action_global_mfa_method_fragment
              }
              "create_account" -> R.id.action_global_account_create_fragment
              else -> R.id.action_global_login_fragment
            }

    // No arguments are sent with these global actions.
    override fun getArguments(): Bundle = bundleOf()
  }
}
