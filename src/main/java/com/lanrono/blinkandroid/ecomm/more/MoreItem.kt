/*
 * Models the three kinds of More-screen rows; because the class is sealed, the adapter's when
 * expressions can cover every subtype without an else branch.
 */
package com.lanrono.blinkandroid.ecomm.more

import androidx.annotation.Nullable
import androidx.annotation.StringRes

sealed class MoreItem {
  data class Header(@StringRes val titleRes: Int) : MoreItem()
  data class ListItem(
    @StringRes val titleRes: Int,
    val type: MoreDestination,
    @Nullable val creditValue: String? = null
  ) : MoreItem()
  data class Footer(val isAuth: Boolean, @Nullable val email: String? = null) : MoreItem()

}
