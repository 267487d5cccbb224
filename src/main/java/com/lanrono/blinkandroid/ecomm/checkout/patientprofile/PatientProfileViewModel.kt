/*
 * Holds the editable patient profile for the medical form: three backing lists of allergies,
 * conditions and medications are loaded from AccountService, changed by add and remove calls, and
 * after each change rebuilt into three ProfileItemViewModel rows posted through items. A property
 * change on any row re-runs the validity check, which posts IsValid into state; load and save
 * failures post Error, and a successful save posts ProfileUpdated. saveProfile sends the backing
 * lists, not the rows, except that a section whose row is marked unanswered is emptied first.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import app.account.AccountService
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.CartRepository
import com.lanrono.blinkandroid.R
import app.util3.ErrorMapper
import util.consume.Event
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication

class PatientProfileViewModel(
    private val checkoutRepository: CartRepository,
    private val accountRepository: AccountService
) : ViewModel() {

    private val mutableState = MutableLiveData<ProfileState>()
    val state = mutableState as LiveData<ProfileState>

    private val mutableItems = MutableLiveData<List<ProfileItemViewModel>>()
    val items = mutableItems as LiveData<List<ProfileItemViewModel>>

    /**
     * Backing lists are the source of truth; row values are derived from them in buildItems.
     */
    private val allergies = ArrayList<ProfileAllergy>()
    private val medicalConditions = ArrayList<ProfileMedicalCondition>()
    private val medications = ArrayList<ProfileMedication>()

    /**
     * Latest built rows, read directly by updateValidity because items is set with postValue and
     * may not hold them yet.
     */
    private var currentItems: List<ProfileItemViewModel> = listOf()

    /**
     * Subscriptions from load and save, disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Seeds the lists from the stored profile. A null section stays empty. A load error posts
     * Error and builds no rows. The dialog calls it on every resume, so the lists start over.
     */
    fun loadProfile() {
        disposables += accountRepository.getPatientProfile().subscribeBy(
            onError = { mutableState.postValue(ProfileState.Error(ErrorMapper.errorCategory(it))) },
            onSuccess = {
                allergies.clear()
                medicalConditions.clear()
                medications.clear()
                it.allergies?.let { allergies.addAll(it) }
                it.medicalConditions?.let { medicalConditions.addAll(it) }
                it.medications?.let { medications.addAll(it) }
                buildItems()
            }
        )
    }

    fun addAllergy(selectedItem: ProfileAllergy) {
        allergies += selectedItem
        buildItems()
    }

    fun addMedicalCondition(selectedItem: ProfileMedicalCondition) {
        medicalConditions += selectedItem
        buildItems()
    }

    fun addMedication(selectedItem: ProfileMedication) {
        medications += selectedItem
        buildItems()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }


    /**
     * Shared callback attached to every built row; a change of answered or values on any row
     * re-checks validity.
     */
    private val itemChangedCallback = object : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateValidity()
        }
    }

    fun updateValidity() {
        // Example: a row with answered true but no values makes the form invalid, while answered
        // false with no values is valid.
        val isInvalid =
            currentItems.any { it.answered && it.values.isEmpty() }
        mutableState.postValue(ProfileState.IsValid(!isInvalid))
    }

    private fun buildItems() {
        val item1 = ProfileItemViewModel(
            R.string.medical_form_question_allergy,
            R.string.medical_form_add_allergy_label,
            ProfileItemType.ITEM_ALLERGY,
        ).apply {
            // Entries with a null description are left out of the row but stay in the backing list
            // and are still saved.
            values = allergies.mapNotNull { it.description }.toMutableList()
            // A row starts answered only when its section has at least one entry.
            answered = values.isNotEmpty()
            addOnPropertyChangedCallback(itemChangedCallback)
        }
        val item2 = ProfileItemViewModel(
            R.string.medical_form_question_condition,
            R.string.medical_form_add_medical_condition_label,
            ProfileItemType.ITEM_MEDICAL_CONDITION
        ).apply {
            values = medicalConditions.mapNotNull { it.description }.toMutableList()
            answered = values.isNotEmpty()
            addOnPropertyChangedCallback(itemChangedCallback)
        }
        val item3 = ProfileItemViewModel(
            R.string.medical_form_question_medication,
            R.string.medical_form_add_medication_label,
            ProfileItemType.ITEM_MEDICATION
        ).apply {
            // Medications are shown by name, not description.
            values = medications.mapNotNull { it.name }.toMutableList()
            answered = values.isNotEmpty()
            addOnPropertyChangedCallback(itemChangedCallback)
        }
        currentItems = listOf(item1, item2, item3)
        mutableItems.postValue(currentItems)
        updateValidity()
    }

    fun saveProfile() {
        // Rows are looked up in items; if none have been posted yet, no section is cleared.
        val allergyItem = items.value?.firstOrNull { it.itemType == ProfileItemType.ITEM_ALLERGY }
        val medicationItem = items.value?.firstOrNull { it.itemType == ProfileItemType.ITEM_MEDICATION }
        val conditionItem = items.value?.firstOrNull { it.itemType == ProfileItemType.ITEM_MEDICAL_CONDITION }
        // A section answered no is sent empty even if it still holds entries.
        if (allergyItem != null && !allergyItem.answered) {
            allergies.clear()
        }
        if (medicationItem != null && !medicationItem.answered) {
            medications.clear()
        }
        if (conditionItem != null && !conditionItem.answered) {
            medicalConditions.clear()
        }
        disposables += accountRepository.updatePatientProfile(
            PatientProfile(
                allergies,
                medications,
                medicalConditions
            )
        ).subscribeBy(
            onError = { mutableState.postValue(ProfileState.Error(ErrorMapper.errorCategory(it))) },
            onSuccess = { mutableState.postValue(ProfileState.ProfileUpdated(Event("complete"))) }
        )
    }

    fun removeAllergy(description: String) {
        // Every entry with a matching description is removed, so duplicates go together; a label
        // with no match changes nothing but still rebuilds.
        allergies.removeAll {
            it.description == description
        }
        buildItems()
    }

    fun removeMedicalCondition(description: String) {
        medicalConditions.removeAll {
            it.description == description
        }
        buildItems()
    }

    fun removeMedication(description: String) {
        // Medications match by name, the same field their row shows.
        medications.removeAll {
            it.name == description
        }
        buildItems()
    }

}
