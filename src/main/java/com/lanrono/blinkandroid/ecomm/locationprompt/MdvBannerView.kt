/*
 * Custom FrameLayout that inflates a promo banner and fills its title and subtitle from a
 * PromoBanner. Each line is shown when it has either plain text or a resource id, and hidden when
 * it has neither.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.promo.PromoBanner
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R

class MdvBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    init {
        // Inflated with this frame as root, so the banner views become its children.
        LayoutInflater.from(context).inflate(R.layout.view_mdv_banner, this)
    }

    fun setUp(banner: PromoBanner): Unit = with(banner) {
        if (title == null && titleRes == null)
            findViewById<TextView>(R.id.bannerTitle).setGone()
        else findViewById<TextView>(R.id.bannerTitle).setVisible()
        if (subtitle == null && subtitleRes == null)
            findViewById<TextView>(R.id.bannerSubtitle).setGone()
        else findViewById<TextView>(R.id.bannerSubtitle).setVisible()
        // Plain text is applied before the resource id, so when a banner has both, the resource
        // string overwrites the text.
        title?.run { findViewById<TextView>(R.id.bannerTitle).text = this }
        titleRes?.run { findViewById<TextView>(R.id.bannerTitle).setText(this) }
        subtitle?.run { findViewById<TextView>(R.id.bannerSubtitle).text = this }
        subtitleRes?.run { findViewById<TextView>(R.id.bannerSubtitle).setText(this) }
    }
}
