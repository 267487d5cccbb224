/*
 * Wraps the prescription backend behind the PrescriptionApi interface by delegating to ReverieApi,
 * OrderApi, AccountService and PaymentMethodService, mostly returning RxJava Single or Completable
 * values. Patient-scoped calls look up the patient id from the account profile when the method is
 * called. Successful loads write into two stores: prescriptions go to the cart store, and surveys
 * and survey response ids go to checkout state. The checkout calls read the order id, items,
 * eligibility and shipping info back from checkout state, so that state must be filled before
 * submitAttestations or finishOnboarding is called.
 */
package app.prescriptions.mapping

import app.account.AccountService
import app.account.PaymentMethodService
import app.api.OrderApi
import app.api.ReverieApi
import app.loading.LoadingIndicator
import app.network.result.unwrapOrThrow
import app.order2.FulfillmentOption
import app.order2.mapper.FulfillmentOptionMapper
import app.profile.PatientProfile
import app.survey.model.PrescriptionSurvey
import app.survey.model.SurveyElement
import com.lanrono.blinkandroid.core.reverie.api.CancelTaltaZoBody
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationForm
import com.lanrono.blinkandroid.core.reverie.api.RequestPriceBody
import com.lanrono.blinkandroid.core.reverie.api.ReverieAddItem
import com.lanrono.blinkandroid.core.reverie.api.ReverieTaltaZoDelayRequestBody
import com.lanrono.blinkandroid.core.reverie.api.ReverieTaltaZoRequestBody
import com.lanrono.blinkandroid.core.reverie.api.ReverieDelayReason
import com.lanrono.blinkandroid.core.reverie.api.ReverieItem
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.api.SpecialInstructionsPayload
import com.lanrono.blinkandroid.core.reverie.api.UpdatePriceRequest
import com.lanrono.blinkandroid.core.reverie.api.VerifyCodeBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyInsuranceBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyUserBody
import com.lanrono.blinkandroid.core.reverie.api.VerifyUserResponse
import com.lanrono.blinkandroid.core.reverie.common.ReveriePatientDetailsResponse
import com.lanrono.blinkandroid.core.reverie.common.SetFulfillmentOptionBody
import com.lanrono.blinkandroid.core.reverie.common.SystemMessage
import com.lanrono.blinkandroid.core.reverie.common.SystemMessages
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import com.lanrono.blinkandroid.core.reverie.prescriptions.RequestPriceResponse
import com.lanrono.blinkandroid.core.reverie.prescriptions.V3PrescriptionsResponse
import com.lanrono.blinkandroid.cvo.core.InvalidSurveyQuestionTypeException
import com.lanrono.blinkandroid.cvo.core.survey.SurveysResponse
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyQuestionRequest
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyRequest
import com.lanrono.blinkandroid.cvo.core.survey.UpdateSurveyResponse
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.squareup.moshi.JsonDataException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import payment.PaymentMethod
import retrofit2.Call

/**
 * reverieDataStore holds prescriptions, system messages and the cached order. checkoutDataStore
 * holds the checkout order id, order items, eligibility map, shipping info, surveys and survey
 * response ids.
 */
