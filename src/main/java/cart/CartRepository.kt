/*
 * Declares the checkout cart contract. It covers reading and changing a locally held cart; staging
 * items to add; keeping address, pharmacy and payment choices; and network calls that return the
 * refreshed cart as a Single, or completion as a Completable. In CartRepositoryImpl, callers stage
 * items with setMedications or addCartItem, can compare carts with observeCartStates, then call
 * checkout or checkoutPriceCategory, and finally call purchase. The getters return whatever the
 * latest successful call cached.
 */
package cart

import app.address.Address
import checkout.model.CartMedication
import checkout.model.CheckoutCart
import com.lanrono.blinkandroid.cvo.network.order.CartComparisonResult
import app.fulfillment.FulfillmentType
import io.reactivex.Completable
import io.reactivex.Single
import app.medication2.Medication
import app.delivery.DeliverySummary
import app.orders.OrderDetail
import payment.PaymentMethod
import app.pharmacy.model.Pharmacy

interface CartRepository {
    fun getCart(): CheckoutCart?
    fun checkoutPriceCategory(priceCategory: FulfillmentType): Single<CheckoutCart>
    fun fetchCart(): Single<CheckoutCart>
    fun fetchOrder(orderId: String): Single<OrderDetail>
    fun getPurchaseOrderId(): String?
    fun getPharmacy(): Pharmacy?
    fun setMedicationSelected(medId: String, selected: Boolean)
    fun patchCartCategories(): Single<CheckoutCart>
    fun getPaymentMethod(): PaymentMethod?
    fun updateCartItems(updateItems: HashMap<String, Boolean>): Single<CheckoutCart>
    fun getSelectedItem(): Address?
    fun getSelectedItems(): List<CartMedication>?
    fun setPaymentMethod(paymentMethod: PaymentMethod)
    fun isCartLoaded(): Boolean
    fun setSelectedItem(address: Address?)
    fun getComparisonResult(): CartComparisonResult?
    fun purchase(): Completable
    fun hasUnresolvedItems(): Boolean
    /**
     * In CartRepositoryImpl, this maps medication ids to the ids of matching cart items, and ids
     * not in the cart are dropped.
     */
    fun filterItemIds(medIds: List<String>): List<String>
    fun fetchDeliverySummary(orderId: String): Single<DeliverySummary>
    fun updateItemById(medId: String): Single<CheckoutCart>
    fun hasConsultationItems(): Boolean
    fun setMedications(medications: List<Medication>, initialPharmacyId: String?)
    fun updateItemsByIds(medIds: List<String>): Single<CheckoutCart>
    fun addCartItem(medId: String?, priceId: String?, quantity: Float?, pharmacyId: String?)
    fun checkout(): Single<CheckoutCart>
    /**
     * In CartRepositoryImpl, this needs a staged request from setMedications, addCartItem or
     * checkoutPriceCategory, or it throws.
     */
    fun observeCartStates(): Completable
    fun updatePharmacy(pharmacy: Pharmacy?): Single<CheckoutCart>
}
