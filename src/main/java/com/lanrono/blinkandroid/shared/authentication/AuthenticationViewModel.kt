package com.lanrono.blinkandroid.shared.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.events.EventBus
import app.events.Event as GlobalEvent
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode
import io.reactivex.disposables.CompositeDisposable

class AuthenticationViewModel(
  private val accountRepository: AccountService,
  private val authenticationDataStore: LoginDataStore,
  private val eventBus: EventBus,
  private val authenticationNavigationFlow: AuthenticationNavigator,
) : ViewModel() {

  private val disposables = CompositeDisposable()
  val navigationEvents = authenticationNavigationFlow.navigationEvents

  private val globalEventSource = MutableLiveData<GlobalEvent>()
  val globalEvent: LiveData<GlobalEvent> = globalEventSource

  init {
    observeGlobalEvents()
    // Login data is cleared when the view model is created, so each authentication flow starts
    // from an empty store.
    authenticationDataStore.clear()
  }

  private fun observeGlobalEvents() {
    disposables += eventBus
      .getSubject()
      .subscribeBy(onNext = globalEventSource::postValue)
  }

  fun configureFlow(destination: String?, verificationFields: List<Int>?) {
    // Navigation is requested before the store is filled; the screen it opens reads the store
    // later.
    authenticationNavigationFlow.navigateToDestination(destination)
    if (verificationFields != null) {
      // A null list becomes an empty list, so later readers never see a stale set of MFA indexes.
      authenticationDataStore.availableMfaIndexes = verificationFields
      // A signed-in member's change checks its code alone, sent to her own contacts: a sign-in's email and
      // password, and its kind of check (whose contacts were the sign-in's), are no longer pending.
      authenticationDataStore.mfaLabel = null
      authenticationDataStore.mfaMessage = null
      authenticationDataStore.mfaMethod = null
    } else {
      authenticationDataStore.availableMfaIndexes = emptyList()
    }

    when (destination) {
      "mfa_confirmation_phone" -> {
        val confirmationType = MfaContactMethod.SMS
        authenticationDataStore.confirmationType = confirmationType
        // With a sign-in's challenge pending, the contact comes from its MFA contacts keyed by
        // the method identifier and may be null if none matches.
        if (authenticationDataStore.mfaMethod != null) {
          authenticationDataStore.selectedContact =
            authenticationDataStore.mfaContacts?.get(confirmationType.identifier)
        } else {
          // without MFA enabled, fall back to the phone number on the profile
          authenticationDataStore.selectedContact = accountRepository.getProfile()?.mobileNumber
        }
        // These confirmation destinations are reached by an already signed-in user, so the store
        // is marked logged in.
        authenticationDataStore.isLoggedIn = true
      }
      "mfa_confirmation_email" -> {
        val confirmationType = MfaContactMethod.EMAIL
        authenticationDataStore.confirmationType = confirmationType
        if (authenticationDataStore.mfaMethod != null) {
          authenticationDataStore.selectedContact =
            authenticationDataStore.mfaContacts?.get(confirmationType.identifier)
        } else {
          // without MFA enabled, fall back to the email on the profile
          authenticationDataStore.selectedContact = accountRepository.getProfile()?.email
        }
        authenticationDataStore.isLoggedIn = true
      }
      "mfa_method_edit" -> {
        // Edit mode tells the method screen it is changing an existing setting rather than setting
        // one up.
        authenticationDataStore.mfaMethod = MfaMethodMode.EDIT
      }
    }
  }

  override fun onCleared() {
    // Stops the event bus subscription so it does not outlive the view model.
    disposables.dispose()
    super.onCleared()
  }
}
