/*
 * A ViewTarget that can additionally be told to clear through onClear.
 */
package app.target

import android.view.View

interface ClearableTarget<T : View> : ViewTarget<T> {
  fun onClear()
}
