package app.medinfo

import androidx.annotation.StringRes

/**
 * One information row; headline, disclaimer and link are string resource IDs.
 */
data class MedInfoItem(
    @StringRes val headlineRes: Int,
    val textBody: String,
    @StringRes val disclaimerRes: Int? = null,
    @StringRes val linkRes: Int? = null
) {

    companion object
}
