/*
 * Keeps the full prescription list and the cart subset in two BehaviorSubjects, so callers can
 * either read the current value or observe changes. The cart is re-derived from prescriptions
 * whose rxosPrescriptionId appears among the order's items whenever the order or the prescription
 * list is set. Because the cart needs both, whichever of the two is set last decides it, and that
 * replaces anything added by hand. addToCart and removeFromCart emit new lists and throw
 * BlinkCartException on a null prescription. System messages are held beside the cart for lookup,
 * filtering and removal.
 */
package app.prescriptions.mapping

import app.prescriptions.mapping.ReverieViewState.MyMedState
import app.prescriptions.mapping.ReverieViewState.SystemMessageState
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.exceptions.BlinkCartException
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.RequestPriceResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CartManager {

    private val prescriptions = BehaviorSubject.createDefault(emptyList<Prescription>())
    private val cartPrescriptions = BehaviorSubject.createDefault(emptyList<Prescription>())
    /**
     * Assigning an order rebuilds the cart at once; with a null order the cart becomes empty as
     * long as a prescription list exists.
     */
    var order: ReverieOrder? = null
        set(value) {
            field = value
            refreshCartPrescriptions()
        }
    private var messages: List<SystemMessageState>? = null
    var orderId: String? = null
    val notices: MutableList<MyMedState> = mutableListOf()

    fun getCartPrescriptions(): List<Prescription>? = cartPrescriptions.value
    fun observeCartPrescriptions(): Observable<List<Prescription>> = cartPrescriptions
    fun getPrescriptions(): List<Prescription>? = prescriptions.value
    fun observePrescriptions(): Observable<List<Prescription>> = prescriptions
    /**
     * Carries each prescription's purchase choice over from the previous list, then recomputes the
     * cart.
     */
    fun setPrescriptions(prescriptions: List<Prescription>) {
        this.prescriptions.onNext(
            prescriptions.map { prescription ->
                prescription.also {
                    // getPrescriptions still returns the previous list here, because the mapping
                    // runs before onNext is called. A match needs both medId and scriptNumber to
                    // be equal.
                    val existing =
                        getPrescriptions()?.find { prescription.drugDetail.medId == it.drugDetail.medId && prescription.scriptNumber == it.scriptNumber }
                    val isSelectedOptionStillAvailable = prescription.purchaseOptions.options.any {
                        it.key == existing?.selectedPurchaseOption?.key
                    }
                    prescription.selectedPurchaseOption =
                        if (isSelectedOptionStillAvailable && existing?.selectedPurchaseOption != null)
                            existing.selectedPurchaseOption
                        else
                            prescription.purchaseOptions.options.find { it.isInitiallySelected == true }
                                ?: prescription.purchaseOptions.options.last()
                }
            }
        )

        refreshCartPrescriptions()
    }

    fun setMessages(messages: List<SystemMessageState>) {
        this.messages = messages
    }

    fun findMessageByMedNameId(medNameId: String?) = messages?.find { it.medNameId == medNameId }
    fun addToCart(prescription: Prescription?) {
        prescription?.apply {
            val cartPrescriptions = getCartPrescriptions()
            if (cartPrescriptions != null) {
                // Membership uses equals, so adding a prescription that is already present emits
                // nothing.
                if (!cartPrescriptions.contains(prescription)) {
                    this@CartManager.cartPrescriptions.onNext(
                        cartPrescriptions + prescription
                    )
                }
            } else {
                this@CartManager.cartPrescriptions.onNext(
                    listOf(prescription)
                )
            }
        } ?: run {
            // A null prescription is rejected rather than ignored.
            throw BlinkCartException()
        }
    }

    fun removeFromCart(prescription: Prescription?) {
        prescription?.apply {
            getCartPrescriptions()?.let { cartPrescriptions ->
                if (cartPrescriptions.contains(prescription)) {
                    // List minus removes only the first equal element.
                    this@CartManager.cartPrescriptions.onNext(cartPrescriptions - prescription)
                }
            }
        } ?: run {
            throw BlinkCartException()
        }
    }

    private fun refreshCartPrescriptions() {
        getPrescriptions()?.let { prescriptions ->
            cartPrescriptions.onNext(prescriptions.filter { isInOrder(it) })
        }
    }

    /**
     * Returns false when there is no order or the order has no items.
     */
    fun isInOrder(prescription: Prescription): Boolean = order?.items?.any {
        it.detail.rxOsPrescriptionId == prescription.rxosPrescriptionId
    } ?: false

    /**
     * A missing cart value counts as empty.
     */
    fun isCartEmpty() = getCartPrescriptions()?.isEmpty() ?: true
    fun clearCart() {
        cartPrescriptions.onNext(listOf())
    }

    /**
     * Keeps messages at level 2 or below; this returns null until setMessages has been called.
     */
    fun getActiveMessages() = messages?.filter { it.level <= 2 }
    /**
     * The takeIf guard turns no level-2 messages into null, and so does a list of level-2
     * messages none of which failed to secure funds.
     */
    fun findReadyMessage() = messages?.filter { it.level == 2 }
        ?.takeIf { it.isNotEmpty() }
        ?.firstOrNull { it.failedToSecureFunds == true }

    /**
     * Writes the fill info onto each prescription whose rxosOrderId matches, then re-emits the
     * list so observers are notified even though the same objects are sent.
     */
    fun updatePrices(rxOsOrderId: String, requestPriceResponse: RequestPriceResponse) {
        getPrescriptions()?.let {
            prescriptions.onNext(it.map { prescription ->
                if (rxOsOrderId == prescription.rxosOrderId) {
                    prescription.copy.jaldeRoFillInfo = requestPriceResponse.jaldeRoFillInfo
                    prescription.copy.solviTraFillInfo = requestPriceResponse.solviTraFillInfo
                }
                prescription
            })
            refreshCartPrescriptions()
        }
    }

    /**
     * Every prescription with this medId gets the option whose key matches, or null if no key
     * matches. The cart subject is not re-emitted.
     */
    fun selectPurchaseOption(drugId: String?, priceKey: String) {
        getPrescriptions()?.let {
            prescriptions.onNext(it.map { prescription ->
                if (drugId == prescription.drugDetail.medId) {
                    prescription.selectedPurchaseOption =
                        prescription.purchaseOptions.options.firstOrNull {
                            it.key == priceKey
                        }
                }
                prescription
            })
        }
    }

    fun isOrderPaid() = order?.isPendingCharge() == true
    fun removeMessage(messageId: String) {
        // Removes every message with this id; it stays null if no messages were ever set.
        messages = messages?.filter { it.id != messageId }
    }

}
