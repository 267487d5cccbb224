package payment.selector

import androidx.annotation.StringRes
import com.lanrono.blinkandroid.R

/**
 * The pharmacy partners a payment method can belong to: the id the server gives a method's owning
 * partner (null for Blink's own methods), the Stripe key its cards are added with, and its name.
 */
sealed class PartnerConfig(val partnerId: String?, val stripeKey: String, @StringRes val displayNameRes: Int) {
    object BlinkConfig : PartnerConfig(null, "YOUR_BLINK_STRIPE_KEY", R.string.partner_blink)
    object CarePointConfig : PartnerConfig("carepoint", "YOUR_CAREPOINT_STRIPE_KEY", R.string.partner_carepoint)
    object TruePillConfig : PartnerConfig("truepill", "YOUR_TRUEPILL_STRIPE_KEY", R.string.partner_truepill)
}
