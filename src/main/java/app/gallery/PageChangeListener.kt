/*
 * Forwards ViewPager scroll progress to an optional ImageLoader after the default listener's own
 * handling.
 */
package app.gallery

import androidx.viewpager.widget.ViewPager
import app.ui.builder.ImageLoader

class PageChangeListener(
    private val mStructuredContentContainerOperations: ImageLoader?
): ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The ?. call skips forwarding when no ImageLoader was supplied.
        mStructuredContentContainerOperations?.onPageScrolled(position,positionOffset,positionOffsetPixels)
    }

    companion object
}
