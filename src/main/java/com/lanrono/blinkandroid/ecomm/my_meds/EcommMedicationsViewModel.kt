/*
 * Holds the medication list and cart state for a medications screen. On creation it subscribes to
 * the interactor's medication stream and posts each emission to LiveData; errors are posted as
 * ErrorMapper categories. It also registers a callback on the cart so that a change to property id
 * 151 reruns rebuildItems, which filters the list and marks medications against the cart.
 * onCleared undoes the subscription and the callback and resets the interactor. Checkout sends one
 * analytics event per visible cart medication before handing those medications to the checkout
 * flow.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import android.app.Activity
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.mdv.MedicationPinUseCase
import app.jaldero.MedCartRemover
import app.jaldero.JaldeRoInteractor
import app.medications.MedicationListViewModel
import app.medication2.FulfillmentType
import app.medication2.Medication
import app.util3.ErrorMapper
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class EcommMedicationsViewModel(
  private val getEcommMedicationsUseCase: JaldeRoInteractor,
  private val handleEcommAddToCart: MedCartRemover,
  private val cart: MedicationListViewModel,
  private val startCheckoutUseCase: CheckoutFlow,
  private val saveDrugUseCase: MedicationPinUseCase,
  private val tracker: JaldeRoTracker,
  private val accountRepository: AccountService
) : ViewModel() {

  private val mutableMedications = MutableLiveData<List<MedicationListItem>>()
  private val medications: LiveData<List<MedicationListItem>> = mutableMedications

  private val mutableCart = MutableLiveData(cart)
  private val cartLiveData: LiveData<MedicationListViewModel> = mutableCart

  private val mutableError = MutableLiveData<Int>()
  val error: LiveData<Int> = mutableError

  private val mutableLoading = MutableLiveData<Boolean>()
  private val loading: LiveData<Boolean> = mutableLoading

  private val disposables = CompositeDisposable()
  private var currentMedications: List<MedicationListItem> = emptyList()

  // Observe changes to the cart so the medication list stays in sync
  private val cartCallback = object : Observable.OnPropertyChangedCallback() {
    // Any other property change on the cart is ignored.
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      when (propertyId) {
        151 -> rebuildItems()
        else -> { }
      }
    }
  }

  /**
   * The subscription starts as soon as the ViewModel is built, so the medication stream may post
   * before any observer is attached.
   */
  init {
    getEcommMedicationsUseCase
      .observeJaldeRo()
      .subscribeBy(
        onError = {
          it.printStackTrace()
          mutableError.postValue(ErrorMapper.errorCategory(it))
        },
        onNext = {
          currentMedications = it
          mutableMedications.postValue(currentMedications)
        }
      )
      .addTo(disposables)

    // The callback is added here and removed in onCleared.
    cart.addOnPropertyChangedCallback(cartCallback)
  }

  /**
   * Refreshes the cart markings first, then tells the cart remover to remove all medications.
   */
  fun onAddedToCart(){
    rebuildItems()
    handleEcommAddToCart.removeAllMedications()
  }


  /**
   * Clearing the disposables and removing the callback stop the externally supplied cart and
   * stream from calling back into this cleared instance.
   */
  override fun onCleared() {
    disposables.clear()
    cart.removeOnPropertyChangedCallback(cartCallback)
    getEcommMedicationsUseCase.resetItems()
    super.onCleared()
  }

  /**
   * Each visible medication is tracked separately with a single-name list and an empty cartId. The
   * whole visible list is then passed to checkoutMedications.
   */
  fun checkout(activity: Activity) {

    cart.visibleMeds.forEach {
      tracker.trackAddToCart(
          businessUnit = getFulfillmentLabel(it),
          medicationNames = listOf(it.formattedName),
          cartId = ""
        )
    }

    startCheckoutUseCase.checkoutMedications(activity, cart.visibleMeds)
  }

  /**
   * Forwards the id to the cart remover's removeMedication.
   */
  fun addToCart(medNameId: String){
    handleEcommAddToCart.removeMedication(medNameId)
  }

  fun clearCart(){
    cart.clear()
  }

  fun getCart(): LiveData<MedicationListViewModel> = cartLiveData
  fun getMedications(): LiveData<List<MedicationListItem>> = medications
  fun getLoading(): LiveData<Boolean> = loading

  fun reloadMedications(){
    getEcommMedicationsUseCase.refreshMeds()
  }

  /**
   * Both outcomes reload the medications; loading is posted as true on completion and as false on
   * error.
   */
  fun saveMedication(medication: MedicationListItem.Medication){
     saveDrugUseCase
      .unpinMedicationCompletable(medication)
       .subscribeBy(
         onError = {
           mutableLoading.postValue(false)
           reloadMedications()
         },
         onComplete = {
           mutableLoading.postValue(true)
           reloadMedications()
         }
         )
       .addTo(disposables)

  }

  /**
   * Order matters: the profile flag wins first, so a magic user gets "qs" whatever the price type.
   * A non-magic user with a DELIVERY price gets "hd". A null profile falls through to the price
   * checks, and a null selectedPrice gives "undefined".
   */
  private fun getFulfillmentLabel(medication: Medication): String =
    when {
      accountRepository.getProfile()?.isMagicUser == true -> "qs"
      medication.selectedPrice?.type == FulfillmentType.EDLP -> "edlp"
      medication.selectedPrice?.type == FulfillmentType.DELIVERY -> "hd"
      else -> "undefined"
    }

  /**
   * Does nothing until medications has a value and the cart has at least one selection. When the
   * cart is empty, the last posted list stays unchanged. For example, [EmptyItem, Link,
   * Medication(medStatus null), Medication(medStatus set)] becomes [EmptyItem, Medication], with
   * the add label and isInCart set. The result is written with setValue, so this must run on the
   * main thread.
   */
  private fun rebuildItems(){

    // Only rebuild once medications are loaded and the cart has a selection
    medications.value?.let { medsList ->
      if(cart.selectedCount > 0) {
        val newList = medsList.filter {
          when(it) {
            MedicationListItem.EmptyItem -> true
            is MedicationListItem.Link -> false
            is MedicationListItem.Medication -> it.medStatus == null
          }
        }.map {
          if(it is MedicationListItem.Medication) {
            it.copy(payButtonTextRes = R.string.add, isInCart = cart.containsMedication(it))
          } else {
            it
          }
        }
        mutableMedications.value = newList
      }

    }

  }

}
