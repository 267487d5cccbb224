/*
 * Describes one action row: its type, icon and label resources.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TaltaZoActionData(
    val type: TaltaZoActionType,
    @DrawableRes val imgRes: Int,
    @StringRes val labelRes: Int
)
