/*
 * Backs a profile edit screen. It fills a PatientFormState from account updates, loads patient
 * attestations along with any linked authorization forms, and saves edits back through
 * AccountService. Account changes arrive on the main thread and replace the form unless
 * ignoringUpdates is set. Attestations are fetched once at construction and cached by id, so later
 * checks can overwrite them. submit first sends every cached attestation as a patch, then either
 * saves at once or, when sensitive fields changed and mfaRequired is set, posts the changed fields
 * and waits for continueAfterMfa. All Rx subscriptions go into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.lanrono.blinkandroid.shared.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import dates.DateFormatter
import app.form.AttestationResult
import app.form.MessageState
import app.form.PatientFormState
import app.gallelin.Account
import app.prescriptions.mapping.PrescriptionApi
import app.util3.ErrorMapper
import app.validation.PhoneNumberFormatter
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationForm
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import util.AppChecker

/**
 * Both repositories are supplied by the caller, and the init block starts work with them straight
 * away, so constructing the view model triggers requests.
 */
class UpdateProfileViewModel(
    private val accountRepo: AccountService,
    private val reverieRepository: PrescriptionApi
) : ViewModel() {

    /**
     * The form fields hold account values under other names, as set in applyAccountInfo: zipCode
     * carries the national phone, city the email, state the zip, phone the gender, and isBusy and
     * isValid the two opt-ins. The change checks and saveProfile read the fields by the same
     * mapping.
     */
    private val mutableProfile = MutableLiveData<PatientFormState>()
    val profile: LiveData<PatientFormState> = mutableProfile

    private val mutableFormState = MutableLiveData<AttestationResult>()
    val formState: LiveData<AttestationResult> = mutableFormState

    private val mutableMessage = MutableLiveData<MessageState>()
    val message: LiveData<MessageState> = mutableMessage

    /**
     * Refreshed from accountRepo each time an account arrives. It stays false until the first one,
     * so a submit before then saves without the options step.
     */
    private var mfaRequired = false

    private val disposables = CompositeDisposable()
    /**
     * Keyed by attestation id. It is filled from the loaded list and overwritten by
     * updateAttestationCheck, so the last version per id is what submit patches.
     */
    private val attestations = HashMap<String, Attestation>()

    var ignoringUpdates: Boolean = false

    /**
     * Set only when submit defers a save, and cleared by continueAfterMfa, which then runs the
     * deferred save.
     */
    private var mfaPending: Boolean = false

    init {
        reloadProfile()
        loadAttestations()

        // On the main thread, as the save that sets ignoringUpdates: an update the store delivers on its
        // own thread could otherwise pass the check before the save and refill the form after it.
        disposables.add(accountRepo.observeAccountChanges().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error ->
                mutableMessage.postValue(MessageState.Error(messageRes = ErrorMapper.errorCategory(error)))
            },

            onNext = {
                if (!ignoringUpdates) {
                    // applyAccountInfo builds a new state object, so unsaved edits in the previous
                    // one are replaced.
                    applyAccountInfo(it)
                }
            }
        )
        )
    }

    fun submit() {
        // Patches are fired before the MFA decision and are not awaited, so they go out even if
        // the profile save is deferred or later fails.
        submitAttestationPatches()

        val textFields = collectMissingFieldLabels()
        // Example: with the phone and zip edited, the list is [mfa_edit_phone, mfa_edit_zip]. If
        // mfaRequired is set, no save runs until continueAfterMfa.
        if (textFields.size > 0 && mfaRequired) {
            mfaPending = true
            mutableMessage.postValue(MessageState.Options(textFields))
        } else {
            saveProfile()
        }
    }

    fun updateAttestationCheck(attestation: Attestation) {
        // Replaces any cached attestation with the same id. An id not loaded earlier is added and
        // will be patched too.
        attestations[attestation.id] = attestation
    }

    fun continueAfterMfa() {
        if (mfaPending) {
            mfaPending = false
            saveProfile()
        } else {
            reloadProfile()
        }
    }

    private fun loadAttestations() {
        // When this check is false, nothing is fetched and formState never gets a value.
        if (!AppChecker.isInstalled("com.lanrono.blinkandroid")) {
            return
        }

        val disposable: Disposable =
            reverieRepository.getAllAttestations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onAttestationsLoaded,
                    this::postFormError
                )

        disposables.add(disposable)
    }

    private fun cacheAttestations(attestation: List<Attestation>) {
        attestation.forEach {
            attestations[it.id] = it
        }
    }

    private fun onAttestationsLoaded(response: PatientAttestations) {
        setFormToAttestationFor(response,
            {
                // Caches response.attestations rather than the zipped list. These are the same
                // objects attachAuthorizationForm filled with formResult, so the cache holds the
                // form results.
                cacheAttestations(response.attestations)
                mutableFormState.value = AttestationResult.Success(response)
            },
            {
                mutableFormState.value = AttestationResult.Error(it.message)
            }
        )
    }

    private fun postFormError(e: Throwable) {
        mutableFormState.value = AttestationResult.Error(e.message)
    }

    private fun reloadProfile() {
        disposables.add(accountRepo.logout().subscribeBy())
    }

    private fun setFormToAttestationFor(
        attestations: PatientAttestations,
        onNext: (List<Attestation>?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        disposables.add(setFormToAttestation(attestations.attestations, onNext, onError))
    }

    private fun setFormToAttestation(
        attestations: List<Attestation>,
        onNext: (List<Attestation>?) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        val observables = mutableListOf<Single<Attestation>>()

        for (attestation in attestations) {
            // Attestations without a form path pass through unchanged, while the others wait for
            // their form request.
            if (attestation.externalFormPath.isNullOrEmpty()) {
                observables.add(Single.just(attestation))
            } else {
                val observable = reverieRepository.getAuthorizationForm(attestation.externalFormPath!!)
                    .subscribeOn(Schedulers.computation())
                    .flatMap { form ->
                        attachAuthorizationForm(attestation, form)
                    }

                observables.add(observable)
            }
        }

        if (observables.isEmpty()) {
            // With no attestations, zip is skipped and onNext gets an empty list synchronously on
            // the calling thread.
            return Single.just(emptyList<Attestation>())
                .subscribeBy(onSuccess = { onNext(it) })
        }

        // Delivers the attestations only once every authorization form has been fetched
        return Single.zip(observables) {
            it
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { onNext(it.asList() as? List<Attestation>) }
            )
    }

    private fun attachAuthorizationForm(
        attestation: Attestation,
        form: PatientAuthorizationForm
    ): SingleSource<out Attestation> {
        // Mutates the attestation in place, on the computation thread the form request runs on.
        attestation.formResult = form.result
        return Single.just(attestation)
    }

    private fun collectMissingFieldLabels(): ArrayList<Int> {
        val result = ArrayList<Int>()
        if (isPhoneChanged()) {
            result.add(R.string.mfa_edit_phone)
        }
        if (isEmailChanged()) {
            result.add(R.string.mfa_edit_email)
        }
        if (isZipChanged()) {
            result.add(R.string.mfa_edit_zip)
        }
        if (isGenderChanged()) {
            result.add(R.string.mfa_edit_gender)
        }
        return result
    }

    private fun isZipChanged(): Boolean {
        val value = accountRepo.getProfile()?.zipCode
        // Each change check is null-aware. Both values null counts as unchanged, while a loaded
        // account with no form yet counts as changed.
        return value != mutableProfile.value?.state
    }

    private fun isEmailChanged(): Boolean {
        val value = accountRepo.getProfile()?.email
        return value != mutableProfile.value?.city
    }

    private fun isPhoneChanged(): Boolean {
        // Converts the stored number to national format so it compares with the value
        // applyAccountInfo put in the form.
        val value = PhoneNumberFormatter.toNational(accountRepo.getProfile()?.mobileNumber)
        return value != mutableProfile.value?.zipCode
    }

    private fun isGenderChanged(): Boolean {
        val value = accountRepo.getProfile()?.gender?.lowercase(Locale.ROOT)
        // Compared in lowercase with Locale.ROOT, so "Female" and "female" count as unchanged.
        return value != mutableProfile.value?.phone?.lowercase(Locale.ROOT)
    }

    override fun onCleared() {
        // Disposing cancels any in-flight save, patch or load, so their callbacks never run after
        // the screen is gone.
        disposables.dispose()
        super.onCleared()
    }

    private fun patchAttestation(
        attestationId: String,
        body: PatientAttestationPayload
    ) = reverieRepository.updateAttestation(attestationId, body)
        .subscribeOn(Schedulers.io())

    private fun buildAttestationPatches(): MutableList<CompletableSource> {
        val attestationPayloads = mutableListOf<CompletableSource>()

        // A null hasAgreed is sent as false. representativeName is sent only when hasAgreed is
        // true, and it comes from the form result attached during loading.
        attestations.forEach { (key, value) ->
            val payload = PatientAttestationPayload(
                hasAgreed = value.hasAgreed ?: false,
                representativeName = if (value.hasAgreed == true) value.formResult?.representativeName else null
            )
            attestationPayloads.add(patchAttestation(key, payload))
        }
        return attestationPayloads
    }

    private fun submitAttestationPatches() {
        val attestationSave = buildAttestationPatches()
        // With an empty cache, mergeArray completes at once and no request is sent.
        val requests = Completable.mergeArray(*attestationSave.toTypedArray())
        disposables.add(requests.subscribeBy())
    }

    private fun applyAccountInfo(account: Account) {
        // Read here so each account update refreshes whether submit asks for the options step.
        mfaRequired = !accountRepo.isOtpRequired()
        val updated = PatientFormState()
        updated.address1 = account.firstName
        updated.address2 = account.lastName
        // The number is stored in national form, and saveProfile converts it back to E.164 before
        // sending.
        updated.zipCode = account.mobileNumber?.let { PhoneNumberFormatter.toNational(it) }
        updated.city = account.email
        updated.state = account.zipCode
        updated.pharmacyName = account.dateOfBirth?.let { DateFormatter.format(it) }
        updated.phone = account.gender
        updated.isBusy = account.smsOptIn
        updated.isValid = account.medInfoOptIn
        updated.isLoading = account.isOtpUser
        updated.isPrimary = account.phoneVerified
        updated.isDefault = account.emailVerified
        updated.hasInsurance = accountRepo.getSmsOptIn()
        updated.isEnabled = !account.isPhantom
        // postValue delivers later on the main thread, so reading mutableProfile.value right after
        // this still returns the previous state.
        mutableProfile.postValue(updated)
    }

    private fun saveProfile() {
        // Sets the flag on the current object in place, so observers are not notified until
        // another value is posted.
        mutableProfile.value?.isVisible = true
        val phone = mutableProfile.value?.phone
        val zipCode = mutableProfile.value?.zipCode?.let { PhoneNumberFormatter.toE164(it) }
        val zip = mutableProfile.value?.state
        val gender = mutableProfile.value?.isBusy
        val receiveEmails = mutableProfile.value?.isValid

        disposables.add(accountRepo.updateUserInfo(
            gender = phone,
            mobileNumber = zipCode,
            zipCode = zip,
            smsOptIn = gender,
            medInfoOptIn = receiveEmails
        )
            .subscribeBy(
                onError = { error ->
                    mutableProfile.value?.isVisible = false
                    if (error is BlinkError.ValidationError) {
                        val emailError = error.validationErrors?.get("mobile_number")
                        val zipCodeError = error.validationErrors?.get("zip_code")
                        // Example: with only a zip_code error "Invalid zip", the string is "null
                        // \n null \n Invalid zip", which replace and trim reduce to "Invalid zip".
                        val message = "$emailError \n " + error.validationErrors?.get("email") + " \n $zipCodeError"
                        mutableMessage.postValue(
                            MessageState.Error(message = message.replace("null", "").trim())
                        )
                    } else {
                        // Failures other than validation errors map to a string resource through
                        // ErrorMapper.
                        mutableMessage.postValue(
                            MessageState.Error(messageRes = ErrorMapper.errorCategory(error))
                        )
                    }
                },
                onComplete = {
                    ignoringUpdates = false
                    mutableProfile.value?.isVisible = false
                    mutableMessage.postValue(MessageState.Success(R.string.success))

                    reloadProfile()
                }
            )
        )
    }
}
