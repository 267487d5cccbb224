/*
 * Screen states for order detail: loading, empty, an error carrying a string resource, or success
 * with a date and rows.
 */
package app.orderdetail

import androidx.annotation.StringRes

sealed class DetailState {

    object Loading: DetailState()

    object Empty: DetailState()

    data class Error(
            @StringRes val errorRes: Int
    ): DetailState()

    data class Success(
            val date: String?,
            val detailItems: List<DetailModel>
    ): DetailState()
}
