package app.prescriptions.mapping

import com.lanrono.blinkandroid.R

/**
 * The messages a My Meds row shows when adding it to, or removing it from, the cart failed.
 */
object ErrorFlags {
    val ADD_ERROR = R.string.cart_add_error
    val REMOVE_ERROR = R.string.cart_remove_error
}
