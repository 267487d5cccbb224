/*
 * Converts a Prescription into one of two screen models: a ReverieMedDetail with full pricing,
 * refill and date data, or a ReverieViewState.MyMedState with a summary and an optional error
 * flag. Both paths read the same nested prescription fields and turn the prescription's copy into
 * a status through CopyMapper. Both also sort purchase options ascending by priceCopy.index. Date
 * strings are parsed with DateParser only in the detail path. The mapper holds no state besides
 * its two collaborators, so one instance can map any number of prescriptions.
 */
package app.prescriptions.mapping

import dates.DateParser
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption

class PrescriptionMapper(
    private val medStatusUseCase: CopyMapper ,
    private val dateParser: DateParser
) {

    /**
     * Maps a [Prescription] to a [ReverieMedDetail]
     */
    fun mapWithDisclaimer(
        prescription: Prescription,
        payButtonTextRes: Int,
        disclaimer: String ,
        systemMessage: ReverieViewState.SystemMessageState?
    ) : ReverieMedDetail {
        // Optional values stay null when their source is missing. Price text, description, key and
        // type are null when there is no selected purchase option. lastFillDate and lastFetched
        // are parsed only when present, while expirationDate is always parsed. The change and
        // delivery deltas default to 0, so a null deliverByDateDelta gives deliveryDelta = 0. The
        // expiration date is kept both parsed and as its raw string.
        return ReverieMedDetail(
            medId = prescription.drugDetail.medId ,
            medNameId = prescription.drugDetail.medNameId ,
            medName = prescription.drugDetail.medName ,
            medAlternateName = prescription.medDescription ,
            isPurchasable = prescription.eligibleForPurchase ,
            isTaltaZoOptedIn = prescription.refillDetails.enrolledInTaltazo ,
            priceText = prescription.selectedPurchaseOption?.priceCopy?.displayPrice ,
            priceDescription = prescription.selectedPurchaseOption?.priceCopy?.displayName ,
            medStatus = medStatusUseCase.toPricingStatus(prescription.copy) ,
            priceKey = prescription.selectedPurchaseOption?.key ,
            priceType = prescription.selectedPurchaseOption?.type ,
            prescriber = prescription.prescriber.name ,
            lastFillDate = prescription.lastFillDate?.let { dateParser.parseDate(it) } ,
            expirationDate = dateParser.parseDate(prescription.expirationDate) ,
            isCancellable = prescription.omsItemDetails.cancellationAttemptEligible ,
            refillsRemaining = prescription.refillDetails.fillsRemaining ,
            lastFetched = prescription.purchaseOptions.lastPriceCheck?.let { dateParser.parseDate(it) } ,
            purchaseOptions = prescription.purchaseOptions.options.sortedWith(PurchaseOptionPriceComparator()) ,
            quantity = prescription.quantity ,
            nextRefillDate = prescription.refillDetails.consumerRefillDate ,
            originalRefillDate = prescription.refillDetails.originalRefillDate ,
            changeDelta = prescription.refillDetails.lastDayToMakeChangeDelta ?: 0 ,
            deliveryDelta = prescription.refillDetails.deliverByDateDelta ?: 0 ,
            expirationDateString = prescription.expirationDate ,
            rxOsOrderId = prescription.rxosOrderId ,
            disclaimer = disclaimer ,
            payButtonTextRes = payButtonTextRes ,
            systemMessage = systemMessage,
            boxWarning = prescription.boxWarning

        )
    }

    /**
     * Maps a [Prescription] to a [ReverieViewState.MyMedState]
     */
    fun mapWithErrors(
        prescription: Prescription ,
        addErrorIds: List<String> ,
        removeErrorIds: List<String> ,
        systemMessage: ReverieViewState.SystemMessageState?
    ) : ReverieViewState {
        // Unlike the detail mapping, the price comes from previewLabel and the status from
        // toDiscoveryStatus. A null isMyMedPurchaseOptions becomes false through the == true
        // check.
        return ReverieViewState.MyMedState(
            medId = prescription.drugDetail.medId ,
            medName = prescription.drugDetail.medName ,
            medAlternateName = prescription.medDescription ,
            isPurchasable = prescription.eligibleForPurchase ,
            isTaltaZoOptedIn = prescription.refillDetails.enrolledInTaltazo ,
            priceText = prescription.selectedPurchaseOption?.priceCopy?.previewLabel ,
            medStatus = medStatusUseCase.toDiscoveryStatus(prescription.copy) ,
            fillsRemaining = prescription.refillDetails.fillsRemaining ,
            rxOsOrderId = prescription.rxosOrderId ,
            isMyMedPurchaseOption = prescription.isMyMedPurchaseOptions == true ,
            prices = prescription.purchaseOptions.options.sortedWith(PurchaseOptionPriceComparatorAlt()) ,
            selectedPurchaseOption = prescription.selectedPurchaseOption ,
            errorMessageRes = when {
                // Error ids are matched against rxosPrescriptionId, and the add check runs first.
                // An id present in both lists therefore yields ADD_ERROR, and with both lists
                // empty the result is null.
                addErrorIds.contains(prescription.rxosPrescriptionId) -> ErrorFlags.ADD_ERROR
                removeErrorIds.contains(prescription.rxosPrescriptionId) -> ErrorFlags.REMOVE_ERROR
                else -> null
            } ,
            systemMessage = systemMessage ,
            scenario = prescription.scenario ,
            boxWarning = prescription.boxWarning
        )
    }

    /**
     * compareValues orders ascending by index, and sortedWith is stable. Options with indexes 2,
     * 0, 1 come out as 0, 1, 2, and options with equal indexes keep their original order.
     */
    private class PurchaseOptionPriceComparator : Comparator<PurchaseOption> {
        override fun compare(
            a: PurchaseOption,
            b: PurchaseOption
        ): Int = compareValues(a.priceCopy.index, b.priceCopy.index)
    }

    /**
     * Orders exactly as PurchaseOptionPriceComparator does, ascending by priceCopy.index.
     */
    private class PurchaseOptionPriceComparatorAlt : Comparator<PurchaseOption> {
        override fun compare(
            a: PurchaseOption ,
            b: PurchaseOption
        ): Int = compareValues(a.priceCopy.index , b.priceCopy.index)
    }
}
