/*
 * Keeps one in-memory checkout session on top of OrderApi: the cached cart, pharmacy, address,
 * payment method, comparison result, purchase order id and a pending add-items request.
 * setMedications, addCartItem and checkoutPriceCategory only build pendingRequest.
 * observeCartStates sends that request for a comparison, and checkout sends it to add the items.
 * Each network call runs on the io scheduler and converts the unwrapped response, and the calls
 * that return a cart store it through updateCartState on success.
 */
package cart

import app.address.Address
import app.api.OrderApi
import checkout.model.CartMedication
import checkout.model.CheckoutCart
import checkout.model.OrderType
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.cvo.network.order.AddCartItemsRequest
import com.lanrono.blinkandroid.cvo.network.order.CartComparisonResult
import com.lanrono.blinkandroid.cvo.network.order.CartPharmacyUpdateRequest
import com.lanrono.blinkandroid.cvo.network.order.CartPurchaseRequest
import com.lanrono.blinkandroid.cvo.network.order.PatchCartItem
import com.lanrono.blinkandroid.cvo.network.order.PatchCartItemsRequest
import com.lanrono.blinkandroid.ecomm_repository.exceptions.MiraLorException
import app.converters2.NetworkDeliverySummaryMapper
import app.converters2.OrderConverter
import converter.ServerCartConverter
import app.fulfillment.FulfillmentType
import io.reactivex.Completable
import io.reactivex.Single
import app.medication2.Medication
import app.network.result.unwrapOrThrow
import app.delivery.DeliverySummary
import app.orders.OrderDetail
import payment.PaymentMethod
import app.pharmacy.model.Pharmacy
import io.reactivex.schedulers.Schedulers

