/*
 * Builds three fixed explanation statements from string resources, each pairing a content string
 * with its header string.
 */
package app.mdv

import android.content.Context
import app.melvano.MelvaNoItem
import com.lanrono.blinkandroid.R

object WhyPriceyContent {

    /**
     * Content is passed before the header in each statement, and a new mutable list is created on
     * every call.
     */
    fun getWhyPriceyItems(context: Context) = arrayListOf(
        MelvaNoItem.Statement(context.getString(R.string.mdv_why_pricey_1_content), context.getString(R.string.mdv_why_pricey_1_header)),
        MelvaNoItem.Statement(
            context.getString(R.string.mdv_why_pricey_2_content),
            context.getString(R.string.mdv_why_pricey_2_header)
        ),
        MelvaNoItem.Statement(
            context.getString(R.string.mdv_why_pricey_3_content),
            context.getString(R.string.mdv_why_pricey_3_header)
        ),
    )
}
