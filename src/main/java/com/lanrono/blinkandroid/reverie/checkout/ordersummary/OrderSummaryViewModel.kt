/*
 * Drives the order-summary checkout screen: it loads data, rebuilds a flat list of screen items,
 * and runs the signature and purchase requests. fetchData loads the order, then the attestations
 * and payment methods. Each arrival, and each toggle or saved signature, rebuilds the whole list
 * through createOrderSummaryList and posts it as Success. Purchase is allowed only when terms,
 * payment, signature and a selected fulfillment option are all in place. The signature runs
 * credentials, upload, then persist; the purchase runs finishOnboarding, then submitAttestations,
 * then navigation. errorType remembers which step failed so attemptErrorRecovery can rerun it.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountService
import app.account.PaymentMethodService
import analytics.AnalyticsTracker
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.core.reverie.prescriptions.IneligibilityReason
import com.lanrono.blinkandroid.core.reverie.prescriptions.SpecialPricing
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.cvo.network.account.PersistSignatureRequest
import com.lanrono.blinkandroid.cvo.network.account.SignatureUploadCredentialsResponse
import com.lanrono.blinkandroid.reverie.checkout.CheckoutFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.ErrorType.CARD_ERROR
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.ErrorType.PURCHASE_ERROR
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.ErrorType.SIGNATURE_ERROR
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.ErrorType.TERMS_ERROR
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem.TaltaZoDisclaimer
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem.PatientInfoItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem.SignatureAttestation
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem.SignatureAttestationType
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.CaptureCardButtonClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.DeliveryAddressClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnTaltaZoCtaClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnTaltaZoToggle
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnCardValidationChange
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnIneligibleMoreInfoClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnSurveyItemClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnTermsAccepted
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.OnTermsClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.PatientInfoClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.PaymentItemClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.SaveSignatureClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.SignatureContinuePurchaseClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.SignatureFocused
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.SignatureSigned
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction.SwitchFulfillmentTypeClicked
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewState.Error
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewState.Loading
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewState.Success
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import app.ui.ext2.formatCurrency
import app.pharmacy.FulfillmentOptionType
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import logging.AppLogger
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import app.pricing.ActionType
import io.reactivex.schedulers.Schedulers
import payment.selector.OwningPartnerFilter
import payment.selector.PartnerConfig
import selector.toFilter
import app.validation.PharmacyTypeResolver.resolveType
import app.util.AddressFormatter
import app.util.CardBrandIcons
import app.util.SingleLiveEvent
import app.validation.PharmacyTypeResolver

/**
 * Keeps screen state in private fields and exposes it through read-only LiveData getters.
 * checkoutDataStore is shared checkout state that this class both reads and writes (payment,
 * order, delivery signature, eligibility), so other screens may see those changes.
 */
