/*
 * Owns the lookup form and submits it for verification. init picks the header and mode from the
 * navigation flow, and updateDob turns picker millis into formatted text on the form. submitData
 * reads the form, calls verifyUser and routes the outcome to the navigation flow. The subscription
 * is kept in disposables, which are disposed in onCleared, and no schedulers are applied here.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingPage
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import dates.DateParser
import java.time.LocalDate
import javax.inject.Inject

class RxLookupViewModel @Inject constructor(
  private val onboardingNavigationFlow: OnboardingNavigationFlow,
  private val dateParser: DateParser,
  private val reverieRepository: PrescriptionApi,
  private val tracker: RxLookupTracker,
): ViewModel() {

  private val _rxLookupData: MutableLiveData<RxLookupData> = MutableLiveData()
  val rxLookupData: LiveData<RxLookupData> = _rxLookupData

  /**
   * Holds the parsed date, but submitData sends the formatted text stored in RxLookupData instead.
   */
  private var dob: LocalDate? = null

  private val disposables = CompositeDisposable()

  init {
    // Set synchronously, so the binding has form data as soon as it observes.
    _rxLookupData.value = if (onboardingNavigationFlow.isManual())
      RxLookupData(R.string.rx_lookup_header, true)
    else
      RxLookupData(R.string.rx_lookup_header_pot, false)
  }

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  fun updateDob(millis: Long) {
    dob = dateParser.fromMillis(millis)
    // Setting the text re-runs validation in RxLookupData.
    _rxLookupData.value?.dob = dob?.let { dateParser.format(it) }
  }

  fun submitData() {
    // Both the error and the success callback reset this flag.
    _rxLookupData.value?.isLoading = true
    val lastName = _rxLookupData.value?.lastName
    val dob = _rxLookupData.value?.dob
    val phone = _rxLookupData.value?.phone

    // Null fields are sent as empty strings, and separators are stripped from the phone, so "(555)
    // 123-4567" is sent as "5551234567".
    reverieRepository.verifyUser(
      lastName.orEmpty(),
      dob.orEmpty(),
      PhoneNumberUtils.stripSeparators(phone))
      .subscribeBy(
        onError = {
          _rxLookupData.value?.isLoading = false
          if(it is BlinkError.CommonError){
            // A CommonError with code "409" leads to the landline error and any other CommonError
            // to the rx error; other errors only clear loading and are not routed.
            if(it.blinkCode == "409"){
              goToLandlineError()
            }else{
              goToRxError()
            }
          }
          if(it is BlinkError){
            // The response code is sent as both the status and the code.
            tracker.trackVerifyPatientInfoFailed(
              it.responseCode.toString(),
              it.message.toString(),
              it.responseCode.toString())
          }
        },
        onSuccess = {
          _rxLookupData.value?.isLoading = false
          if (it.result.valid == false) {
            // valid must be exactly false to show the error; a null valid falls through to the
            // checks below.
            goToRxError()
          } else if (it.result.accountExists != null) {
            // An account found for the details goes to sign-in, and the success event is still
            // tracked.
            onboardingNavigationFlow.openSignIn(true)
          } else {
            onboardingNavigationFlow.apply {
              exitToken = it.result.exitToken
              // The phone is stored as typed, with its separators still in place.
              userPhoneNumber = _rxLookupData.value?.phone
              // True only when nextStep is exactly "insurance_request".
              requiresInsurance = it.result.nextStep == "insurance_request"
            }
            goToNext()
          }
          tracker.trackVerifyPatientInfoSuccessful()
        }
      )
      .addTo(disposables)
  }

  /**
   * Moves on from the RX_LOOKUP page.
   */
  private fun goToNext() = onboardingNavigationFlow.moveToNextFragment(OnboardingPage.RX_LOOKUP)

  private fun goToRxError() = onboardingNavigationFlow.showRxError()

  private fun goToLandlineError() = onboardingNavigationFlow.showLandlineError()
}