class ReverieRepositoryImpl(
    private val accountRepository: AccountService,
    private val reverieDataStore: CartManager,
    private val apiService: ReverieApi,
    private val checkoutDataStore: CheckoutState,
    private val paymentRepository: PaymentMethodService,
    private val orderApiService: OrderApi,
    private val surveyProcessor: SurveyConverter,
) : PrescriptionApi {

    /**
     * observeOn(io) only moves downstream delivery onto the io scheduler; where the profile
     * request itself runs is up to AccountService.
     */
    override fun getPatientProfile(): Single<PatientProfile> =
        accountRepository.getPatientProfile()
            .observeOn(Schedulers.io())

    /**
     * Wraps the update Single so callers only learn completion or error; the updated profile value
     * is dropped.
     */
    override fun updatePatientProfile(patientProfile: PatientProfile): Completable =
        Completable.fromSingle(accountRepository.updatePatientProfile(patientProfile))
            .observeOn(Schedulers.io())

    /**
     * The loading indicator is shown as soon as this method is called, before anyone subscribes.
     * subscribeOn runs the request itself on the io scheduler.
     */
    override fun getPatientDetails(accountId: String): Single<ReveriePatientDetailsResponse> {
        LoadingIndicator.show()
        return apiService.getPatientDetails(accountId)
            .subscribeOn(Schedulers.io())
    }

    override fun getOrderAttestations(orderId: String): Single<PatientAttestations> =
        apiService.getOrderAttestations(orderId)

    override fun getAllAttestations(): Single<PatientAttestations> =
        apiService.patientAttestations()
            .observeOn(Schedulers.io())

    override fun getAuthorizationForm(path: String): Single<PatientAuthorizationForm> =
        apiService.getAuthorizationForm(path)

    /**
     * requirePatientId runs while the chain is built, so a missing profile throws
     * IllegalStateException from this call rather than arriving as an Rx error.
     */
    override fun getOrders(): Single<List<ReverieOrder>> =
        apiService.getPatientOrders(requirePatientId())
            .observeOn(Schedulers.io())

    override fun cancelOrderItem(orderId: String, itemId: String): Completable =
        apiService.cancelOrder(orderId, itemId)
            .observeOn(Schedulers.io())

    /**
     * On success the prescriptions are written to the cart store before the unchanged result
     * reaches the subscriber. A null exitToken is passed through as is.
     */
    override fun getExitPrescriptions(exitToken: String?): Single<PrescriptionsResult> =
        apiService.getSplashCopy(exitToken)
            .observeOn(Schedulers.io())
            .doOnSuccess(::storeSplashPrescriptions)
            .map(::identitySplashPrescriptions)

    /**
     * Unwraps the response envelope so subscribers receive only its systemMessages field.
     */
    override fun getSystemMessages(): Single<SystemMessages> =
        apiService.systemMessages(requirePatientId())
            .observeOn(Schedulers.io())
            .map { it.systemMessages }

    /**
     * The local removal happens at call time, even if the returned Completable is never subscribed
     * or the server call fails.
     */
    override fun dismissMessage(messageId: String): Completable {
        reverieDataStore.removeMessage(messageId)
        return apiService.dismissSystemMessage(messageId)
            .observeOn(Schedulers.io())
    }

    /**
     * Synchronous read from the cart store; returns null when it holds no ready message.
     */
    override fun getSystemMessageInfo(): ReverieViewState.SystemMessageState? = reverieDataStore.findReadyMessage()

    /**
     * Both token getters unwrap result.token from an identify call and differ only in the endpoint
     * they hit.
     */
    override fun getAuthToken(): Single<String> =
        apiService.identifyChatUser()
            .observeOn(Schedulers.io())
            .map { it.result.token }

    override fun getPaymentToken(): Single<String> =
        apiService.identifyLiveUser()
            .observeOn(Schedulers.io())
            .map { it.result.token }

    /**
     * Emits only the list and caches it. getPrescriptionsResult keeps the whole result and caches
     * the same list, so either call refreshes the cart store.
     */
    override fun getPrescriptions(): Single<List<Prescription>> =
        loadPrescriptionsFromNetwork(requirePatientId())
            .map { it.prescriptions }
            .doOnSuccess(::storePrescriptions)

    override fun getPrescriptionsResult(): Single<PrescriptionsResult> =
        loadPrescriptionsFromNetwork(requirePatientId())
            .doOnSuccess(::storeLoadedPrescriptions)
            .map(::identityPrescriptions)

    /**
     * Return their argument unchanged and serve as the map step of the result pipelines.
     */
    private fun identityPrescriptions(value: PrescriptionsResult): PrescriptionsResult = value

    private fun identitySplashPrescriptions(value: PrescriptionsResult): PrescriptionsResult = value

    /**
     * Shared by both prescription loaders. subscribeOn puts the request on io, and since no
     * observeOn follows, the store writes run on whichever thread emits.
     */
    private fun loadPrescriptionsFromNetwork(patientId: String): Single<PrescriptionsResult> =
        apiService.loadPrescriptions(patientId)
            .subscribeOn(Schedulers.io())

    private fun storePrescriptions(prescriptions: List<Prescription>) {
        reverieDataStore.setPrescriptions(prescriptions)
    }

    private fun storeSplashPrescriptions(result: PrescriptionsResult) {
        reverieDataStore.setPrescriptions(result.prescriptions)
    }

    private fun storeLoadedPrescriptions(result: PrescriptionsResult) {
        reverieDataStore.setPrescriptions(result.prescriptions)
    }

    /**
     * Asks the server to issue a verification code for this exit token; verifyExitCode then checks
     * the entered code against the same token.
     */
    override fun confirmExit(exitToken: String): Completable =
        apiService
            .getVerificationCode(exitToken)
            .observeOn(Schedulers.io())

    override fun verifyExitCode(exitToken: String, codeEntered: String): Completable =
        apiService
            .verifyCode(VerifyCodeBody(exitToken, codeEntered))
            .observeOn(Schedulers.io())

    /**
     * The body takes dob first, then lastName, then phone, which differs from this method's
     * parameter order.
     */
    override fun verifyUser(lastName: String, dob: String, phone: String): Single<VerifyUserResponse> =
        apiService
            .verifyUser(VerifyUserBody(dob, lastName, phone))
            .observeOn(Schedulers.io())

    /**
     * Pairs the patient id from the profile with the given order id; without a profile this throws
     * synchronously.
     */
    override fun getRequestedPrice(rxOsOrderId: String): Single<RequestPriceResponse> {
        val body = RequestPriceBody(requirePatientId(), rxOsOrderId)
        return apiService
            .requestPrice(body)
            .observeOn(Schedulers.io())
    }

    /**
     * Resolves the id fresh on every call from AccountService's profile; a null profile or id
     * throws IllegalStateException.
     */
    private fun requirePatientId(): String = accountRepository.getProfile()?.id
        ?: throw IllegalStateException("User account required")

    override fun getOrder(): Single<ReverieOrder> {
        return apiService
            .getOrCreateOrder(requirePatientId())
            .observeOn(Schedulers.io())
    }

    /**
     * Only selectedPriceId travels in the body; the order and item ids go in the path, and the
     * updated order is emitted.
     */
    override fun selectPrice(orderId: String, itemId: String, selectedPriceId: Int): Single<ReverieOrder> {
        val body = UpdatePriceRequest(selectedPriceId)
        return apiService
            .updatePrice(orderId, itemId, body)
            .observeOn(Schedulers.io())
    }

    /**
     * Error hook of submitOrder; it hides the loading indicator so a failed submit does not leave
     * it on screen.
     */
    private fun onOrderSubmitError(t: Throwable) {
        LoadingIndicator.hide()
    }

    /**
     * Success hook of submitOrder: copies the pending charge into the cached order, does nothing
     * if no order is cached, then hides the indicator.
     */
    private fun onOrderSubmitted(store: ReverieRepositoryImpl, order: ReverieOrder) {
        store.reverieDataStore.order?.pendingCharge = order.pendingCharge
        LoadingIndicator.hide()
    }

    /**
     * After the server call completes, prescriptions are reloaded and cached so the cart store
     * reflects the new quantity. getPrescriptions() is built right away, so the patient id is
     * resolved at call time, and ignoreElement drops the reloaded list.
     */
    override fun updateQuantity(medNameId: String, quantity: Double): Completable {
        val body = CancelTaltaZoBody(
            medNameId = medNameId,
            quantity = quantity
        )

        return apiService
            .cancelTaltaZo(requirePatientId(), body)
            .observeOn(Schedulers.io())
            .andThen(getPrescriptions())
            .ignoreElement()
    }

    override fun submitMedicationNote(
        medNameId: String,
        date: String,
        code: String,
        content: String
    ): Completable {
        // date becomes expectedDate, and code and content form the delay reason.
        val body = buildTaltaZoDelayBody(date, code, content)
        return apiService
            .delayTaltaZo(requirePatientId(), medNameId, body)
            .observeOn(Schedulers.io())
    }

    override fun removeItemFromOrder(orderId: String, itemId: String): Completable =
        apiService
            .removeItem(orderId, itemId)
            .observeOn(Schedulers.io())

    /**
     * Converts the raw options through FulfillmentOptionMapper on the io thread before emitting
     * them.
     */
    override fun getFulfillmentOptions(orderId: String): Single<List<FulfillmentOption>> =
        apiService
            .loadFulfillmentOptions(orderId)
            .observeOn(Schedulers.io())
            .map(FulfillmentOptionMapper::toFulfillmentOptions)

    override fun selectFulfillmentOption(orderId: String, fulfillmentOption: FulfillmentOption): Completable {
        // A required signature forces signatureOptedIn to true; otherwise the user's choice is
        // sent. For example, required=false and selected=false sends false, while required=true
        // sends true whatever was selected.
        val payload = SetFulfillmentOptionBody(
            id = fulfillmentOption.id,
            selectedFulfillmentOption = fulfillmentOption.fulfillmentOptionType.value,
            signatureOptedIn = if (fulfillmentOption.signatureRequired) true else fulfillmentOption.signatureOptionSelected
        )
        return apiService
            .setFulfillmentOption(orderId, payload)
            .observeOn(Schedulers.io())
    }

    override fun clearSession() {
    }

    /**
     * Sends one answer for question id in the given template, scoped to the current patient.
     */
    override fun fillTemplateField(templateId: String, id: String, value: String): Completable {
        return apiService
            .updateSurveyQuestion(requirePatientId(), templateId, id, UpdateSurveyQuestionRequest(value))
            .observeOn(Schedulers.io())
    }

    /**
     * code passes through ReverieDelayReason.normalizeCode before being paired with content;
     * either may be null here.
     */
    private fun buildTaltaZoDelayBody(date: String, code: String?, content: String?): ReverieTaltaZoDelayRequestBody =
        ReverieTaltaZoDelayRequestBody(
            expectedDate = date,
            reason = ReverieDelayReason(ReverieDelayReason.normalizeCode(code), content)
        )

    /**
     * These attestation calls return the api's Rx type as is, without the io scheduler switch used
     * elsewhere.
     */
    override fun updateAttestation(attestationId: String, payload: PatientAttestationPayload) =
        apiService.updateAttestation(attestationId, payload)

    /**
     * Unwraps the single message from the response envelope.
     */
    override fun getSystemMessage(messageId: String): Single<SystemMessage> =
        apiService.requestRx(messageId)
            .observeOn(Schedulers.io())
            .map { it.systemMessage }

    override fun getPendingAttestations(): Single<PatientAttestations> = apiService.pendingAttestations()

    override fun submitAttestation(attestationPayload: PatientAttestationPayload): Completable =
        apiService.submitAttestation(attestationPayload)
    /**
     * Emits true when the order list from OrderApi is non-empty and false when it is empty. An
     * error from unwrapOrThrow or a non-list payload fails the Single instead.
     */
    override fun hasPendingReview(): Single<Boolean> =
        orderApiService
            .getOrders()
            .observeOn(Schedulers.io())
            .map(::unwrapList)
            .map(::hasItems)

    /**
     * Returns an unexecuted Retrofit Call; the caller must execute or enqueue it and close the
     * response body.
     */
    override fun downloadOrderReceipt(orderId: String): Call<ResponseBody> {
        return apiService.downloadOrderReceipt(orderId)
    }

    private fun hasItems(items: List<*>): Boolean =
        items.isNotEmpty()

    /**
     * The cast throws ClassCastException when the unwrapped payload is not a List, which fails the
     * stream inside map.
     */
    private fun unwrapList(response: GenericApiResponse<*>): List<*> =
        response.unwrapOrThrow() as List<*>

    /**
     * The request is built eagerly from the survey's current answers. On success the server's
     * surveyResponseId is recorded in checkout state under the survey id, and the response is then
     * discarded.
     */
    override fun submitSurvey(prescriptionSurvey: PrescriptionSurvey): Completable {
        val request: UpdateSurveyRequest = buildSurveyRequest(prescriptionSurvey)

        return apiService
            .updateSurveyResponse(requirePatientId(), prescriptionSurvey.id, request)
            .observeOn(Schedulers.io())
            .doOnSuccess { response ->
                onSurveyUpdated(this, prescriptionSurvey, response)
            }
            .ignoreElement()
    }

    /**
     * Walks the top-level questions in order, so the output is a depth-first preorder. Example:
     * A="yes" with children B=null and C="x", followed by D=null, yields [A, C], and B's own
     * children are never visited.
     */
    private fun buildSurveyRequest(survey: PrescriptionSurvey): UpdateSurveyRequest {
        val rootQuestions = mutableListOf<UpdateSurveyQuestionRequest>()
        survey.questions.forEach { question ->
            flattenSurveyQuestions(question, rootQuestions)
        }
        return UpdateSurveyRequest(rootQuestions)
    }

    // Only answered questions are sent; their children are visited only when the parent has a value.
    private fun flattenSurveyQuestions(
        question: SurveyElement.SurveyQuestion,
        output: MutableList<UpdateSurveyQuestionRequest>
    ) {
        val value = question.value
        if (value != null) {
            // Each entry carries only its value and questionId, so the server receives a flat list
            // with no parent links.
            output.add(UpdateSurveyQuestionRequest(value = value, questionId = question.id))

            question.children?.forEach { child ->
                flattenSurveyQuestions(child, output)
            }
        }
    }

    private fun onSurveyUpdated(
        store: ReverieRepositoryImpl,
        survey: PrescriptionSurvey,
        response: UpdateSurveyResponse
    ) {
        store.checkoutDataStore.recordSurveyResponse(survey.id, response.surveyResponseId)
    }

    override fun submitInsurance(
        exitToken: String,
        isGovernment: Boolean?,
        planName: String,
        memberId: String,
        rxBin: String,
        rxPcn: String,
        rxGroup: String
    ): Completable {
        // A null or false isGovernment both give "commercial"; only true gives "government". The
        // fields are passed positionally in this order.
        val request = VerifyInsuranceBody(
            if (isGovernment == true) "government" else "commercial",
            planName.orEmpty(),
            memberId.orEmpty(),
            rxBin.orEmpty(),
            rxPcn.orEmpty(),
            rxGroup.orEmpty()
        )
        return apiService
            .verifyInsurance(exitToken, request)
            .observeOn(Schedulers.io())
    }

    override fun submitAttestations(payload: PatientAttestationPayloads): Completable {
        // The order id is read when this method is called, not on subscribe.
        val orderId = checkoutDataStore.requiredOrderId
        // Only items whose prescription id is a key in the eligibility map take part. If
        // orderItems is null, nothing is sent and the result completes at once. An empty filtered
        // list still submits the order, because the preceding step completes immediately.
        val orderCompletions = checkoutDataStore.orderItems
            ?.filter { checkoutDataStore.eligibility.containsKey(it.detail.rxOsPrescriptionId) }
            ?.let { filteredItems ->
                enableTaltaZoForItems(filteredItems, orderId)
                    .andThen(submitOrder(payload, orderId).ignoreElement())
            }
        return orderCompletions ?: Completable.complete()
    }

    /**
     * The loading indicator is hidden on both the success path and the error path.
     */
    private fun submitOrder(payloads: PatientAttestationPayloads, orderId: String): Single<ReverieOrder> =
        apiService
            .submitOrder(payloads, orderId)
            .observeOn(Schedulers.io())
            .doOnSuccess { order -> onOrderSubmitted(this, order) }
            .doOnError { onOrderSubmitError(it) }

    // Items explicitly marked as not eligible get auto-refill turned off.
    private fun enableTaltaZoForItems(items: List<ReverieItem>, orderId: String): Completable {
        // Items whose eligibility is true or absent produce no request; when none remain, merging
        // the empty list completes immediately.
        if (items.isEmpty()) return Completable.complete()

        val eligibilityMap = checkoutDataStore.eligibility
        val ineligibleItems = items.filter { item ->
            eligibilityMap[item.detail.rxOsPrescriptionId] == false
        }
        val taltaZoRequests = ineligibleItems.map { item ->
            setTaltaZo(orderId, item.id, false).ignoreElement()
        }

        // merge subscribes to all requests at once, so they run concurrently. The first failure
        // fails the whole Completable, and the chained submitOrder does not run.
        return Completable.merge(taltaZoRequests)
    }

    /**
     * fromBoolean converts the flag to the request body; the updated order is emitted but callers
     * here discard it.
     */
    private fun setTaltaZo(orderId: String, itemId: String, optIn: Boolean): Single<ReverieOrder> =
        apiService
            .setReverieTaltaZo(orderId, itemId, ReverieTaltaZoRequestBody.fromBoolean(optIn))
            .observeOn(Schedulers.io())

    override fun finishOnboarding(): Completable {
        // Requires stored shipping info with a home address and special instructions; if any of
        // these is missing, the !! throws NullPointerException synchronously before any request is
        // made.
        val orderId = checkoutDataStore.requiredOrderId
        val instructions = checkoutDataStore.shippingInfo?.homeAddress?.specialInstructions
        val body = SpecialInstructionsPayload(instructions!!)
        return apiService
            .connectSpecialInstructions(orderId, body)
            .observeOn(Schedulers.io())
    }

    /**
     * Error mapping sits before map, so a JsonDataException from parsing becomes
     * InvalidSurveyQuestionTypeException. The converted surveys are then stored in checkout state.
     */
    override fun getPrescriptionSurveys(): Single<List<PrescriptionSurvey>> =
        apiService
            .getSurveys(requirePatientId())
            .observeOn(Schedulers.io())
            .onErrorResumeNext { throwable -> mapSurveyError(throwable) }
            .map { mapSurveysResponse(this, it) }
            .doOnSuccess { storeSurveys(this, it) }

    override fun addPrescriptionToOrder(
        orderId: String,
        prescription: Prescription
    ): Single<ReverieOrder> {
        val selectedPurchaseKey = prescription.rxosPrescriptionId
        // A selected purchase option and its key are both required, and either being null throws
        // RuntimeException synchronously. surveyId is null when no response was recorded for this
        // prescription.
        val pricingOption = prescription.selectedPurchaseOption ?: throw RuntimeException("No price selected")
        val selectedPriceKey = pricingOption.key ?: throw RuntimeException("No price selected")
        val surveyId = checkoutDataStore.surveyResponses?.get(prescription.rxosPrescriptionId)
        val req =
            ReverieAddItem(
                selectedPurchaseKey,
                selectedPriceKey,
                surveyId
            )
        return apiService
            .addMedication(orderId, req)
            .observeOn(Schedulers.io())
    }

    /**
     * Only subscribeOn is used, so the store write in doOnSuccess runs on the io thread that
     * delivered the response.
     */
    override fun getPrescriptionsV3(): Single<V3PrescriptionsResponse> =
        apiService
            .prescriptionsV3(requirePatientId())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { setPrescriptionsV3(this, it) }

    private fun setPrescriptionsV3(repo: ReverieRepositoryImpl, response: V3PrescriptionsResponse) {
        repo.reverieDataStore.orderId = response.disclaimer
        repo.reverieDataStore.setPrescriptions(response.prescriptions)
    }

    /**
     * Only JsonDataException is replaced; every other error is re-emitted unchanged.
     */
    private fun onSurveyError(error: Throwable): Single<SurveysResponse> {
        val issueFacets = if (error is JsonDataException) InvalidSurveyQuestionTypeException() else error
        return Single.error(issueFacets)
    }

    private fun mapSurveysResponse(
        store: ReverieRepositoryImpl,
        response: SurveysResponse,
    ): List<PrescriptionSurvey> = store.surveyProcessor.convertResponse(response)

    private fun storeSurveys(
        store: ReverieRepositoryImpl,
        surveys: List<PrescriptionSurvey>,
    ) {
        // toMutableList stores a new list, so later edits to checkout state do not change the list
        // that was emitted.
        store.checkoutDataStore.surveys = surveys.toMutableList()
    }

    /**
     * Delegates adding the Stripe card to the payment service and returns its method list
     * unchanged, with no scheduler switch.
     */
    override fun getPaymentOptions(
        tokenId: String,
        brand: String,
        last4: String,
        expMonth: String,
        expYear: String,
        owningPartner: String,
        paymentGroupId: String,
    ): Single<List<PaymentMethod>> =
        paymentRepository.addStripeCard(
            tokenId,
            brand,
            last4,
            expMonth,
            expYear,
            owningPartner,
            paymentGroupId
        )

    /**
     * Thin wrapper used by the onErrorResumeNext step in getPrescriptionSurveys.
     */
    private fun mapSurveyError(error: Throwable): Single<SurveysResponse> =
        onSurveyError(error)
}