internal class OrderSummaryViewModel(
        context: Application,
        private val repository: PrescriptionApi,
        private val checkoutDataStore: CheckoutState,
        private val checkoutNavigationFlow: ReverieCheckoutNavigationFlow,
        private val pricesUseCase: ReverieCheckoutPricesUseCase,
        private val tracker: OrderSummaryTracker,
        private val paymentRepo: PaymentMethodService,
        private val trackingUtils: AnalyticsTracker,
        private val accountRepo: AccountService
) : AndroidViewModel(context) {

    /**
     * Set only after every external form has loaded; while null, no attestation section is shown.
     */
    private var patientAttestations: PatientAttestations? = null
    private var isAttestationRequired = false
    /**
     * termsAccepted, paymentAvailable and signatureSaved are the three flags combined by
     * checkCanPurchase; the first two are recomputed on each list rebuild, and signatureSaved is
     * only ever set to true here.
     */
    private var termsAccepted = false
    private var paymentAvailable = false
    private var signatureSaved = false
    /**
     * Resolved in getPaymentMethods; null before that, which gives the default filter, and
     * addSignatureSection falls back to BlinkConfig.
     */
    private var owningPartner: PartnerConfig? = null
    private val orderSummaryState = MutableLiveData<OrderSummaryViewState>()
    private val canPurchase = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    private val attestation = SingleLiveEvent<Attestation>()
    private val openCardScan = SingleLiveEvent<Unit>()
    private val openCardUpdate = SingleLiveEvent<OwningPartnerFilter>()
    private val cardEntryError = SingleLiveEvent<Unit>()
    private val purchaseCost = MutableLiveData<String>()
    /**
     * Keyed by attestation id, so a later update for the same id replaces the earlier entry; it
     * holds the user's current agree/disagree choices.
     */
    private val attestationCheckedMap = HashMap<String, Attestation>()
    /**
     * The signature file, copy and attestations are kept so a SIGNATURE_ERROR retry can rerun the
     * same save.
     */
    private var signatureFile: File? = null
    private var signatureCopy: String? = null
    private var signatureAttestations: List<SignatureAttestation> = listOf()
    /**
     * Last failing step; attemptErrorRecovery reads it to pick what to retry.
     */
    private var errorType: ErrorType? = null
    var fetchDataError = SingleLiveEvent<Boolean>()
    private val openSpecialPricing = SingleLiveEvent<Triple<String, String, SpecialPricing>>()
    private val openIneligibilityReason = SingleLiveEvent<IneligibilityReason>()

    fun orderSummaryState(): LiveData<OrderSummaryViewState> {
        return orderSummaryState
    }

    /**
     * A required attestation blocks only when hasAgreed is exactly false; null turns into false
     * through the elvis, so the entry is kept out of the filter. Example: {required,
     * hasAgreed=null} and {required, true} give termsAccepted=true; {required, false} gives false.
     * An empty map also gives true.
     */
    private fun setAllTermsAccepted() {
        termsAccepted = attestationCheckedMap.filter {
            it.value.requiredForPurchase == true && it.value.hasAgreed?.equals(false) ?: false
        }.isEmpty()
    }

    /**
     * Turns the card fields into a Stripe token, then addCard stores it with the backend. Loading
     * is set with value, so this must run on the main thread. The pharmacy label is passed as
     * Stripe's publishable key and must be non-null here.
     */
    private fun addPaymentMethod(params: CardParams) {
        val pharmacyType =
                PharmacyTypeResolver.labelForId(owningPartner?.partnerId)

        orderSummaryState.value = Loading
        val stripe =
                Stripe(getApplication(), pharmacyType!!)
        stripe.createCardToken(
                params, callback = object : ApiResultCallback<Token> {
            override fun onSuccess(result: Token) {
                addCard(result)
            }

            // A tokenization failure only posts CARD_ERROR; nothing is sent to the backend.
            override fun onError(e: Exception) {
                errorType = CARD_ERROR
                orderSummaryState.postValue(Error(errorType!!))
            }
        })
    }

    /**
     * Registers the token under the owning partner's id and filter. On success, the returned
     * methods replace the store's payment with the default one, and the list is rebuilt. Unlike
     * getPaymentMethods, it does not clear payment first, so with no default the old one stays.
     */
    private fun addCard(token: Token) {
        disposables += paymentRepo.addStripeCard(
                token.id,
                token.card?.brand?.name,
                token.card?.last4,
                token.card?.expMonth.toString(),
                token.card?.expYear.toString(),
                PharmacyTypeResolver.resolveMatchingId(owningPartner?.partnerId),
                owningPartner.toFilter().filterId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            cardEntryError.postValue(Unit)
                            errorType = CARD_ERROR
                            orderSummaryState.postValue(Error(errorType!!))
                        },
                        onSuccess = { option ->
                            option.forEach {
                                // With several defaults, the last one in the list wins.
                                if (it.isDefault) {
                                    checkoutDataStore.payment = it
                                }
                            }
                            createOrderSummaryList()
                        }
                )
    }

    fun showAttestation(): LiveData<Attestation> {
        return attestation
    }

    fun openCardScan(): LiveData<Unit> {
        return openCardScan
    }

    fun openCardUpdate(): LiveData<OwningPartnerFilter> {
        return openCardUpdate
    }

    fun cardEntryError(): LiveData<Unit> {
        return cardEntryError
    }

    fun canPurchase(): LiveData<Boolean> {
        return canPurchase
    }

    fun purchaseCost(): LiveData<String> {
        return purchaseCost
    }

    /**
     * Uses value, so it must run on the main thread. All four conditions must hold; a missing
     * selectedOption alone keeps purchase disabled.
     */
    private fun checkCanPurchase() {
        canPurchase.value = termsAccepted &&
                paymentAvailable && signatureSaved &&
                checkoutDataStore.selectedOption != null
    }

    /**
     * Records the user's choice, then recomputes the terms flag before the purchase flag, because
     * checkCanPurchase reads termsAccepted.
     */
    fun updateAttestationCheck(attestation: Attestation) {
        attestationCheckedMap[attestation.id] = attestation
        setAllTermsAccepted()
        checkCanPurchase()
    }

    /**
     * Sends every entry in the map, required or not; a null hasAgreed is sent as false.
     */
    private fun createPatientAttestationPayloads(): PatientAttestationPayloads {
        val attestations = ArrayList<PatientAttestationPayload>()
        for (entry in attestationCheckedMap) {
            val attestationForm = entry.value
            attestations.add(PatientAttestationPayload(
                    attestationForm.hasAgreed ?: false,
                    attestationForm.formResult?.representativeName,
                    attestationForm.id
            ))
        }
        return PatientAttestationPayloads(
                attestations
        )
    }

    /**
     * owningPartner is resolved first because the filter id and the later card calls depend on it.
     * The store's payment is reset to null before the default is picked, so a card missing from
     * the response does not linger.
     */
    private fun getPaymentMethods() {
        owningPartner = checkoutDataStore.pharmacy?.let {
            it.resolveType(checkoutDataStore.prescriptions)
        }
        disposables += paymentRepo.getPaymentMethods(owningPartner.toFilter().filterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onGetPaymentMethodsError() },
                        onSuccess = { paymentMethods ->
                            checkoutDataStore.payment = null
                            paymentMethods.forEach {
                                if (it.isDefault) {
                                    checkoutDataStore.payment = it
                                }
                            }
                            createOrderSummaryList()
                        }
                )
        // The list is also built at once from what the store already holds, so the screen has
        // content before the request returns.
        orderSummaryState.postValue(Loading)
        createOrderSummaryList()
    }

    private fun onGetPaymentMethodsError() {
        fetchDataError.value = true
    }

    /**
     * Two chained requests: the order's attestations, then any external forms they reference. Only
     * after both does the map fill and the list rebuild. Failures are only logged, so the screen
     * stays without an attestation section.
     */
    private fun getPharmacyAttestations() {
        val orderId = checkoutDataStore.requiredOrderId
        disposables += repository.getOrderAttestations(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    disposables += response.attestations.setFormToAttestation({
                        // The map is filled before patientAttestations is set and the list
                        // rebuilt, so the terms check inside the rebuild sees these entries.
                        initCheckedMap(response.attestations)
                        patientAttestations = response
                        createOrderSummaryList()
                    }, {
                        AppLogger.d(it)
                    })
                }, { error ->
                    AppLogger.d(error)
                })
    }

    /**
     * Replaces entries by id, so a refetch overwrites the user's earlier checks with the server's
     * values.
     */
    private fun initCheckedMap(attestations: List<Attestation>) {
        attestations.forEach {
            attestationCheckedMap[it.id] = it
        }
    }

    /**
     * The order of these calls matters. addOrderItemsSection may set paymentAvailable true,
     * addPaymentEntrySection may set it false, and addPaymentInfoSection may set it true;
     * checkCanPurchase runs after all of them. addPaymentEntrySection inserts at index 0, so the
     * card-entry item ends up above the terms section.
     */
    private fun createOrderSummaryList() {
        val orderSummary = mutableListOf<OrderSummaryItem>()
        addTermsAndConditionsSection(orderSummary)
        addSignatureSection(orderSummary)
        addTaltaZoSection(orderSummary)
        addOrderItemsSection(orderSummary)
        addPaymentEntrySection(orderSummary)
        addPharmacySection(orderSummary)
        addDeliveryAddressSection(orderSummary)
        addFulfillmentMethodSection(orderSummary)
        addPaymentInfoSection(orderSummary)
        addPatientInformationItem(orderSummary)
        addSurveys(orderSummary)
        addTaltaZoDisclaimer(orderSummary)
        addInfoItem(orderSummary)
        // updateCost and checkCanPurchase run after the sections, so addSignatureSection sees the
        // cost and purchase flag from the previous rebuild. The page-visit event fires on every
        // rebuild, not just once.
        updateCost()
        orderSummaryState.postValue(Success(orderSummary))
        checkCanPurchase()
        tracker.trackPageVisitOrderSummary(isAttestationRequired)
    }

    private fun addSignatureSection(orderSummary: MutableList<OrderSummaryItem>) {
        // Reads canPurchase before this rebuild recomputes it; null on the first build becomes
        // false.
        val delivery = canPurchase.value ?: false
        // Full name is first and last name joined by one space.
        val partner = accountRepo.getProfile().firstName + " " + accountRepo.getProfile().lastName
        val item = OrderSummaryItem.SignatureItem(
                delivery,
                purchaseCost.value,
                partner,
                signatureSaved,
                checkoutDataStore.delivery,
                (owningPartner ?: PartnerConfig.BlinkConfig).displayNameRes,
                checkoutDataStore.joinMedicineNames(),
                getSignatureAttestations())

        orderSummary.add(item)
    }

    /**
     * Adds a header, one item per callback from calculatePrices, then a total row. A prescription
     * with no entry in eligibility shows as not eligible.
     */
    private fun addOrderItemsSection(orderItems: MutableList<OrderSummaryItem>) {
        orderItems.add(OrderSummaryItem.HeaderItem(R.string.your_order))
        pricesUseCase.calculatePrices { orderItem ->
            val itemPrice = checkoutDataStore.getItemPriceText(orderItem).orEmpty()
            orderItems.add(OrderSummaryItem.OrderItem(
                    orderItem.detail.medName,
                    orderItem.detail.description,
                    itemPrice,
                    checkoutDataStore.eligibility[orderItem.detail.rxOsPrescriptionId]
                            ?: false,
                    orderItem.detail.boxWarning
            ))
        }
        // Read after the callbacks have run.
        val totalPrice = pricesUseCase.summary.total.formatCurrency()
        orderItems.add(OrderSummaryItem.TotalSectionItem(totalPrice,
                checkoutDataStore.fulfillmentLabel,
                checkoutDataStore.fulfillmentType,
                checkoutDataStore.fulfillmentCount ?: 0
        ))

        // With the payment section hidden, payment counts as satisfied; this method never sets the
        // flag false.
        if (pricesUseCase.shouldNotShowPaymentSection()) {
            paymentAvailable = true
        }
    }

    /**
     * Adds the header, then one item per prescription in the order. At the end only the list's
     * last element is marked isLast, and only if it is a TaltaZoItem.
     */
    private fun addTaltaZoSection(orderSummary: MutableList<OrderSummaryItem>) {
        orderSummary.add(OrderSummaryItem.TaltaZoHeader)
        // The slot after the last enrolled prescription, advanced on each, so enrolled ones keep
        // their order below the header. Non-enrolled ones are appended in order.
        var lastAutoEnrollableIndex = orderSummary.size
        // Example: the header sits at index 5, so enrolled slots start at 6. A (not enrolled) is
        // appended at 6; B (enrolled) is inserted at 6, giving B, A; C (enrolled) goes in at 7,
        // giving B, C, A.
        checkoutDataStore.prescriptions.forEach { prescription ->
            val enrollmentId = prescription.selectedPurchaseOption?.taltaZoEnrollment
            val orderItem = checkoutDataStore.findOrderItem(prescription.rxosPrescriptionId)

            if (checkoutDataStore.isPrescriptionInOrder(prescription)) {
                // Enrolled prescriptions go right below the header, the others at the end
                val indexToUse = if (enrollmentId != null) lastAutoEnrollableIndex++ else orderSummary.size
                val medName = orderItem?.detail?.medName ?: prescription.drugDetail.medName

                val item = OrderSummaryItem.TaltaZoItem(
                        medName = medName,
                        prescriptionId = prescription.rxosPrescriptionId,
                        taltaZoInfo = prescription.selectedPurchaseOption?.taltaZoEnrollment,
                        isChecked = checkoutDataStore.eligibility[prescription.rxosPrescriptionId]
                                ?: false
                )
                orderSummary.add(indexToUse, item)
            }
        }
        (orderSummary.lastOrNull() as? OrderSummaryItem.TaltaZoItem)?.isLast = true
    }

    /**
     * Adds the card-entry item only when no card is stored and payment is shown; the flag is
     * cleared here, and addPaymentInfoSection cannot set it back in this rebuild because payment
     * is null.
     */
    private fun addPaymentEntrySection(orderSummary: MutableList<OrderSummaryItem>) {
        if (checkoutDataStore.payment == null && !pricesUseCase.shouldNotShowPaymentSection()) {
            orderSummary.add(0, OrderSummaryItem.PaymentEntryItem())
            paymentAvailable = false
        }
    }

    /**
     * null is in the allowed set, so with no selected option the address is still shown; nothing
     * is added without a home address.
     */
    private fun addDeliveryAddressSection(orderSummary: MutableList<OrderSummaryItem>) {
        val allowedFulfillmentTypes = arrayOf(
                FulfillmentOptionType.DELIVERY,
                FulfillmentOptionType.COURIER,
                FulfillmentOptionType.DIGITAL,
                null
        )
        if (checkoutDataStore.selectedOption?.fulfillmentOptionType in allowedFulfillmentTypes) {
            val shippingInfo = checkoutDataStore.shippingInfo
            val address = shippingInfo?.homeAddress?.let { AddressFormatter.formatStoredAddress(it, true) }
            address?.let {
                orderSummary.add(OrderSummaryItem.DeliveryItem(
                        address,
                        checkoutDataStore.anyPrescriptionFlagged()))
            }
        }
    }

    /**
     * Requires orderItems to be non-null whenever the list is built; the !! throws otherwise.
     */
    private fun addFulfillmentMethodSection(orderSummary: MutableList<OrderSummaryItem>) {
        val medicineList = mutableListOf<String>()
        checkoutDataStore.orderItems!!.forEach { item ->
            medicineList.add(item.detail.medName)
        }
        orderSummary.add(OrderSummaryItem.FulfillmentTypeItem(
                drugNames = medicineList,
                pharmacy = checkoutDataStore.pharmacy?.name,
                fulfillmentDisplay = checkoutDataStore.selectedOption?.displayName,
                signatureRequired = checkoutDataStore.selectedOption?.signatureOptionSelected ?: false,
                fulfillmentOption = checkoutDataStore.selectedOption?.fulfillmentOptionType
                        ?: FulfillmentOptionType.DELIVERY
        ))
    }

    /**
     * The phone is formatted for the US region, and with no selected option the type is shown as
     * DELIVERY.
     */
    private fun addPharmacySection(orderSummary: MutableList<OrderSummaryItem>) {
        val pharmacy = checkoutDataStore.pharmacy
        pharmacy?.let {
            orderSummary.add(OrderSummaryItem.PharmacyItem(
                    pharmacy.name,
                    AddressFormatter.formatAddress(pharmacy.address, true),
                    PhoneNumberUtils.formatNumber(pharmacy.phoneNumber, "US"),
                    checkoutDataStore.selectedOption?.fulfillmentOptionType
                            ?: FulfillmentOptionType.DELIVERY
            ))
        }
    }

    /**
     * The name comes from shippingInfo's pharmacy, not checkoutDataStore.pharmacy, and may be
     * null.
     */
    private fun addInfoItem(orderSummary: MutableList<OrderSummaryItem>) {
        val pharmacy = checkoutDataStore.shippingInfo?.pharmacy
        orderSummary.add(OrderSummaryItem.InfoItem(pharmacyName = pharmacy?.name))
    }

    /**
     * Skipped when payment is hidden; a stored card shows its brand icon and last four digits and
     * marks payment as available.
     */
    private fun addPaymentInfoSection(orderSummary: MutableList<OrderSummaryItem>) {
        if (pricesUseCase.shouldNotShowPaymentSection()) {
            return
        }
        val payment = checkoutDataStore.payment

        payment?.let {
            orderSummary.add(OrderSummaryItem.PaymentItem(
                    CardBrandIcons.getCardBrandIcon(payment.brand),
                    payment.last4.orEmpty())
            )
            paymentAvailable = true
        }
    }

    private fun addPatientInformationItem(orderSummary: MutableList<OrderSummaryItem>) {
        orderSummary.add(PatientInfoItem)
    }

    private fun addSurveys(orderSummary: MutableList<OrderSummaryItem>) {
        // A null survey list adds nothing.
        val surveys = checkoutDataStore.surveys ?: return
        surveys.forEach {
            val title = it.title
            val id = it.id
            orderSummary.add(OrderSummaryItem.SurveyItem(id, title))
        }
    }

    private fun addTaltaZoDisclaimer(orderSummary: MutableList<OrderSummaryItem>) {
        orderSummary.add(TaltaZoDisclaimer(checkoutDataStore.orderNumber))
    }

    /**
     * Recomputes termsAccepted at the start of every rebuild; the section is added only once
     * attestations have loaded.
     */
    private fun addTermsAndConditionsSection(orderSummary: MutableList<OrderSummaryItem>) {
        setAllTermsAccepted()
        val attestations = patientAttestations?.attestations
        attestations?.let {
            orderSummary.add(OrderSummaryItem.AttestationItem(attestations))
        }
    }

    // Groups the medicines by pharmacy and appends a default attestation at the end
    private fun getSignatureAttestations(): List<SignatureAttestation> {
        // Keyed by pharmacy name, so prescriptions with no pharmacy share the "" key. The first
        // prescription seen for a name fixes its npi and partner. Example: two prescriptions at P
        // and one at Q give two entries, plus the default, for three.
        val signatureMap: MutableMap<String, SignatureAttestation> = HashMap()
        // map is used only for its side effects on signatureMap; its result is dropped.
        checkoutDataStore.prescriptions.map { prescription ->
            val pharmacyName = prescription.pharmacy?.name ?: ""
            val pharmacyNpi = prescription.pharmacy?.npi ?: ""
            val partnerConfig = prescription.pharmacy.resolveType(checkoutDataStore.prescriptions)
            val prescriptionId = prescription.rxosPrescriptionId
            val medId = prescription.drugDetail.medId
            // The name shown comes from the matching order item, or "" when none matches.
            val medName = checkoutDataStore.orderItems?.find { orderItem ->
                orderItem.detail.rxOsPrescriptionId == prescriptionId
            }?.detail?.medName ?: ""

            val attestationType = SignatureAttestationType.Pharmacy
            if (signatureMap.containsKey(pharmacyName)) {
                val attestation = signatureMap[pharmacyName]
                medId?.let { attestation?.medIds?.add(it) }
                attestation?.medicines?.add(medName)
            } else {
                val medIds = medId?.let { arrayListOf(it) } ?: arrayListOf()
                val medicine = arrayListOf(medName)
                signatureMap.put(pharmacyName, SignatureAttestation(medIds, medicine, pharmacyNpi, pharmacyName,
                        attestationType, text = R.string.signature_attestation_pharmacy_info,
                        owningPartnerName = partnerConfig.displayNameRes))
            }
        }

        // A HashMap gives no fixed order for the pharmacy entries; the default attestation is
        // always last.
        val results = signatureMap.values.toMutableList().also {
            it.add(SignatureAttestation())
        }
        // Sets each attestation's joined medicine names for display before returning.
        return results.toList().onEach { attestation ->
            attestation.medNames = checkoutDataStore.joinNames(attestation.medicines)
        }
    }

    /**
     * Routes every list action. Navigation actions go to checkoutNavigationFlow, events to
     * SingleLiveEvents, and state changes to the handlers below. PaymentItemClicked and
     * SignatureFocused are matched by equality rather than type.
     */
    fun onListAction(action: OrderSummaryListAction) = when (action) {
        is PatientInfoClicked -> checkoutNavigationFlow.updateProfile()
        is DeliveryAddressClicked -> checkoutNavigationFlow.updateAddress()
        is SwitchFulfillmentTypeClicked -> {
            tracker.editFulfillmentClicked(checkoutDataStore.requiredOrderId)
            checkoutNavigationFlow.updateFulfillmentMethod()
        }
        is OnCardValidationChange -> action.cardParams?.let { addPaymentMethod(it) }
        is CaptureCardButtonClicked -> openCardScan.postValue(Unit)
        is OnTermsAccepted -> updateAttestationCheck(action.attestation)
        is OnTermsClicked -> attestation.postValue(action.attestation)
        PaymentItemClicked -> openCardUpdate.postValue(owningPartner.toFilter())
        is OnTaltaZoToggle -> handleTaltaZoToggled(action)
        is OnIneligibleMoreInfoClicked -> handleIneligibleMoreInfoClick(action)
        is OnTaltaZoCtaClicked -> handleTaltaZoCtaClick(action)
        is OnSurveyItemClicked -> handleSurveyClicked(action)
        is SaveSignatureClicked -> {
            // Stored before saving so attemptErrorRecovery can resave with the same file and
            // attestations.
            signatureFile = action.signaturePngFile
            signatureCopy = action.signatureAttestationCopy
            signatureAttestations = action.item.signatureAttestations
            saveSignature(signatureAttestations)
        }
        is SignatureContinuePurchaseClicked -> onCompletePurchaseClicked()
        SignatureFocused -> tracker.trackSignatureFocused()
        is SignatureSigned -> {
            // Only stores the signature in the store's delivery field; the list is not rebuilt.
            checkoutDataStore.delivery = action.signature
        }
    }

    /**
     * A null reason opens nothing.
     */
    private fun handleIneligibleMoreInfoClick(action: OnIneligibleMoreInfoClicked) {
        action.ineligibilityReason?.let {
            openIneligibilityReason.value = it
        }
    }

    private fun handleSurveyClicked(action: OnSurveyItemClicked) {
        checkoutNavigationFlow.updateSurvey(action.surveyId)
    }

    /**
     * Only SPECIAL_PRICING opens anything, and only when the prescription's partner has special
     * pricing. The first value is the order item's medName, falling back to the drug name. The
     * second is the order item's medName, else the drug's medId, else "".
     */
    private fun handleTaltaZoCtaClick(action: OnTaltaZoCtaClicked) {
        when (action.type) {
            ActionType.SPECIAL_PRICING -> {
                val prescription = checkoutDataStore.prescriptions.find {
                    it.rxosPrescriptionId == action.rxOsPrescriptionId
                }
                val orderItem = checkoutDataStore.findOrderItem(action.rxOsPrescriptionId)

                prescription?.selectedPurchaseOption?.pharmaPartner?.specialPricing?.let {
                    openSpecialPricing.value = Triple(orderItem?.detail?.medName
                            ?: prescription.drugDetail.medName,
                            orderItem?.detail?.medName ?: prescription.drugDetail.medId ?: "",
                            it)
                }
            }
            else -> {
            }
        }
    }

    fun openSpecialPricing(): LiveData<Triple<String, String, SpecialPricing>> {
        return openSpecialPricing
    }

    fun openIneligibilityReason(): LiveData<IneligibilityReason> {
        return openIneligibilityReason
    }

    /**
     * Eligibility is written to the shared store, then the whole list is rebuilt so the toggle and
     * order rows reflect it.
     */
    private fun handleTaltaZoToggled(action: OnTaltaZoToggle) {
        checkoutDataStore.putEligibility(action.rxOsPrescriptionId, action.isChecked)
        createOrderSummaryList()
    }

    /**
     * Posted, so the new cost is not visible to code that reads purchaseCost.value during the same
     * rebuild.
     */
    private fun updateCost() {
        purchaseCost.postValue(pricesUseCase.summary.total.formatCurrency())
    }

    /**
     * Also rerun by attemptErrorRecovery after PURCHASE_ERROR. Loading is set with value, so this
     * must run on the main thread. The attestations are submitted only after finishOnboarding
     * completes.
     */
    fun onCompletePurchaseClicked() {
        tracker.trackPurchaseClick()
        trackingUtils.sendEvent(
            "Clicked",
            mapOf("category" to "Complete Purchase", "context" to "button", "metaData" to null)
        )
        orderSummaryState.value = Loading
        disposables += repository.finishOnboarding()
                .subscribeBy(
                        onError = {
                            errorType = PURCHASE_ERROR
                            orderSummaryState.postValue(Error(errorType!!))
                            AppLogger.d(it)
                        },
                        onComplete = {
                            placeOrder()
                        }
                )
    }


    /**
     * Submits the payloads built from the current map. On success it records the order, navigates
     * past ORDER_SUMMARY, then records the purchase and TaltaZo enrollment. A BlinkError's
     * response code is sent as both the status and the code.
     */
    private fun placeOrder() {
        disposables += repository.submitAttestations(createPatientAttestationPayloads())
                .subscribeBy(
                        onError = {
                            errorType = PURCHASE_ERROR
                            orderSummaryState.postValue(Error(errorType!!))
                            AppLogger.d(it)
                            if (it is BlinkError) {
                                tracker.trackPurchaseFailed(
                                        errorStatus = it.responseCode.toString(),
                                        errorMessage = it.message.toString(),
                                        errorCode = it.responseCode.toString()
                                )
                            }
                        },
                        onComplete = {
                            tracker.completedOrder(
                                    checkoutDataStore.requiredOrderId,
                                    checkoutDataStore.prescriptions.size,
                                    checkoutDataStore.pharmacy?.npi
                            )
                            checkoutNavigationFlow.moveToNextFragmentFrom(CheckoutFragment.ORDER_SUMMARY)
                            val medNames = mutableListOf<String>()
                            checkoutDataStore.prescriptions.forEach { prescription ->
                                medNames.add(prescription.drugDetail.medName)
                            }
                            tracker.trackPurchaseSuccessful(medNames, checkoutDataStore.requiredOrderId)
                            tracker.trackEnrolledInTaltaZo(checkoutDataStore.eligibleNames, checkoutDataStore.requiredOrderId)
                        }
                )
    }

    /**
     * First step of the save: credentials, then upload, then persist. Any failure sets
     * SIGNATURE_ERROR, and for a BlinkError the failure is tracked.
     */
    private fun saveSignature(item: List<SignatureAttestation>) {
        tracker.trackSaveSignatureClick()
        disposables += accountRepo.getSignatureUploadCredentials()
                .subscribeBy(
                        onError = {
                            errorType = SIGNATURE_ERROR
                            orderSummaryState.postValue(Error(errorType!!))
                            trackBlinkError(it)
                        },
                        onSuccess = { response ->
                            uploadSignature(response, signatureFile, item)
                        }
                )
    }

    /**
     * Requires the signature file captured by SaveSignatureClicked; the !! throws if it is null. A
     * missing document key is passed on as "".
     */
    private fun uploadSignature(
            uploadCredentials: SignatureUploadCredentialsResponse,
            signatureFile: File?,
            attestations: List<SignatureAttestation>
    ) {
        disposables += accountRepo.uploadSignature(uploadCredentials, signatureFile!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            errorType = SIGNATURE_ERROR
                            orderSummaryState.postValue(Error(errorType!!))
                            trackBlinkError(it)
                        },
                        onComplete = {
                            persistAttestations(uploadCredentials.documentKey.orEmpty(), attestations)
                        }
                )
    }

    /**
     * One request per attestation, the default one included; they are not run until
     * persistAttestations merges them.
     */
    private fun getCompletableAttestations(documentKey: String, signatureAttestations: List<SignatureAttestation>): List<CompletableSource> {
        val completableList = mutableListOf<CompletableSource>()
        signatureAttestations.forEach { signatureAttestation ->
            completableList.add(getCompletableAttestation(documentKey, signatureAttestation))
        }
        return completableList
    }

    /**
     * Every request is marked as an acknowledgement signature. medIds and npi become null when
     * empty, for example the default attestation or the "" npi of a prescription without a
     * pharmacy.
     */
    private fun getCompletableAttestation(documentKey: String, signatureAttestations: SignatureAttestation): Completable {
        val attestation = signatureAttestations.signatureAttestation
        val patientId = accountRepo.getProfile().id.orEmpty()
        val isAckSignature = true
        val medIds = getMedId(signatureAttestations)
        val npi = getNpi(signatureAttestations)

        val persistSignatureRequest = PersistSignatureRequest(attestation, patientId, isAckSignature,
                documentKey, medIds, npi)

        return accountRepo.persistSignature(persistSignatureRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An empty list gives null rather than an empty list.
     */
    private fun getMedId(signatureAttestations: SignatureAttestation): ArrayList<Long>? {
        return if (signatureAttestations.medIds.isEmpty()) {
            null
        } else {
            ArrayList(signatureAttestations.medIds.map { medId -> medId.toLong() })
        }
    }

    /**
     * An empty npi gives null; a non-empty npi must be numeric or toLong throws.
     */
    private fun getNpi(signatureAttestations: SignatureAttestation): Long? {
        return signatureAttestations.npi.let {
            if (it.isEmpty()) {
                null
            } else {
                it.toLong()
            }
        }
    }

    /**
     * Sets the flag first, because both checkCanPurchase and the rebuild read it. checkCanPurchase
     * uses value, so this must run on the main thread.
     */
    private fun onPersistSignatureSuccessful() {
        tracker.trackSaveSignatureSuccessful()
        signatureSaved = true
        checkCanPurchase()
        createOrderSummaryList()
    }

    /**
     * Only BlinkError failures are tracked, all under the fixed step label "saveSignature",
     * whichever of the three steps failed.
     */
    private fun trackBlinkError(it: Throwable?) {
        if (it is BlinkError) {
            tracker.trackSaveSignatureFailed(
                    errorStatus = it.responseCode.toString(),
                    errorMessage = it.message.toString(),
                    errorCode = it.responseCode.toString(),
                    saveSignatureStep = "saveSignature"
            )
        }
    }

    /**
     * mergeArray subscribes to all requests at once. It completes only after every one completes,
     * and reports the first error.
     */
    private fun persistAttestations(documentKey: String, signatureAttestations: List<SignatureAttestation>) {
        disposables += Completable.mergeArray(*getCompletableAttestations(documentKey, signatureAttestations).toTypedArray())
                .subscribeBy(
                        onError = {
                            persistAttestationsError(it)
                        },
                        onComplete = {
                            onPersistSignatureSuccessful()
                        }
                )
    }

    private fun persistAttestationsError(it: Throwable?) {
        errorType = SIGNATURE_ERROR
        orderSummaryState.postValue(Error(errorType!!))
        trackBlinkError(it)
    }

    /**
     * An attestation without an external path passes through unchanged. Otherwise its form is
     * fetched and set on the same attestation object, so the objects in the list are changed in
     * place. zip keeps the input order and waits for all of them; one failed fetch fails the whole
     * batch.
     */
    private fun List<Attestation>.setFormToAttestation(onSuccess: (List<Attestation>) -> Unit,
                                                       onError: (Throwable) -> Unit): Disposable {
        val observables = map { attestation ->
            if (attestation.externalFormPath.isNullOrEmpty()) {
                Single.just(attestation)
            } else {
                repository.getAuthorizationForm(attestation.externalFormPath!!)

                        .subscribeOn(Schedulers.io())
                        .flatMap { form ->
                            val currentAttestations = attestation.apply {
                                formResult = form.result
                            }
                            Single.just(currentAttestations)
                        }
            }
        }
        return Single.zip(observables) { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    onError(it)
                }, onSuccess = {
                    onSuccess(it.toList() as List<Attestation>)
                })
    }

    /**
     * Public entry point, also rerun for TERMS_ERROR. If the order loads, the attestation fetch
     * starts, the order is stored, and payment methods are fetched. If it fails, only payment
     * methods are fetched and the attestation section stays absent.
     */
    fun fetchData() {
        disposables += repository.getOrder()
                .subscribeBy(
                        onError = {
                            getPaymentMethods()
                        },
                        onSuccess = {
                            getPharmacyAttestations()
                            checkoutDataStore.order = it
                            getPaymentMethods()
                        }
                )
    }

    /**
     * CARD_ERROR and null have no retry; each other case reruns its step with the data stored from
     * the first attempt.
     */
    fun attemptErrorRecovery() {
        when (errorType) {
            PURCHASE_ERROR -> onCompletePurchaseClicked()
            TERMS_ERROR -> fetchData()
            SIGNATURE_ERROR -> saveSignature(signatureAttestations)
            else -> {
            }
        }
    }

    /**
     * Disposing also cancels the nested form and persist requests, because they were added to the
     * same composite.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
