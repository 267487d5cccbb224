/*
 * Turns how-it-works entries into display items, headed by a statement with the product
 * description. Each entry's image name is mapped to a red circle icon.
 */
package app.mdv

import androidx.annotation.DrawableRes
import app.melvano.MelvaNoItem
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.HowItWorks

class HowItWorksSectionBuilder {

    /**
     * Any image name other than the four listed falls back to the script icon.
     */
    @DrawableRes
    private fun iconResForDescription(iconDescription: String): Int = when (iconDescription) {
        "red-cart" -> R.drawable.ic_cart_circle_red
        "red-phone" -> R.drawable.ic_phone_circle_red
        "red-truck" -> R.drawable.ic_truck_circle_red
        "red-pill-bottle" -> R.drawable.ic_med_bottle_circle_red
        else -> R.drawable.ic_script_circle_red
    }

    private fun toSectionItem(howItWorks: HowItWorks): MelvaNoItem.Step {
        return MelvaNoItem.Step(
            title = howItWorks.title,
            description = howItWorks.description,
            step = howItWorks.step,
            iconRes = iconResForDescription(howItWorks.imageName)

        )
    }

    /**
     * The statement comes first, followed by one step per entry in input order, so an empty entry
     * list yields only the statement.
     */
    fun buildSections(howItWorksList: List<HowItWorks>, productDescription: String): List<MelvaNoItem> = mutableListOf(
        MelvaNoItem.Statement(productDescription),
        *(howItWorksList.map(::toSectionItem)).toTypedArray()
    )
}
