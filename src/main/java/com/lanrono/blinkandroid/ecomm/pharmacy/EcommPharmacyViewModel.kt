/*
 * Turns the account's payment settings and the medication name stream into state for the pharmacy
 * tab. Payment settings only feed cardsData, while each medication emission is mapped to
 * PharmacyMedication values and built into a header, one item per medication and footer links. A
 * message resource is chosen at the same time. An error from either stream replaces the list state
 * with Error, and all subscriptions are disposed in onCleared.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import app.util3.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.medications2.MedicationsManager
import app.gallelin.BlinkCard
import app.gallelin.PlanType
import com.lanrono.blinkandroid.ecomm.pharmacy.LinkTarget as PharmacyAction
import com.lanrono.blinkandroid.ecomm.pharmacy.PharmacyMedicationMapper as MedicationConverter
import com.lanrono.blinkandroid.ecomm.pharmacy.PharmacyUiState as PharmacyViewState

class EcommPharmacyViewModel(
    private val accountRepository: AccountService,
    medicationRepository: MedicationsManager
) : ViewModel() {

    private val cardMutable = MutableLiveData<BlinkCard>()
    val cardsData: LiveData<BlinkCard> = cardMutable

    private val itemsMutable = MutableLiveData<PharmacyViewState>()
    val items: LiveData<PharmacyViewState> = itemsMutable

    private val messageMutable = MutableLiveData<Int>()
    val message: LiveData<Int> = messageMutable

    private val disposables = CompositeDisposable()

    init {
        // Posted at start, before any medications arrive; buildItems may later replace it.
        if (accountRepository.isSmsOptedIn()) messageMutable.postValue(R.string.card_inactive)

        disposables += accountRepository.observePaymentSettings()
            .subscribeBy(
                onError = { e -> itemsMutable.postValue(PharmacyViewState.Error(ErrorMapper.errorCategory(e))) },
                onNext = { card -> cardMutable.postValue(card) }
            )

        disposables += medicationRepository.observeMedicationNames()
            .map {
                MedicationConverter.mapPickupMedications(it)
            }.subscribeBy(
                onError = { e -> itemsMutable.postValue(PharmacyViewState.Error(ErrorMapper.errorCategory(e))) },
                onNext = { meds -> buildItems(meds) }
            )
    }

    private fun MutableList<PharmacyListItem>.addHeader(medCount: Int) {
        add(PharmacyListItem.MedicationHeaderItem(medCount))
    }

    private fun MutableList<PharmacyListItem>.addFooter() {
        add(PharmacyListItem.PharmacyLinkItem(R.string.patient_help, PharmacyAction.SupportTarget))

        // The participating pharmacies link is added only for a MAGIC_CARD profile; a null profile
        // leaves it out. The profile is read again on every build.
        if (accountRepository.getProfile()?.type == PlanType.MAGIC_CARD) {
            add(PharmacyListItem.PharmacyLinkItem(R.string.participating_pharmacies, PharmacyAction.OrdersTarget))
        }
    }

    private fun MutableList<PharmacyListItem>.addCards(meds: List<PharmacyMedication>) {
        meds.forEach { medication ->
            add(PharmacyListItem.MedicationItem(medication))
        }
    }

    /**
     * Example: two medications give a header with count 2, two medication items and the help link,
     * so four items, or five for a MAGIC_CARD plan. An empty list still posts Success with no
     * items.
     */
    private fun buildItems(meds: List<PharmacyMedication>) {
        val items = mutableListOf<PharmacyListItem>()

        // A non-empty list takes priority over SMS opt-in; with no medications and no opt-in, the
        // previous message stays as it was.
        when {
            meds.isNotEmpty() -> messageMutable.postValue(R.string.show_card_to_pharmacist)
            accountRepository.isSmsOptedIn() -> messageMutable.postValue(R.string.card_inactive)
            // Otherwise show nothing
        }

        if (meds.isNotEmpty()) {
            items.apply {
                addHeader(meds.size)
                addCards(meds)
                addFooter()
            }
        }

        itemsMutable.postValue(PharmacyViewState.Success(items))
    }

    override fun onCleared() {
        // Disposing here stops both streams, so nothing posts to the LiveData after the view model
        // is cleared.
        disposables.clear()
        super.onCleared()
    }
}
