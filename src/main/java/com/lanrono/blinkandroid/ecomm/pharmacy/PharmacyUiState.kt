/*
 * Screen states: loading, a list of rows to show, or an error given as a string resource.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import androidx.annotation.StringRes

sealed class PharmacyUiState {
    object Loading : PharmacyUiState()

    data class Success(
        val displayItems: List<PharmacyListItem>
    ) : PharmacyUiState()

    data class Error(
        @StringRes val messageRes: Int
    ) : PharmacyUiState()
}
