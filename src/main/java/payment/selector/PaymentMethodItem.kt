package payment.selector

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the payment selector: a saved card with its brand icon, the badge of a default card
 * and the label of its owning partner.
 */
data class PaymentMethodItem(
    val methodId: String?,
    @DrawableRes val icon: Int,
    val last4: String?,
    val monthExp: String?,
    val yearExp: String?,
    @DrawableRes val iconRes: Int?,
    @StringRes val labelRes: Int?,
    val owningPartner: String?,
    val defaultMethod: Boolean
)
