/*
 * A DrawableTarget that also exposes the view of type T.
 */
package app.target

import android.view.View

interface ViewTarget<T : View> : DrawableTarget {
  fun getView(): T
}
