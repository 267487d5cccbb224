/*
 * Turns server copy objects into MedStatus values that pair a background color with icons, text
 * and calls to action. Each public method checks two possible sources in a fixed order and maps
 * the first non-null one through a private builder. Missing or malformed colors fall back to
 * white.
 */
package app.prescriptions.mapping

import android.graphics.Color

import com.lanrono.blinkandroid.core.reverie.prescriptions.AdditionalPricingInfo
import com.lanrono.blinkandroid.core.reverie.prescriptions.Copy
import com.lanrono.blinkandroid.core.reverie.prescriptions.CopyItem
import com.lanrono.blinkandroid.core.reverie.prescriptions.PriceDiscovery

class CopyMapper {
    /**
     * ["a", "b"] becomes "a\n\nb"; a null or empty list gives null.
     */
    private fun joinParagraphs(textList: List<String>?): String? {
        return when {
            !textList.isNullOrEmpty() -> textList.joinToString(separator = "\n\n")
            else -> null
        }
    }

    // Falls back to white when the color is missing or malformed.
    private fun parseColor(hexString: String?): Int {
        return try {
            Color.parseColor(hexString)
        } catch (ex: IllegalArgumentException) {
            Color.WHITE
        } catch (ex: NullPointerException) {
            Color.WHITE
        }
    }

    /**
     * The paragraphs become infoText and all ctas become link CTAs; there is no header.
     */
    private fun fromPricingInfo(pricingInfo: AdditionalPricingInfo): MedStatus =
        MedStatus(
            parseColor(pricingInfo.color),
            pricingInfo.icon,
            null,
            joinParagraphs(pricingInfo.text),
            null,
            null,
            pricingInfo.ctas
        )

    /**
     * Only the first cta becomes the button; an empty or null list leaves it null.
     */
    private fun fromCopyItem(fillInfo: CopyItem): MedStatus =
        MedStatus(
            parseColor(fillInfo.color),
            fillInfo.header?.icon,
            fillInfo.header?.text,
            null,
            fillInfo.content?.text,
            fillInfo.ctas?.elementAtOrNull(0),
            null
        )

    /**
     * Uses the text unjoined and carries no CTAs.
     */
    private fun fromPriceDiscovery(priceDiscovery: PriceDiscovery): MedStatus =
        MedStatus(
            parseColor(priceDiscovery.color),
            priceDiscovery.icon,
            null,
            priceDiscovery.text,
            null,
            null,
            null
        )

    fun toPricingStatus(copy: Copy): MedStatus? =
        when {
            copy.solviTraAdditionalPricingInfo != null -> {
                copy.solviTraAdditionalPricingInfo.let { fromPricingInfo(it!!) }
            }
            copy.solviTraFillInfo != null -> copy.solviTraFillInfo.let { fromCopyItem(it!!) }
            else -> null
        }

    fun toDiscoveryStatus(copy: Copy): MedStatus? =
        when {
            copy.priceDiscoveryCopy != null -> copy.priceDiscoveryCopy.let { fromPriceDiscovery(it!!) }
            copy.jaldeRoFillInfo != null -> copy.jaldeRoFillInfo.let { fromCopyItem(it!!) }
            else -> null
        }
}
