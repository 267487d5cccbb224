package app.factory

import app.account.AccountService
import app.mdv.DrugSelectionChecker
import app.mdv.DrugSelectionIndexer
import app.mdv.InsuranceLocationUseCase
import app.mdv.MedDetailsUseCase
import app.mdv.PharmacyOptionsMapper
import app.promo.PromoBannerFactory
import app.repository.MdvRepository
import app.util.LocationProvider
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector

/**
 * Holds no state. Each create call builds a new MedDetailsUseCase.
 */
class  FulfillmentViewModelFactory {

    /**
     * Dependencies are forwarded to MedDetailsUseCase by position, so this order must match its
     * constructor's parameter order.
     */
    fun create(
        mdvRepository: MdvRepository,
        sharedDataStore: DrugSelector,
        getProperFormulationIndexesUseCase: DrugSelectionIndexer,
        promoBannerUseCase: PromoBannerFactory,
        getInsuranceLocationInfo: InsuranceLocationUseCase,
        getFulfillmentSectionsUseCase: PharmacyOptionsMapper,
        locationManager: LocationProvider,
        accountRepository: AccountService,
        telemedEligibility: DrugSelectionChecker
    ) = MedDetailsUseCase(
        mdvRepository,
        sharedDataStore,
        getProperFormulationIndexesUseCase,
        promoBannerUseCase,
        getInsuranceLocationInfo,
        getFulfillmentSectionsUseCase,
        locationManager,
        accountRepository,
        telemedEligibility
    )
}