class CartRepositoryImpl(
    private val orderApiService: OrderApi,
    private val serverCartConverter: ServerCartConverter,
    private val deliverySummaryConverter: NetworkDeliverySummaryMapper,
    private val orderConverter: OrderConverter,
) : CartRepository {

    /**
     * Holds the last cart from the server or the one built by setMedications; each successful cart
     * call replaces it, and clearCartState leaves it alone.
     */
    private var cart: CheckoutCart? = null
    private var selectedItem: Address? = null
    private var pharmacy: Pharmacy? = null
    private var items: List<Address>? = null
    private var paymentMethod: PaymentMethod? = null
    private var purchaseOrderId: String? = null
    /**
     * Staged request read by observeCartStates and checkout; nothing here clears it, so a later
     * checkout sends the same request again.
     */
    private var pendingRequest: AddCartItemsRequest? = null
    /**
     * Filled by observeCartStates and read by checkoutPriceCategory to pick the EDLP or delivery
     * item set.
     */
    private var comparisonResult: CartComparisonResult? = null

    /**
     * Runs at the start of checkout; cart and pendingRequest survive it, so the staged request can
     * still be sent.
     */
    private fun clearCartState() {
        selectedItem = null
        pharmacy = null
        items = null
        paymentMethod = null
        purchaseOrderId = null
        comparisonResult = null
    }

    /**
     * The pharmacy always follows the cart, so a null cart or a cart without a pharmacy also nulls
     * it and overrides what updatePharmacy set.
     */
    private fun updateCartState(value: CheckoutCart?) {
        cart = value
        pharmacy = value?.pharmacy
    }

    override fun getCart(): CheckoutCart? = cart

    override fun checkoutPriceCategory(priceCategory: FulfillmentType): Single<CheckoutCart> {
        // Only EDLP and DELIVERY have item sets; any other type, a missing comparison or null
        // items yields an error Single and leaves pendingRequest unchanged.
        val pendingItems = when (priceCategory) {
            FulfillmentType.EDLP -> comparisonResult?.edlp?.items
            FulfillmentType.DELIVERY -> comparisonResult?.delivery?.items
            else -> null
        } ?: return Single.error(RuntimeException("Unable to resolve care conflict"))

        // The pharmacy npi is read here, before checkout calls clearCartState and nulls pharmacy.
        pendingRequest = AddCartItemsRequest(
            autoTransfer = true,
            items = serverCartConverter.fromNetworkCartItems(pendingItems),
            pharmacyId = pharmacy?.npi,
        )
        return checkout()
    }

    override fun fetchCart(): Single<CheckoutCart> {
        return orderApiService.getCart()
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { serverCartConverter.convert(it) }
            .doOnSuccess { updateCartState(it) }
    }

    override fun fetchOrder(orderId: String): Single<OrderDetail> {
        return orderApiService.getOrder(orderId)
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { orderConverter.convertOrder(it) }
    }

    override fun getPurchaseOrderId(): String? = purchaseOrderId

    override fun getPharmacy(): Pharmacy? = pharmacy

    /**
     * Changes the flag on the cached item in place with no server call; only the first match
     * changes, and with no cart or no matching medId nothing happens.
     */
    override fun setMedicationSelected(medId: String, selected: Boolean) {
        val targetItem: CartMedication? = cart
            ?.items
            ?.firstOrNull { it.medication.medId == medId }
        targetItem?.selected = selected
    }

    override fun updateCartItems(updateItems: HashMap<String, Boolean>): Single<CheckoutCart> {
        // For example, {a=true, b=false} becomes two PatchCartItems, a selected and b unselected,
        // sent in one patch.
        val items = updateItems.map { entry ->
            PatchCartItem(itemId = entry.key, selected = entry.value)
        }
        return patchCart(items)
    }

    override fun getPaymentMethod(): PaymentMethod? = paymentMethod

    override fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
    }

    override fun updatePharmacy(pharmacy: Pharmacy?): Single<CheckoutCart> {
        // Set before the request so getPharmacy shows the choice at once; a successful response
        // then replaces it with the returned cart's pharmacy.
        this.pharmacy = pharmacy
        return orderApiService.updateCartPharmacy(CartPharmacyUpdateRequest(pharmacyId = pharmacy?.npi))
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { serverCartConverter.convert(it) }
            .doOnSuccess { updateCartState(it) }
    }

    override fun isCartLoaded(): Boolean {
        // True only when a cart is cached and its isDelivery flag is true; a null cart gives
        // false.
        return cart?.isDelivery == true
    }

    override fun setSelectedItem(address: Address?) {
        selectedItem = address
    }

    override fun setMedications(medications: List<Medication>, initialPharmacyId: String?) {
        // Starts from an empty CheckoutCart and drops any earlier cart; if that cart's items list
        // is null, the loop adds nothing.
        updateCartState(CheckoutCart())
        medications.forEach { medication ->
            cart?.items?.apply {
                add(CartMedication(medication, null, null, null, null, null, false, false, false))
            }
        }
        val items = serverCartConverter.toAddCartItems(cart?.items)
        // Here the current pharmacy wins over initialPharmacyId, the reverse of addCartItem, and
        // pharmacy now comes from the new empty cart.
        val pharmacyId = pharmacy?.npi ?: initialPharmacyId
        pendingRequest = AddCartItemsRequest(
            autoTransfer = true,
            items = items,
            pharmacyId = pharmacyId,
        )
    }

    override fun getComparisonResult(): CartComparisonResult? {
        return comparisonResult
    }

    /**
     * The response is not unwrapped; on success the order id, or null when there is no order, is
     * stored for getPurchaseOrderId.
     */
    override fun purchase(): Completable {
        return Completable.fromSingle(
            orderApiService.purchaseCart(CartPurchaseRequest(tipScheduling = true, notifyOnStock = true))
                .subscribeOn(Schedulers.io())
                .doOnSuccess { purchaseOrderId = it.order?.id }
        )
    }

    override fun patchCartCategories(): Single<CheckoutCart> {
        val categories = cart?.items?.map {
            PatchCartItem(
                itemId = it.itemId,
                sourceType = when {
                    it.selected == true && it.orderType == OrderType.CONSULTATION -> null
                    it.selected == false && it.medication.isTelemedEligible -> OrderType.CONSULTATION.stringValue
                    else -> it.orderType?.stringValue
                }
            )
        } ?: listOf()

        return patchCart(categories)
    }

    override fun hasUnresolvedItems(): Boolean =
        cart?.items?.any { it.isTelemedEligible } == true

    override fun fetchDeliverySummary(orderId: String): Single<DeliverySummary> {
        return orderApiService.getDeliverySummary(orderId)
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { deliverySummaryConverter.mapSummary(it) }
    }

    override fun getSelectedItems(): List<CartMedication>? =
        cart?.items?.filter { it.isTaltaZoEligible }

    /**
     * Each id becomes a delete entry; all deletions go in one request and the returned cart is
     * cached.
     */
    override fun updateItemsByIds(itemIds: List<String>): Single<CheckoutCart> {
        val items = itemIds.map { itemId ->
            PatchCartItem(
                itemId = itemId,
                delete = true,
            )
        }
        return orderApiService.patchCartItems(req = PatchCartItemsRequest(items))
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { serverCartConverter.convert(it) }
            .doOnSuccess { updateCartState(it) }
    }

    override fun addCartItem(
        medId: String?,
        priceId: String?,
        quantity: Float?,
        pharmacyId: String?
    ) {
        // Unlike setMedications, this leaves the cached cart untouched and only replaces
        // pendingRequest.
        val items = serverCartConverter.createAddCartItems(medId, priceId, quantity)
        // The passed pharmacyId (the one picked for this item) wins over the last cart's pharmacy.
        val resolvedPharmacyId = pharmacyId ?: pharmacy?.npi
        pendingRequest = AddCartItemsRequest(
            autoTransfer = true,
            items = items,
            pharmacyId = resolvedPharmacyId,
        )
    }

    override fun checkout(): Single<CheckoutCart> {
        // State is cleared when checkout is called, before subscription, so the getters return
        // null even if the request later fails.
        clearCartState()
        // With a staged request, the inner return hands back the add-items Single directly.
        return pendingRequest?.let { addCartRequest ->
            return orderApiService.addCartItems(addCartRequest)
                .subscribeOn(Schedulers.io())
                .map { it.unwrapOrThrow() }
                .map { serverCartConverter.convert(it) }
                .doOnSuccess { updateCartState(it) }
                .onErrorResumeNext { e ->
                    when (e) {
                        // A 409 response is reported as a cart conflict
                        is BlinkError.CommonError -> {
                            // Only a CommonError with code 409 becomes MiraLorException; all
                            // other errors pass through unchanged.
                            if (e.respCode == 409) {
                                Single.error(MiraLorException(e.errorMessage.orEmpty()))
                            } else {
                                Single.error(e)
                            }
                        }
                        else -> Single.error(e)
                    }
                }
        } ?: return Single.error(IllegalStateException("Cannot checkout with a medication"))
    }

    override fun getSelectedItem(): Address? {
        return selectedItem
    }

    override fun updateItemById(itemId: String): Single<CheckoutCart> {
        return updateItemsByIds(listOf(itemId))
    }

    override fun observeCartStates(): Completable {
        // Unlike checkout, a missing request throws IllegalStateException at call time, before any
        // Completable exists.
        return pendingRequest?.let { addCartRequest ->
            orderApiService.compareCart(addCartRequest)
                .subscribeOn(Schedulers.io())
                .map { it.unwrapOrThrow() }
                .doOnSuccess { result ->
                    comparisonResult = result
                }
                .ignoreElement()
        } ?: throw IllegalStateException("Cannot get cart states without any medications")
    }

    override fun hasConsultationItems(): Boolean =
        cart?.items?.any { it.orderType == OrderType.CONSULTATION } == true

    /**
     * For example, items with medIds x and y and itemIds 1 and null, filtered by [x, z], give [1];
     * a null cart gives an empty list.
     */
    override fun filterItemIds(medIds: List<String>): List<String> {
        return cart?.items
            ?.filter { it.medication.medId in medIds }
            ?.mapNotNull { it.itemId } ?: listOf()
    }

    /**
     * Shared by updateCartItems and patchCartCategories; an empty list still sends a request.
     */
    private fun patchCart(patchItems: List<PatchCartItem>): Single<CheckoutCart> {
        return orderApiService
            .patchCartItems(PatchCartItemsRequest(patchItems))
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { serverCartConverter.convert(it) }
            .doOnSuccess {
                updateCartState(it)
            }
    }

    companion object
}
