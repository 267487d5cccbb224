/*
 * Turns finished checkout steps and edit requests into NavDirections emitted on one LiveData that
 * the activity observes. Forward moves are chosen per CheckoutFragment, and the update methods
 * open detours from order summary. wasFromOrderSummary lets a detour through fulfillment options
 * come back with the go-back action instead of the forward one. Some methods use postValue, which
 * can be called off the main thread and delivers later; others assign value, which needs the main
 * thread and dispatches at once.
 */
package com.lanrono.blinkandroid.reverie.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsFragmentDirections
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormFragmentDirections
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryFragmentDirections
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyFragmentDirections
import com.lanrono.blinkandroid.reverie.deliveryaddress.AddressVerificationFragmentDirections
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressFragmentDirections

import app.prescriptions.mapping.CheckoutState

import androidx.navigation.NavDirections

class ReverieCheckoutNavigationFlow(
    private val reverieCheckoutDataStore: CheckoutState
) {
    /**
     * Set by updateAddress and updateFulfillmentMethod, and cleared only when fulfillment
     * completes. For example, an address edit from the summary passes DELIVERY, then fulfillment,
     * then back to the summary through the go-back action.
     */
    var wasFromOrderSummary: Boolean = false

    /**
     * The when is used as an expression, so any new CheckoutFragment constant needs a branch here;
     * DELIVERY and DELIVERY_VERIFY both lead to fulfillment options.
     */
    fun moveToNextFragmentFrom(currentFragmentEnum: CheckoutFragment) {
        fragmentLiveData.postValue(when (currentFragmentEnum) {
            // isShipping is true only when no prescription is flagged; if a single prescription is
            // flagged, it is false.
            CheckoutFragment.MEDICAL_FORM ->
                MedicalFormFragmentDirections.actionMedicalFormFragmentToDeliveryAddressFragment()
                    .setIsShipping(!reverieCheckoutDataStore.anyPrescriptionFlagged())
            CheckoutFragment.DELIVERY_VERIFY -> AddressVerificationFragmentDirections.actionAddressVerificationFragmentToFulfillmentOptionsFragment()
            CheckoutFragment.DELIVERY -> DeliveryAddressFragmentDirections.actionDeliveryAddressFragmentToFulfillmentOptionsFragment()
            CheckoutFragment.FULFILLMENT_OPTIONS -> goToOrderSummaryFromFulfillment()
            CheckoutFragment.SURVEY_FRAGMENT -> SurveyFragmentDirections.actionSurveyFragmentToOrderSummaryFragment()
            CheckoutFragment.ORDER_SUMMARY -> OrderSummaryFragmentDirections.actionOrderSummaryFragmentToOrderConfirmationFragment()
            // Confirmation has no next screen, so it emits the marker that makes the activity
            // finish.
            CheckoutFragment.ORDER_CONFIRMATION -> FinishCheckoutNavDirection()
        })
    }

    fun verifyAddress() {
        fragmentLiveData.postValue(DeliveryAddressFragmentDirections.actionDeliveryAddressFragmentToAddressVerificationFragment())
    }

    fun goToNextSurvey(surveyId: String) {
        // Survey moves to itself with the next id and dispatches synchronously.
        fragmentLiveData.value = SurveyFragmentDirections.actionSurveyFragmentSelf().setNextSurveyId(surveyId)
    }

    fun goToSurveysFromFulfillment() {
        fragmentLiveData.postValue(FulfillmentOptionsFragmentDirections.actionFulfillmentOptionsFragmentToSurveyFragment())
    }

    fun returnToSummaryFromProfile() {
        fragmentLiveData.postValue(MedicalFormFragmentDirections.actionMedicalFormFragmentToOrderSummaryFragment())
    }

    fun returnToOrderSummaryFromSurvey() {
        fragmentLiveData.value = SurveyFragmentDirections.actionGoBackToOrderSummaryFragment()
    }

    fun updateSurvey(surveyId: String) {
        // isFromOrderSummary tells the survey screen it was opened for an edit from the summary.
        fragmentLiveData.value = OrderSummaryFragmentDirections.actionOrderSummaryFragmentToSurveyFragment()
            .setNextSurveyId(surveyId).setIsFromOrderSummary(true)
    }

    fun updateProfile() {
        fragmentLiveData.value =
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToMedicalFormFragment()
                .setNextDestination("orderSummaryFragment")
    }

    fun updateAddress() {
        wasFromOrderSummary = true
        fragmentLiveData.value =
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToDeliveryAddressFragment()
                .setIsShipping(!reverieCheckoutDataStore.anyPrescriptionFlagged())
    }

    fun updateFulfillmentMethod() {
        wasFromOrderSummary = true
        fragmentLiveData.value = OrderSummaryFragmentDirections.actionOrderSummaryFragmentToFulfillmentOptionsFragment()
    }

    /**
     * Clearing the flag here means a later forward pass through fulfillment uses the normal action
     * again.
     */
    private fun goToOrderSummaryFromFulfillment() = if (wasFromOrderSummary) {
        wasFromOrderSummary = false
        FulfillmentOptionsFragmentDirections.actionGoBackToOrderSummaryFragment()
    } else {
        FulfillmentOptionsFragmentDirections.actionFulfillmentOptionsFragmentToOrderSummaryFragment()
    }


    /**
     * A var so reset can replace it; it holds no value until the first emission.
     */
    private var fragmentLiveData = MutableLiveData<NavDirections>()

    fun observeNavDirections(): LiveData<NavDirections> = fragmentLiveData

    fun reset() {
        // Observers of the old instance stop receiving, so observeNavDirections must be called
        // again after reset.
        fragmentLiveData = MutableLiveData()
    }
}
