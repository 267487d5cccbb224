/*
 * Sets the state of the BottomSheetBehavior attached to a view, logging each call; from() throws
 * if the view has no such behavior.
 */
package app.medications

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

object BottomSheetHelper {

    @JvmStatic
    fun setBottomSheetState(v: View, state: Int) {
        timber.log.Timber.d("setState() called  with: v = [$v], state = [$state]")
        val bc = BottomSheetBehavior.from(v)
        bc.state = state
    }
}
