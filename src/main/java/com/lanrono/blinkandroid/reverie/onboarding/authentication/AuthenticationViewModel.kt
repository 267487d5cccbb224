/*
 * Drives account creation during onboarding and separately loads the HIPAA attestations that are
 * still pending. A button click starts a chain of steps: createReverieAccount registers the user,
 * markAccountAsReverie sends the flow's exit token, updateAccount saves the marketing choices, and
 * logIn posts a LogIn event. Each step begins only in the success callback of the one before it.
 * Progress and errors are shown through flags and calls on the single AuthenticationData value set
 * in init. isHipaaFormAvailable fetches the pending attestations, attaches medication names and
 * loaded forms to them, and posts the list.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.PrescriptionApi

class AuthenticationViewModel(
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val accountRepo: AccountService,
    private val tracker: AuthenticationTracker,
    private val reverieRepository: PrescriptionApi,
    private val dataStore: CartManager
) : ViewModel() {

    /**
     * Holds every subscription made here; onCleared disposes them so callbacks stop once the
     * ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    private val _authenticationData = MutableLiveData<AuthenticationData>()
    val authenticationData: LiveData<AuthenticationData> = _authenticationData
    private val _authenticationEvent = MutableLiveData<AuthenticationEvent>()
    val authenticationEvent: LiveData<AuthenticationEvent> = _authenticationEvent
    private val _isHipaaFormAvailable = MutableLiveData<List<Attestation>>()
    val isHipaaFormAvailable: LiveData<List<Attestation>> = _isHipaaFormAvailable

    init {
        // The screen state is one object created here; later code changes its fields in place
        // instead of replacing the LiveData value.
        val initialAuthenticationData = AuthenticationData()
        // The remember-device option starts as whatever isOtpRequired returns.
        initialAuthenticationData.rememberDevice = accountRepo.isOtpRequired()
        _authenticationData.value = initialAuthenticationData
        tracker.trackCreateAccountSignInScreens()
    }

    fun actionButtonClick() {
        // While the error view is showing, the same button acts as "try again" and only clears the
        // error; otherwise it registers with skipEmail and acceptsAgreements fixed to true.
        if (authenticationData.value?.errorViewMode == true) {
            tryAgain()
        } else {
            createReverieAccount(
                email = authenticationData.value?.emailAddress, password = authenticationData.value?.password,
                skipEmail = true, acceptsAgreements = true, rememberMe = authenticationData.value?.rememberDevice == true
            )
        }
        // Both checkbox states are tracked on every click, whichever branch ran.
        tracker.trackMedNameCheckboxSelection(checked = authenticationData.value?.medNamesCheckBoxChecked == true)
        tracker.trackMessagingCheckbox(checked = authenticationData.value?.isMessagingChecked == true)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun updateAccount() {
        // Showing the flag here is cleared in both callbacks below, because each one goes on to
        // logIn.
        _authenticationData.value?.showLoading = true
        // A failure here still continues to logIn, since the account has already been created.
        disposables += accountRepo.updateMarketingPreferences(
            authenticationData.value?.isMessagingChecked == true,
            authenticationData.value?.medNamesCheckBoxChecked == true
        )
            .subscribeBy(
                {
                    _authenticationData.value?.showLoading = false
                    logIn()
                },
                {
                    _authenticationData.value?.showLoading = false
                    logIn()
                }
            )
    }

    private fun tryAgain() {
        _authenticationData.value?.clearError()
    }

    fun goToSignInFragment() {
        onboardingNavigationFlow.goToSignInFragment()
        tracker.trackSignInClick()
    }

    fun goToHipaaFormFragment(attestation: Attestation) {
        onboardingNavigationFlow.goToHipaaFormFragment(attestation)
    }

    fun createReverieAccount(
        email: String?,
        password: String?,
        skipEmail: Boolean?,
        acceptsAgreements: Boolean?,
        rememberMe: Boolean?
    ) {
        // A missing email or password is sent as an empty string through orEmpty.
        _authenticationData.value?.showLoading = true
        disposables += accountRepo.registerAccount(email.orEmpty(), password.orEmpty(), skipEmail, acceptsAgreements, rememberMe)
            .subscribeBy(
                {
                    // Only BlinkError failures are reported to the tracker, but every failure
                    // shows the email-already-linked message.
                    if (it is BlinkError) {
                        tracker.trackAccountCreationFailed(
                            "${it.responseCode}",
                            "${it.message}",
                            "${it.responseCode}"
                        )
                    }
                    _authenticationData.value?.showLoading = false
                    _authenticationData.value?.showError(R.string.authentication_email_already_linked)
                },
                {
                    // If getProfile returns null, the success event is skipped but the chain still
                    // continues.
                    accountRepo.getProfile()?.let { account ->
                        tracker.trackAccountCreationSuccessful(
                            userId = account.id,
                            referApafriendTest = true,
                            preserption_dexTest = false
                        )
                    }
                    _authenticationData.value?.showLoading = false
                    // A null exit token is sent as an empty string.
                    markAccountAsReverie(token = onboardingNavigationFlow.exitToken)
                }
            )
    }

    private fun markAccountAsReverie(token: String?) {
        _authenticationData.value?.showLoading = true
        // In rxkotlin's subscribeBy the first lambda is the error handler. On failure the chain
        // stops with the exit-token error, so the account is neither updated nor logged in.
        disposables += accountRepo.abandonSignup(exitToken = token.orEmpty()).subscribeBy(
            {
                _authenticationData.value?.showLoading = false
                _authenticationData.value?.showError(R.string.authentication_exit_token_attached_to_another_account)
            },
            {
                _authenticationData.value?.showLoading = false
                updateAccount()
            }
        )
    }

    private fun logIn() {
        _authenticationData.value?.showLoading = true
        // Switching to the main thread lets the setShowLoading calls in this chain run on the UI
        // thread.
        // The repository's logout() is the call that fetches the signed-in user again and stores it.
        disposables += accountRepo.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    _authenticationData.value?.showLoading = false
                },
                {
                    _authenticationData.value?.showLoading = false
                    // postValue is used so the event can be delivered whatever thread completes
                    // the call; a failure only hides loading and emits no event.
                    _authenticationEvent.postValue(AuthenticationEvent.LogIn)
                }
            )
    }

    fun handlePasswordVisibilityToggle() {
        // Flips the flag on the current data object in place; nothing happens if no value is set.
        authenticationData.value?.let { data ->
            data.shouldShowPassword = !data.shouldShowPassword
        }
    }

    fun isHipaaFormAvailable() {
        // Results are observed on the io scheduler, so both handlers post through postValue rather
        // than setting values directly.
        disposables += reverieRepository.getPendingAttestations()
            .observeOn(Schedulers.io())
            .subscribeBy({ onIsHipaaFormAvailableFailure() }, { onIsHipaaFormAvailableSuccess(it) })
    }

    private fun onIsHipaaFormAvailableSuccess(ndcForms: PatientAttestations) {
        val attestations = arrayListOf<Attestation>()
        val medNames = arrayListOf<String>()
        // Medication names are gathered from every pending attestation whose ndc matches a stored
        // prescription, even when that attestation is later dropped for lacking a form path.
        ndcForms.attestations.forEach { ndcForm ->
            val prescription =
                dataStore.getPrescriptions()?.find { rx -> rx.drugDetail.ndc == ndcForm.ndc }
            // If getPrescriptions returns null or has no match, that attestation adds no name.
            if (prescription != null) {
                prescription.drugDetail?.medName?.let { medicationName -> medNames.add(medicationName) }
            }
            // Only attestations with a non-empty externalFormPath go on to load a form.
            if (!ndcForm.externalFormPath.isNullOrEmpty()) {
                attestations.add(ndcForm)
            }
        }
        // Every attestation in the result gets the same joined string; names "A" and "B" give
        // "A,B" on each one.
        disposables += attestations
            .setFormToAttestation(
                onSuccess = {
                    it?.forEach { attestation ->
                        attestation.medNames = medNames.joinToString(separator = ",")
                    }
                    it?.let { list ->
                        _isHipaaFormAvailable.postValue(list)
                    }
                },
                onError = { onIsHipaaFormAvailableFailure() }
            )
    }

    // Loads the authorization form of every attestation that has an external form path,
    // then delivers all attestations together on the main thread.
    private fun List<Attestation>.setFormToAttestation(
        onSuccess: (List<Attestation>?) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        // One Single is built per attestation, in list order, so the zipped result keeps the input
        // order.
        val observables = ArrayList<Single<Attestation>>()
        forEach { attestation ->
            if (attestation.externalFormPath.isNullOrEmpty()) {
                observables.add(Single.just(attestation))
            } else {
                attestation.externalFormPath?.let { externalForm ->
                    observables.add(reverieRepository.getAuthorizationForm(externalForm)
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            // The loaded result is stored on the same attestation object, which is
                            // then emitted as it is.
                            attestation.formResult = it.result
                            Single.just(attestation)
                        })
                }
            }
        }
        // The zip succeeds only if every form loads; any single failure sends the whole call to
        // onError. An empty list gives zip no sources, so it also errors and the caller posts an
        // empty list.
        return Single.zip(observables) { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                { onError(it) },
                { onSuccess(it.toList() as? List<Attestation>) }
            )
    }

    private fun onIsHipaaFormAvailableFailure() {
        // Failure publishes an empty list rather than nothing, so observers always receive an
        // answer.
        _isHipaaFormAvailable.postValue(arrayListOf())
    }
}
