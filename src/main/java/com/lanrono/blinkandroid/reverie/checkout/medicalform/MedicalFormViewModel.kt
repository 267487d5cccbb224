/*
 * Holds the medical form's state for the checkout flow. Three lists of allergy, medication and
 * condition items are the single source of truth, and each edit rebuilds the questions from them
 * and posts a Questions state. getProfileItems loads the saved profile and replaces the lists. The
 * add, remove and clear calls edit the lists. saveSelections sends them back as a PatientProfile
 * and navigates on when that succeeds. All subscriptions go into one CompositeDisposable, which is
 * disposed when the ViewModel is cleared.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prescriptions.mapping.PrescriptionApi
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import app.util3.ErrorMapper
import com.lanrono.blinkandroid.reverie.checkout.CheckoutFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow
import com.lanrono.blinkandroid.reverie.checkout.medicalform.QuestionItem.QuestionType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MedicalFormViewModel(
    private val repository: PrescriptionApi,
    private val checkoutNavigationFlow: ReverieCheckoutNavigationFlow
) : ViewModel() {

    private val _questionItems = MutableLiveData<MedicalFormState>()

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private val allergens = ArrayList<ProfileItem>()
    private val medications = ArrayList<ProfileItem>()
    private val medicalConditions = ArrayList<ProfileItem>()

    fun questionItems(): LiveData<MedicalFormState> = _questionItems

    /**
     * Only the exact text "orderSummaryFragment" sends the user back to the summary. Any other
     * value, including the default, moves on to the next checkout step.
     */
    private var nextDestination: String = "deliveryAddressFragment"

    private val disposables = CompositeDisposable()

    private fun goToNextDestination() {
        if (nextDestination == "orderSummaryFragment") {
            checkoutNavigationFlow.returnToSummaryFromProfile()
        } else {
            checkoutNavigationFlow.moveToNextFragmentFrom(CheckoutFragment.MEDICAL_FORM)
        }
    }

    fun setNextDestination(nextDestination: String) {
        this.nextDestination = nextDestination
    }

    private fun updateData() {
        // The posted questions hold these same ArrayLists, not copies. If several posts arrive
        // before the main thread runs, postValue delivers only the latest.
        val profileItems = MedicalFormUseCase.getProfileItems(allergens, medications, medicalConditions)
        _questionItems.postValue(MedicalFormState.Questions(profileItems))
    }

    fun addAllergy(value: ProfileAllergy) {
        allergens.add(ProfileItem(QuestionType.ALLERGY, value.id?.toString(), value.description, value.typeCode))
        updateData()
    }

    fun addMedication(value: ProfileMedication) {
        medications.add(ProfileItem(QuestionType.MEDICATION, value.id, value.name))
        updateData()
    }

    fun addMedicalCondition(value: ProfileMedicalCondition) {
        medicalConditions.add(ProfileItem(QuestionType.CONDITION, value.id, value.description))
        updateData()
    }

    fun removeItem(item: ProfileItem): Boolean {
        // Removes the first entry equal to item under data class equality, so of two identical
        // entries one stays. The state is posted again even when nothing matched.
        val removed = when (item.type) {
            QuestionType.ALLERGY -> allergens.remove(item)
            QuestionType.MEDICATION -> medications.remove(item)
            QuestionType.CONDITION -> medicalConditions.remove(item)
        }
        updateData()
        return removed
    }

    /**
     * Unlike the other edits, this does not call updateData, so no new state is posted.
     */
    fun clearItem(type: QuestionType) {
        when (type) {
            QuestionType.ALLERGY -> allergens.clear()
            QuestionType.MEDICATION -> medications.clear()
            QuestionType.CONDITION -> medicalConditions.clear()
        }
    }

    fun getProfileItems() {
        _questionItems.value = MedicalFormState.Loading
        disposables += repository.getPatientProfile().subscribeOn(Schedulers.io()).subscribeBy(
            { _questionItems.postValue(MedicalFormState.Error(it.message, ErrorMapper.errorCategory(it))) },
            { eligibility ->
                Handler(Looper.getMainLooper()).post {
                    allergens.clear()
                    medications.clear()
                    medicalConditions.clear()

                    // A null list in the response leaves that type empty, because all three lists
                    // were cleared first.
                    eligibility.allergies?.let { allergens.addAll(MedicalFormUseCase.getAllergyItems(it)) }
                    eligibility.medications?.let { medications.addAll(MedicalFormUseCase.getMedicationItems(it)) }
                    eligibility.medicalConditions?.let { medicalConditions.addAll(MedicalFormUseCase.getMedicalConditionItems(it)) }
                    updateData()
                }
            }
        )
    }

    fun saveSelections() {
        _questionItems.value = MedicalFormState.Loading

        disposables +=
            repository.updatePatientProfile(
                MedicalFormUseCase.getUserPatientProfile(listOf(allergens, medicalConditions, medications).flatten())
            ).subscribeBy(
                { _questionItems.postValue(MedicalFormState.Error(it.message, ErrorMapper.errorCategory(it))) },
                { goToNextDestination() }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
