/*
 * Declares the operations the prescription feature calls to read and change prescriptions, orders,
 * attestations, system messages, surveys, insurance and payment choices. Most methods return an
 * RxJava Single, which emits one value or an error, or a Completable, which signals only success
 * or failure. Results therefore arrive through subscription rather than as plain return values.
 * Each exit-related call takes an exitToken, which ties prescription lookup, code verification,
 * confirmation and insurance submission to the same token. Three members break this pattern: the
 * receipt download, session clearing and the system-message lookup.
 */
package app.prescriptions.mapping

import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationForm
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.api.VerifyUserResponse
import com.lanrono.blinkandroid.core.reverie.common.ReveriePatientDetailsResponse
import com.lanrono.blinkandroid.core.reverie.common.SystemMessage
import com.lanrono.blinkandroid.core.reverie.common.SystemMessages
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import com.lanrono.blinkandroid.core.reverie.prescriptions.RequestPriceResponse
import com.lanrono.blinkandroid.core.reverie.prescriptions.V3PrescriptionsResponse

import app.order2.FulfillmentOption
import app.profile.PatientProfile
import app.survey.model.PrescriptionSurvey
import payment.PaymentMethod

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call

interface PrescriptionApi {
    fun getPrescriptions(): Single<List<Prescription>>
    fun getPrescriptionsV3(): Single<V3PrescriptionsResponse>
    fun getPrescriptionSurveys(): Single<List<PrescriptionSurvey>>
    fun getSystemMessage(messageId : String): Single<SystemMessage>
    fun getSystemMessages() : Single<SystemMessages>
    fun updatePatientProfile(patientProfile: PatientProfile) : Completable
    fun getPrescriptionsResult(): Single<PrescriptionsResult>
    /**
     * The token is nullable here, while every other exit call requires a non-null one, so
     * implementations must handle a missing token on this lookup.
     */
    fun getExitPrescriptions(exitToken: String?): Single<PrescriptionsResult>
    fun getAuthToken(): Single<String>
    fun verifyUser(lastName: String, dob: String, phone: String): Single<VerifyUserResponse>
    fun verifyExitCode(exitToken: String, codeEntered: String): Completable
    fun confirmExit(exitToken: String): Completable
    /**
     * isGovernment is a nullable Boolean, so the plan type can be left unknown while every other
     * insurance field is a required string.
     */
    fun submitInsurance(exitToken: String, isGovernment: Boolean?, planName: String, memberId: String, rxBin: String, rxPcn: String, rxGroup: String): Completable
    fun getPatientDetails(accountId: String): Single<ReveriePatientDetailsResponse>
    fun getPatientProfile(): Single<PatientProfile>
    fun getPendingAttestations(): Single<PatientAttestations>
    fun getAllAttestations(): Single<PatientAttestations>
    fun getOrderAttestations(orderId: String): Single<PatientAttestations>
    fun getAuthorizationForm(path: String): Single<PatientAuthorizationForm>
    fun updateAttestation(attestationId: String, payload: PatientAttestationPayload): Completable
    fun submitAttestations(payload: PatientAttestationPayloads): Completable
    fun submitAttestation(attestationPayload: PatientAttestationPayload): Completable
    fun dismissMessage(messageId: String): Completable
    fun getOrders(): Single<List<ReverieOrder>>
    fun getOrder(): Single<ReverieOrder>
    fun submitMedicationNote(medNameId: String, date: String, code: String, content: String): Completable
    /**
     * Quantity is a Double, so fractional amounts can be passed.
     */
    fun updateQuantity(medNameId: String, quantity: Double): Completable
    fun getFulfillmentOptions(orderId: String): Single<List<FulfillmentOption>>
    fun selectFulfillmentOption(orderId: String, fulfillmentOption: FulfillmentOption) : Completable
    fun getPaymentToken(): Single<String>
    /**
     * Expiry month and year arrive as strings, so any numeric formatting is the caller's
     * responsibility.
     */
    fun getPaymentOptions(tokenId: String, brand: String, last4: String, expMonth: String, expYear: String, owningPartner: String, paymentGroupId: String): Single<List<PaymentMethod>>
    fun selectPrice(orderId: String, itemId: String, selectedPriceId: Int): Single<ReverieOrder>

    fun removeItemFromOrder(orderId: String , itemId: String) : Completable
    fun addPrescriptionToOrder(orderId: String, prescription: Prescription): Single<ReverieOrder>
    fun cancelOrderItem(orderId: String, itemId: String): Completable
    /**
     * Returns a Retrofit Call instead of an Rx type. The caller must execute or enqueue it, then
     * close the ResponseBody after reading the receipt bytes.
     */
    fun downloadOrderReceipt(orderId: String): Call<ResponseBody>
    fun fillTemplateField(templateId: String, id: String, value: String): Completable
    fun finishOnboarding(): Completable
    /**
     * Returns nothing and is not wrapped in a Completable, so callers get no completion or error
     * signal.
     */
    fun clearSession()
    /**
     * Answers directly rather than through a Single, and the result is nullable, so callers must
     * handle a missing system message.
     */
    fun getSystemMessageInfo(): ReverieViewState.SystemMessageState?
    fun submitSurvey(prescriptionSurvey: PrescriptionSurvey): Completable

    fun getRequestedPrice(rxOsOrderId: String): Single<RequestPriceResponse>

    fun hasPendingReview() : Single<Boolean>
}
