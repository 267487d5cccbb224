package checkout.model

import app.pharmacy.model.Pharmacy

/** Full checkout data */
data class CheckoutCart(
        val id: String? = null,
        val items: ArrayList<CartMedication> = arrayListOf(),
        var pharmacy: Pharmacy? = null,
        var isDelivery: Boolean = false,
        var couponDescription: String? = null,
        var couponPrice: String? = null,
        var totalPrice: String? = null,
        var reimbursementConsentMessage: String? = null,
        var reimbursementConsentRequired: Boolean? = null
)
