package app.analytics

import analytics.AnalyticsTracker
import app.account.AccountService
import app.fulfillment.FulfillmentType
import app.util.LocationProvider
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvResult
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem as MdvSections

/**
 * Handles Medication Detail View (MDV) analytics tracking for all MDV-related events.
 *
 * **Events Tracked:**
 * - Screen views: Pin Med, Remove Pinned Med, MDV Edit Location, MDV FDQ, MDV How It Works, MDV Med Info, MDV Why Price Is So High, MDV End User Terms of Use
 * - UI interactions: Dropdown clicks (Form/Dosage/Quantity), Modal clicks (How It Works), Button clicks (Edit Formulation, Get Started, Add to Cart), Toggle switches (Insurance)
 * - Cart events: Product Added, Magic Card Product Added
 * - Inputs: Location input
 * - Info/Content: About Medication View, Promo Banner View, Pharmacy information, Call/Email clicks
 *
 * **Key Behaviors:**
 * - **targetName-based tracking:** Most events use the targetName/targetType/stateCode/zipCode/isLoggedIn structure
 * - **Helper functions:** mapCategoryToNetworkId maps a fulfillment category to its network ID
 *
 * Uses the injected location manager and account repository.
 */
class MdvAnalytics(
    private val trackingUtils: AnalyticsTracker,
    private val accountRepository: AccountService,
    private val locationManager: LocationProvider,
) {

    /**
     * Maps FulfillmentCategory to integer network ID for analytics.
     *
     * @param fulfillmentCategory The fulfillment category to map
     * @return Integer network ID for analytics tracking
     */
    private fun mapCategoryToNetworkId(fulfillmentCategory: FulfillmentType): Int {
        // Network IDs 1 to 4 cover EDLP, LOCAL, DELIVERY and MAGIC; every other FulfillmentType is
        // sent as 0. Changing these numbers changes the pharmacyNetworkId values that downstream
        // reports group on.
        return when (fulfillmentCategory) {
            FulfillmentType.EDLP -> 1
            FulfillmentType.LOCAL -> 2
            FulfillmentType.DELIVERY -> 3
            FulfillmentType.MAGIC -> 4
            else -> 0
        }
    }

    // Top Section Events
    /**
     * Tracks medication view with detailed parameters.
     */
    fun trackProductView(
        medNameId: String?,
        medId: String,
        quantity: Int?,
        selection: String?,
        insuranceAvailable: Boolean,
        isTelemed: Boolean,
        isSubs: Boolean,
        withoutInsuranceAvailable: Boolean,
        priceCategory: FulfillmentType,
        priceId: String?,
    ) {
        // zipCode holds the city when one is known and the zip code only when getCity() returns
        // null; every event in this class uses the same fallback.
        trackingUtils.sendEvent(
            name = "Viewed",
            params = mapOf(
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "selection" to selection,
                "insuranceAvailable" to insuranceAvailable,
                "isTelemed" to isTelemed,
                "isSubs" to isSubs,
                "withoutInsuranceAvailable" to withoutInsuranceAvailable,
                "pharmacyNetworkId" to mapCategoryToNetworkId(priceCategory),
                "priceId" to priceId,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks a product view built from the sections of the loaded MDV state.
     */
    fun trackViewedProduct(state: MdvResult.Success) {
        // Throws if no Header section is present: firstOrNull yields null and the cast to a
        // non-null Header fails. The selected form, dosage and quantity indices must also be in
        // range, or the list lookups below throw.
        val header = state.sections.firstOrNull { it is MdvSections.Header } as MdvSections.Header
        val dosage = header.forms[header.selectedFormIndex].dosages[header.selectedDosageIndex]
        val quantity = dosage.quantities[dosage.selectedQuantityIndex].rawQuantity
        val localPickup = state.sections.filterIsInstance<MdvSections.LocalPickup>().firstOrNull()
        val homeDelivery = state.sections.filterIsInstance<MdvSections.HomeDelivery>().firstOrNull()
        // False both when there is no LocalPickup section and when its isTelemed is false.
        val telehealth = localPickup?.isTelemed == true
        // True whenever a HomeDelivery section exists with a non-null withInsurance, whatever that
        // value holds; false when there is no HomeDelivery section.
        val isInsuranceAvailable = homeDelivery?.withInsurance != null

        // With home delivery present it ranks first and EDLP second; without it EDLP is rank 1 and
        // hdRank is sent as null. EDLP still gets a rank when localPickup is null, so
        // edlpAvailable must be read alongside edlpRank.
        val edlpRank = if (homeDelivery != null) 2 else 1
        val hdRank = if (homeDelivery != null) 1 else null

        trackingUtils.sendEvent(
            name = "viewed_product",
            params = mapOf(
                "medId" to state.medId,
                "medNameId" to state.medNameId,
                "quantity" to quantity,
                "edlpAvailable" to (localPickup != null),
                "edlpRank" to edlpRank,
                "hdAvailable" to (homeDelivery != null),
                "hdRank" to hdRank,
                "telehAvailable" to telehealth,
                "insuranceAvailable" to isInsuranceAvailable,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks promo banner view with targetName structure.
     *
     * Extracts promo percentage from promoCopy text.
     */
    fun trackPromoBannerView(promoCopy: String?) {
        // Takes the first run of two consecutive digits anywhere in the copy, e.g. "Save 25%
        // today" gives "25". A single digit such as "5%" gives null, "100%" gives "10", and a null
        // promoCopy gives null.
        val promoPercent = promoCopy?.let {
            Regex("\\d\\d").find(it)?.value
        }
        trackingUtils.sendEvent(
            name = "Viewed",
            params = mapOf(
                "targetName" to "Promo Banner",
                "targetType" to "banner",
                "promoCopy" to promoCopy,
                "promoValue" to promoPercent,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    fun trackAddToCart(
        businessUnit: String,
        medicationNames: List<String>,
        cartId: String,
    ) {
        // Goes through sendMixpanelEvent with its own event name and no location or isLoggedIn
        // properties, unlike the sendEvent calls in this class.
        trackingUtils.sendMixpanelEvent(
            event = "Click: Add to Cart",
            properties = mapOf(
                "businessUnit" to businessUnit,
                "medicationNames" to medicationNames,
                "cartId" to cartId
            )
        )
    }

    // Edit Location Sheet Events
    fun trackEditLocationScreen() {
        // Screen-view methods pass the screen name to trackScreen rather than sendEvent, so they
        // carry no state, zip or login properties.
        trackingUtils.trackScreen("MDV Edit Location")
    }

    /**
     * Sends the same "Edit Formulation" payload as trackFormulationEditClick, so either caller
     * produces identical events.
     */
    fun trackEditFormulationClick(medNameId: String?, medId: String, quantity: Int?) {
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Edit Formulation",
                "targetType" to "button",
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Identical payload to trackEditFormulationClick; the two cannot be told apart in the tracked
     * data.
     */
    fun trackFormulationEditClick(medNameId: String?, medId: String, quantity: Int?) {
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Edit Formulation",
                "targetType" to "button",
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    // Pharmacy Information Events
    /**
     * Tracks "See All Pharmacies" link click with targetName structure.
     */
    fun trackSeeAllPharmaciesClick() {
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "See All Pharmacies",
                "targetType" to "link",
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks phone number click with targetName structure.
     */
    fun trackCallClick(phoneNumber: String) {
        // The phone number is sent under the key "Phone Number", with a space, unlike the
        // camel-case keys used elsewhere.
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Call Acme Pharmacy",
                "targetType" to "link",
                "Phone Number" to phoneNumber,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks email click with targetName structure.
     */
    fun trackEmailClick(email: String) {
        // The address is sent under the key "Email", capitalised, unlike the camel-case keys used
        // elsewhere.
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Email Acme Pharmacy",
                "targetType" to "link",
                "Email" to email,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks location text input.
     */
    fun trackLocationInput(inputText: String) {
        // The raw input text is sent as typed, with no trimming or validation.
        trackingUtils.sendEvent(
            name = "Input",
            params = mapOf(
                "targetName" to "Location",
                "targetType" to "input",
                "inputText" to inputText,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks Medication Detail View (MDV) rendering with full analytical context.
     */
    fun trackNamedView(name: String?) {
        // Uses sendEventWithProperties with the fixed name "MDV-V3"; it takes no null values, so
        // a null name, state or zip code is left out of the properties.
        trackingUtils.sendEventWithProperties(
            event = "MDV-V3",
            properties = listOfNotNull(
                name?.let { "name" to it },
                locationManager.getState()?.let { "stateCode" to it },
                (locationManager.getCity() ?: locationManager.getZipCode())?.let { "zipCode" to it },
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            ).toMap()
        )
    }

    // Display Events
    /**
     * Tracks "How It Works" modal click with targetName structure.
     */
    fun trackHowItWorksModalClick(sectionName: String) {
        // "How It Works" is sent as both targetName and modalName; only sectionName varies by
        // caller.
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "How It Works",
                "targetType" to "modal",
                "modalName" to "How It Works",
                "sectionName" to sectionName,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks "Med Info" link click with targetName structure.
     */
    fun trackMedInfoClick() {
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Med Info",
                "targetType" to "link",
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks "Set Location" click with targetName structure.
     */
    fun trackSetLocationClick() {
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Set User Location",
                "targetType" to "link",
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks "Quick Save Sign In" link click with Local Pharmacy Pickup context.
     */
    fun trackQuickSaveSignInClick() {
        // sectionName is fixed to "Local Pharmacy Pickup" whatever section the link appears in.
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "Quick Save Sign In",
                "targetType" to "link",
                "sectionName" to "Local Pharmacy Pickup",
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    // Insurance Card Events
    /**
     * Tracks insurance/without insurance toggle click with targetName structure.
     * Converts insurance boolean to "Insurance"/"Without Insurance" targetName.
     *
     * @param withInsurance True when Insurance tab selected, false when Without Insurance selected
     */
    fun trackInsuranceToggleClick(withInsurance: Boolean, medNameId: String?, medId: String, quantity: Int?) {
        // Maps the toggle state to the label of the selected tab: true gives "Insurance" and false
        // gives "Without Insurance".
        val targetName = if (withInsurance) "Insurance" else "Without Insurance"
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to targetName,
                "targetType" to "toggle",
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    // Modal Screen Events

    /**
     * Tracks FDQ (Form Dosage Quantity) screen view.
     */
    fun trackFdqScreen() {
        trackingUtils.trackScreen("MDV FDQ")
    }

    /**
     * Tracks Medication Information screen view.
     */
    fun trackMedInfoScreen() {
        trackingUtils.trackScreen("MDV Med Info")
    }

    /**
     * Tracks Pin Medication screen view.
     */
    fun trackPinMedScreen() {
        trackingUtils.trackScreen("Pin Med")
    }

    /**
     * Tracks Remove Pinned Medication screen view.
     */
    fun trackRemovePinnedMedScreen() {
        trackingUtils.trackScreen("Remove Pinned Med")
    }

    /**
     * Tracks "How It Works" screen view.
     */
    fun trackHowItWorksScreen() {
        trackingUtils.trackScreen("MDV How It Works")
    }

    // Medication Detail Events
    /**
     * Tracks "About Medication" section view with targetName structure.
     */
    fun trackAboutMedicationView(sectionName: String) {
        trackingUtils.sendEvent(
            name = "Viewed",
            params = mapOf(
                "targetName" to "About Medication",
                "targetType" to "cell",
                "sectionName" to sectionName,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    // MDV Dropdown Events
    /**
     * Tracks dropdown click for FDQ (Form/Dosage/Quantity) selectors.
     * Converts [PrescriptionField] enum to string representation ("Form", "Dosage", "Quantity").
     *
     * @param type Which field was clicked
     */
    fun trackDropdownClick(type: PrescriptionField, medNameId: String?, medId: String, quantity: Int?) {
        // Exhaustive over PrescriptionField with no else branch, so adding a new field stops
        // compilation until it gets a label here.
        val targetName = when (type) {
            PrescriptionField.FORM -> "Form"
            PrescriptionField.DOSAGE -> "Dosage"
            PrescriptionField.QUANTITY -> "Quantity"
        }
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to targetName,
                "targetType" to "dropdown",
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    // Why Price Is So High Events
    /**
     * Tracks "Why Price Is So High" screen view.
     */
    fun trackWhyPriceScreen() {
        trackingUtils.trackScreen("MDV Why Price Is So High")
    }

    // End User Terms of Use Events
    /**
     * Tracks End User Terms of Use screen view.
     */
    fun trackTermsOfUseScreen() {
        trackingUtils.trackScreen("MDV End User Terms of Use")
    }

    /**
     * Tracks "Get Started" button click before adding product to cart.
     * **Critical:** Sends the DELIVERY network ID instead of the actual fulfillment category
     */
    fun trackGetStartedClick(
        medNameId: String?,
        medId: String,
        quantity: Int?,
        selection: String?,
        insuranceAvailable: Boolean,
        isTelemed: Boolean,
        isSubs: Boolean,
        withoutInsuranceAvailable: Boolean,
        priceId: String?
    ) {
        // pharmacyNetworkId is always 3, the DELIVERY ID, because no category parameter is taken
        // here, unlike trackProductView and trackProductAdded.
        trackingUtils.sendEvent(
            name = "Clicked",
            params = mapOf(
                "targetName" to "AcmeRx Get Started",
                "targetType" to "button",
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "selection" to selection,
                "insuranceAvailable" to insuranceAvailable,
                "isTelemed" to isTelemed,
                "isSubs" to isSubs,
                "withoutInsuranceAvailable" to withoutInsuranceAvailable,
                "pharmacyNetworkId" to mapCategoryToNetworkId(FulfillmentType.DELIVERY), // NOTE: Hardcoded DELIVERY
                "priceId" to priceId,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks successful product addition to cart with full analytical context.
     */
    fun trackProductAdded(
        priceId: String?,
        medNameId: String?,
        medId: String,
        quantity: Int?,
        category: FulfillmentType,
        isTelemed: Boolean,
        isSubs: Boolean,
        withoutInsuranceAvailable: Boolean,
        insuranceAvailable: Boolean,
        selection: String?
    ) {
        // Sends the same "Added Product" action as trackMagicCardProductAdded; the two differ only
        // in properties, with this one carrying insurance fields and selection.
        trackingUtils.sendEvent(
            name = "Added Product",
            params = mapOf(
                "priceId" to priceId,
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "pharmacyNetworkId" to mapCategoryToNetworkId(category),
                "isTelemed" to isTelemed,
                "isSubs" to isSubs,
                "withoutInsuranceAvailable" to withoutInsuranceAvailable,
                "insuranceAvailable" to insuranceAvailable,
                "selection" to selection,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    /**
     * Tracks Magic Card product addition with pharmacy tracking.
     */
    fun trackMagicCardProductAdded(
        priceId: String?,
        medNameId: String?,
        medId: String,
        quantity: Int?,
        category: FulfillmentType,
        isTelemed: Boolean,
        isSubs: Boolean,
        isMagicCard: Boolean,
        pharmacyId: String?
    ) {
        // Shares the "Added Product" action with trackProductAdded and is told apart only by the
        // isMagicCard and pharmacyId properties.
        trackingUtils.sendEvent(
            name = "Added Product",
            params = mapOf(
                "priceId" to priceId,
                "medNameId" to medNameId,
                "medId" to medId,
                "quantity" to quantity,
                "pharmacyNetworkId" to mapCategoryToNetworkId(category),
                "isTelemed" to isTelemed,
                "isSubs" to isSubs,
                "isMagicCard" to isMagicCard,
                "pharmacyId" to pharmacyId,
                "stateCode" to locationManager.getState(),
                "zipCode" to (locationManager.getCity() ?: locationManager.getZipCode()),
                "isLoggedIn" to accountRepository.isSmsOptedIn()
            )
        )
    }

    companion object
}
