/*
 * Contract for loading a string-identified image into an ImageView.
 */
package app.gallery

import android.widget.ImageView

interface ImageLoadable {
    fun loadImage(view: ImageView, image: String)
}
