/*
 * Builds the medication details screen state and republishes it as the user changes the selection,
 * location, custom quantity or pharmacy. loadDrugDetails must finish first: it fills the three
 * lateinit fields, binds the drug into sharedDataStore and emits the first Success into
 * stateSubject. applySelection, updateCustomQuantity and selectPharmacy read stateSubject.value
 * with !! and throw before that. A rebuilt state goes through emitSuccess, which copies the chosen
 * indices into sharedDataStore because the banner builder reads them there. Sections run header,
 * banner, location, the fulfillment options, then Empty and Help.
 */
package app.mdv

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.DrugDetails
import com.lanrono.blinkandroid.cvo.core.mdv.MdvDetailsResult
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector
import com.lanrono.blinkandroid.ecomm.locationprompt.FulfillmentOptionSummary
import app.account.AccountService
import app.fulfillment.FulfillmentType
import app.pharmacy.model.Pharmacy
import app.promo.PromoBannerFactory
import app.repository.MdvRepository
import app.result.KnownMedNames
import app.util.LocationProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvResult as MdvViewState

class MedDetailsUseCase(
    private val mdvRepository: MdvRepository,
    private val sharedDataStore: DrugSelector,
    private val getProperFormulationIndexesUseCase: DrugSelectionIndexer,
    private val promoBannerUseCase: PromoBannerFactory,
    private val getInsuranceLocationInfo: InsuranceLocationUseCase,
    private val getFulfillmentSectionsUseCase: PharmacyOptionsMapper,
    private val locationManager: LocationProvider,
    private val accountRepository: AccountService,
    private val telemedEligibility: DrugSelectionChecker
) {
  /**
   * Set together by loadDrugDetails, and insuranceLocationInfo is also replaced by loadLocation;
   * emitSuccess and buildBanner throw UninitializedPropertyAccessException if they run before the
   * first load succeeds.
   */
  private lateinit var mdvDetailsResult: MdvDetailsResult
  private lateinit var insuranceLocationInfo: InsuranceLocationInfo
  private lateinit var drugDetails: DrugDetails

  /**
   * A BehaviorSubject replays the latest state to new subscribers, and its value gives the other
   * methods synchronous access to that state.
   */
  private val stateSubject = BehaviorSubject.create<MdvViewState.Success>()
  private val stateObservable: Observable<MdvViewState.Success> = stateSubject

  fun viewStates() = stateObservable

  /**
   * Fetches user drug details, the info result and insurance info for the last known location in
   * parallel, and emits a state only on success; errors reach the returned Completable.
   */
  fun loadDrugDetails(slug: String): Completable {
    return locationManager.observeLastLocation()
        .flatMap {
          Single.zip(
                  mdvRepository.getUserDrugDetails(slug),
                  mdvRepository.getMdvInfo(),
                  getInsuranceLocationInfo.fetchInsuranceLocation(it.value)
              ) { userDrugState, mdvInfoResult, insuranceLocationInfo ->
                val (drug) = userDrugState

                // The fields must be assigned before buildSuccess, because buildSuccess reads
                // this.drugDetails and buildBanner reads the insuranceLocationInfo field rather
                // than the arguments.
                this.mdvDetailsResult = mdvInfoResult
                this.insuranceLocationInfo = insuranceLocationInfo
                this.drugDetails = drug

                // Binding comes before buildSuccess, which reads sharedDataStore.drugQuantity,
                // drugDosage, isCustomQuantityAllowed and the selected indices.
                drug.apply { sharedDataStore.bind(this) }
                buildSuccess(drug, mdvInfoResult, insuranceLocationInfo)
              }
        }
        .doOnSuccess { stateSubject.onNext(it) }
        .ignoreElement()
  }

  /**
   * Returns the repository call unsubscribed; the Double is sent as its string, so 30.0 becomes
   * "30.0".
   */
  fun updateDrugQuantity(slug: String, medId: String, quantity: Double) =
      mdvRepository.updateSelectedDrugQuantity(
          slug = slug, dosageId = medId, quantity = quantity.toString())

  /**
   * This needs an emitted state whose sections contain a Header, and it throws otherwise.
   */
  fun applySelection(formIndex: Int, dosageIndex: Int, quantityIndex: Int) {
    val currentState = stateSubject.value!!
    val headerSelection =
        currentState.sections.firstOrNull { it is DrugSelectionItem.Header }!!
            as DrugSelectionItem.Header

    // The returned triple, not the raw arguments, is used for every lookup and for the emitted
    // header.
    val (uIndex, fIndex, qIndex) =
        getProperFormulationIndexesUseCase.selectIndices(
            formIndex, dosageIndex, quantityIndex, headerSelection)

    val selectedDosage = headerSelection.forms[uIndex].dosages[fIndex]

    // Saving is fire and forget on the io scheduler, and its outcome does not affect the state
    // emitted next.
    saveSelectedQuantity(
        headerSelection.slug, selectedDosage.medId, selectedDosage.quantities[qIndex].rawQuantity)
    emitSuccess(
        currentState,
        headerSelection,
        uIndex,
        fIndex,
        qIndex,
        sharedDataStore.isCustomQuantityAllowed)
  }

  private fun emitSuccess(
      currentState: MdvViewState.Success,
      header: DrugSelectionItem.Header,
      unitsIndex: Int,
      formulationIndex: Int,
      quantityIndex: Int,
      isCustomQuantityAllowed: Boolean
  ) {
    // Only the three selection indices change in the header; its forms, slug and names stay as
    // loaded.
    val newHeader =
        header.copy(
            selectedFormIndex = unitsIndex,
            selectedDosageIndex = formulationIndex,
            selectedQuantityIndex = quantityIndex)

    // These writes must precede buildBanner, which passes sharedDataStore's indices to the banner
    // factory.
    sharedDataStore.selectedFormIndex = unitsIndex
    sharedDataStore.selectedDosageIndex = formulationIndex
    sharedDataStore.selectedQuantityIndex = quantityIndex

    // listOfNotNull drops the banner when createBanner returns null; the location item is never
    // null.
    val headerItems = listOfNotNull(newHeader, buildBanner(drugDetails), buildLocation())
    // The price comes from the quantity at quantityIndex in sharedDataStore.drugDosage, and it is
    // passed to buildOptions as the price for the options.
    val lastUsedPrice = sharedDataStore.drugDosage.quantities[quantityIndex].price

    // buildOptions returns an array whose null entries are dropped by the spread into
    // listOfNotNull.
    val newSections =
        headerItems +
            listOfNotNull(
                *getFulfillmentSectionsUseCase.buildOptions(
                    mdvDetailsResult,
                    lastUsedPrice,
                    sharedDataStore.drugDosage.hasDeaSchedule(),
                    KnownMedNames.isKnownMedNameId(drugDetails.medNameId),
                    insuranceLocationInfo,
                    isTelemedEligible =
                        // Telemed eligibility is worked out again for the new selection.
                        telemedEligibility.isValidSelection(
                            drugDetails, unitsIndex, formulationIndex, quantityIndex),
                    isPharmaPartnerDrug = isPharmaPartner(drugDetails)))

    // copy keeps medNameId, quantity, isTelemed, isPharmaPartner and isSubs from the previous
    // state, and Empty and Help are reused from the old sections.
    val newState =
        currentState.copy(
            isDrugSaved = isCustomQuantityAllowed,
            medId = sharedDataStore.drugDosage.medId,
            sections =
                newSections +
                    listOfNotNull(
                        currentState.sections.firstOrNull { it is DrugSelectionItem.Empty },
                        currentState.sections.firstOrNull { it is DrugSelectionItem.Help }))

    stateSubject.onNext(newState)
  }

  /**
   * The Float is sent as a string, so 30.0f becomes "30.0"; the subscription is not kept.
   */
  private fun saveSelectedQuantity(
        drugSlug: String,
        medId: String,
        quantity: Float
  ) =
      mdvRepository
          .updateSelectedDrugQuantity(
              slug = drugSlug, dosageId = medId, quantity = quantity.toString())
          .subscribeOn(Schedulers.io())
          .subscribe({}, {})

  /**
   * A non-null zip sets the city before the last location is read; null keeps the current city.
   */
  fun loadLocation(zip: String? = null): Completable {
    zip?.let { locationManager.setCity(it) }
    return locationManager
        .observeLastLocation()
        .flatMap { latLng -> getInsuranceLocationInfo.fetchInsuranceLocation(latLng.value) }
        .doOnSuccess {
          // Stored before emitSuccess, which rebuilds the banner and options from this field.
          insuranceLocationInfo = it

          // Without an emitted state only the field changes; with one, the state is rebuilt from
          // the indices stored in sharedDataStore, and a state without a Header throws.
          stateSubject.value?.also { viewState ->
            val header =
                viewState.sections.firstOrNull { it is DrugSelectionItem.Header }!!
                    as DrugSelectionItem.Header

            emitSuccess(
                viewState,
                header,
                sharedDataStore.selectedFormIndex,
                sharedDataStore.selectedDosageIndex,
                sharedDataStore.selectedQuantityIndex,
                sharedDataStore.isCustomQuantityAllowed)
          }
        }
        .ignoreElement()
  }

  /**
   * The dosage is the one selected in the current header; after the repository accepts the
   * quantity, the whole screen is reloaded through loadDrugDetails.
   */
  fun updateCustomQuantity(customQuantity: Float): Completable {
    val currentState = stateSubject.value!!
    val headerSelection =
        currentState.sections.firstOrNull { it is DrugSelectionItem.Header }!!
            as DrugSelectionItem.Header
    val formulation = headerSelection.forms[headerSelection.selectedFormIndex]

    val selectedDosage = formulation.dosages[headerSelection.selectedDosageIndex]

    return mdvRepository.updateSelectedDrugQuantity(
        headerSelection.slug, selectedDosage.medId, customQuantity.toString())
        .flatMapCompletable {
          loadDrugDetails(headerSelection.slug)
        }
  }

  /**
   * Returns an empty list when no state exists, otherwise the local pickup entry before the
   * delivery entry, each only if its section is present.
   */
  fun fulfillmentOptionSummaries(): List<FulfillmentOptionSummary> {
    val state = stateSubject.value

    val localPickupSummary =
        state?.sections?.firstOrNull { it is DrugSelectionItem.LocalPickup }
            ?.let { it as DrugSelectionItem.LocalPickup }
            ?.let(::localPickupSummary)

    val homeDeliverySummary =
        state?.sections?.firstOrNull { it is DrugSelectionItem.HomeDelivery }
            ?.let { it as DrugSelectionItem.HomeDelivery }
            ?.let(::homeDeliverySummary)

    return listOfNotNull(localPickupSummary, homeDeliverySummary)
  }

  private fun localPickupSummary(localPickup: DrugSelectionItem.LocalPickup) =
      FulfillmentOptionSummary(FulfillmentType.EDLP, localPickup.price.displayValue)

  /**
   * Yields null, so delivery is left out, when there is no price without insurance.
   */
  private fun homeDeliverySummary(homeDelivery: DrugSelectionItem.HomeDelivery) =
      homeDelivery.withoutInsurance?.price?.displayValue?.let {
        FulfillmentOptionSummary(FulfillmentType.DELIVERY, it)
      }

  /**
   * This throws if the current state has no LocalPickup section. The rebuilt list keeps the
   * header, banner, location, home delivery, the updated pickup, Empty and Help.
   */
  fun selectPharmacy(pharmacy: Pharmacy) {
    // The store is updated before the section lookup, so it keeps the pharmacy even if the lookup
    // below throws.
    sharedDataStore.magicCardPharmacy = pharmacy
    val state = stateSubject.value!!
    val currentPickupSection =
        state.sections.firstOrNull { it is DrugSelectionItem.LocalPickup }!!
            as DrugSelectionItem.LocalPickup
    val newPickupSection =
        currentPickupSection.copy(magicCardPharmacy = pharmacy)

    // Sections appear in this fixed order whatever their earlier order, and any section of another
    // type is dropped.
    val newSections =
        listOfNotNull(
            state.sections.firstOrNull { it is DrugSelectionItem.Header },
            state.sections.firstOrNull { it is DrugSelectionItem.Banner },
            state.sections.firstOrNull { it is DrugSelectionItem.Location },
            state.sections.firstOrNull { it is DrugSelectionItem.HomeDelivery },
            newPickupSection,
            state.sections.firstOrNull { it is DrugSelectionItem.Empty },
            state.sections.firstOrNull { it is DrugSelectionItem.Help },
        )
    stateSubject.onNext(state.copy(sections = newSections))
  }

  private fun buildSuccess(
      drugDetails: DrugDetails,
      mdvDetailsResult: MdvDetailsResult,
      insuranceLocationInfo: InsuranceLocationInfo
  ): MdvViewState.Success {
    // isDrugSaved mirrors sharedDataStore.isCustomQuantityAllowed as set by the bind call just
    // before.
    val isDrugSaved = sharedDataStore.isCustomQuantityAllowed
    val dosage =
        drugDetails.forms[drugDetails.selectedFormIndex]
            .dosages[drugDetails.selectedDosageIndex]
    val drugId = dosage.medId
    val medNameId = drugDetails.medNameId
    // rawQuantity is truncated toward zero by toInt, so 2.5 gives 2.
    val maxQuantity = dosage.quantities[drugDetails.selectedQuantityIndex].rawQuantity.toInt()
    val isTelemed =
        telemedEligibility.isValidSelection(
            drugDetails,
            drugDetails.selectedFormIndex,
            drugDetails.selectedDosageIndex,
            drugDetails.selectedQuantityIndex)

    // Reads the field, which loadDrugDetails set to this same drug just before this call.
    val isPharmaceuticalPartner = this.drugDetails.pharmaPartnerDetails != null
    val telehealth = dosage.telehealth.isMedIdSubsEligible

    val headerSection = buildHeader(drugDetails)
    val bannerSection = buildBanner(drugDetails)
    val locationSection = buildLocation()

    val mdvOptions =
        getFulfillmentSectionsUseCase.buildOptions(
            mdvDetailsResult,
            sharedDataStore.drugQuantity.price,
            sharedDataStore.drugDosage.hasDeaSchedule(),
            KnownMedNames.isKnownMedNameId(drugDetails.medNameId),
            insuranceLocationInfo,
            isTelemedEligible =
                telemedEligibility.isValidSelection(
                    drugDetails,
                    drugDetails.selectedFormIndex,
                    drugDetails.selectedDosageIndex,
                    drugDetails.selectedQuantityIndex),
            isPharmaPartnerDrug = isPharmaPartner(drugDetails))

    // A drug with pharmaPartnerDetails gets the partner phone number and help text, and any other
    // drug gets the support ones.
    val helpSection =
        listOfNotNull(
            DrugSelectionItem.Empty,
            DrugSelectionItem.Help(
                helpPhoneNumberRes =
                    if (drugDetails.pharmaPartnerDetails != null) R.string.phone_number_reverie_cx
                    else R.string.phone_number_support,
                helpCopyRes =
                    if (drugDetails.pharmaPartnerDetails != null)
                        R.string.mdv_help_instructions_pharma_partner
                    else R.string.mdv_help_instructions,
                isPharmaPartner =
                    drugDetails.pharmaPartnerDetails != null,
            ))

    return MdvViewState.Success(
        isDrugSaved = isDrugSaved,
        medId = drugId,
        medNameId = medNameId,
        quantity = maxQuantity,
        isTelemed = isTelemed,
        isPharmaPartner = isPharmaceuticalPartner,
        isSubs = telehealth,
        sections =
            listOfNotNull(headerSection, bannerSection, locationSection) +
                listOfNotNull(*mdvOptions) +
                helpSection)
  }

  private fun isPharmaPartner(drugDetails: DrugDetails) =
      drugDetails.pharmaPartnerDetails != null

  /**
   * Uses the drug's own selected indices, and the custom quantity flag comes from the dosage at
   * those indices.
   */
  private fun buildHeader(drugDetails: DrugDetails): DrugSelectionItem.Header {
    return DrugSelectionItem.Header(
        drugDetails.formattedName,
        drugDetails.formattedAlternateName,
        drugDetails.slug,
        drugDetails.forms,
        drugDetails.selectedFormIndex,
        drugDetails.selectedDosageIndex,
        drugDetails.selectedQuantityIndex,
        drugDetails
            .forms[drugDetails.selectedFormIndex]
            .dosages[drugDetails.selectedDosageIndex]
            .isCustomQuantityAllowed,
    )
  }

  /**
   * Uses sharedDataStore's indices rather than the drug's, so callers must update the store first,
   * as emitSuccess does.
   */
  private fun buildBanner(drugDetails: DrugDetails) =
      promoBannerUseCase
          .createBanner(
              drugDetails,
              insuranceLocationInfo,
              sharedDataStore.selectedFormIndex,
              sharedDataStore.selectedDosageIndex,
              sharedDataStore.selectedQuantityIndex)
          ?.let { DrugSelectionItem.Banner(it) }

  // Guests and users without a profile get no location selector
  private fun buildLocation() =
      if (accountRepository.getProfile()?.isPhantom == false)
          /**
           * City and display name are read at call time, so a city set in loadLocation shows in
           * the rebuilt state.
           */
          DrugSelectionItem.Location(
              zipCode = locationManager.getCity(), displayLocation = locationManager.getDisplayName())
      else DrugSelectionItem.Location(showSelector = false)
}
