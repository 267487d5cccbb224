/*
 * Callbacks for a drawable load: started with a placeholder, failed, or ready.
 */
package app.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
  fun onLoadStarted(placeholder: Drawable?)

  fun onLoadFailed(errorDrawable: Drawable?)

  fun onResourceReady(resource: Drawable?)
}
