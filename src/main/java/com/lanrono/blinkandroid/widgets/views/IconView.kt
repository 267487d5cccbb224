/*
 * Shows the drawable for an Icon and tints it. Each assignment to icon looks up the matching
 * IconKind, then redraws the background and foreground from the icon's hex colors. Colors that
 * fail to parse are skipped rather than thrown.
 */
package com.lanrono.blinkandroid.widgets.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.Icon
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.roundToInt

class IconView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
  var icon: Icon? = null
    set(value) {
      field = value
      updateIcon()
    }

  init {
    if (isInEditMode) {
      setImageResource(R.drawable.ic_info_outline)
    }

    scaleType = ScaleType.FIT_CENTER
    // Keeps the view at least the medium spacing size in both dimensions, even when the drawable
    // is smaller.
    minimumHeight = resources.getDimension(R.dimen.medium_spacing_1).roundToInt()
    minimumWidth = minimumHeight
  }

  /**
   * Returns null for a null or malformed string, so the callers below simply skip that styling
   * step.
   */
  private fun parseColor(hexString: String?) = try {
    Color.parseColor(hexString)
  } catch (e: IllegalArgumentException) { // parse error
    null
  } catch (e: NullPointerException) { // null hex string
    null
  }

  private fun updateIcon() {
    val iconKind = IconKind.values().find {
      it.key.equals(icon?.key, ignoreCase = true)
    }

    setImageResource(iconKind?.res ?: R.drawable.ic_info_outline)

    // Resets the tint so that a previous icon's color doesn't carry over to a new icon that has no
    // color.
    clearColorFilter()
    // Clears the previous icon's background so an icon without a background color shows none.
    background = null

    // Update the background
    parseColor(icon?.backgroundColor)?.also { backgroundColor ->
      AppCompatResources.getDrawable(context, R.drawable.background_circle)?.let {
        // A tinted circle is drawn behind the icon only when backgroundColor parses. The drawable
        // is wrapped with DrawableCompat before setTint.
        DrawableCompat.wrap(it)
      }?.also {
        DrawableCompat.setTint(it, backgroundColor)
        background = it
      }
    }

    // Update the icon foreground
    parseColor(icon?.color)?.also { foregroundColor ->
      setColorFilter(foregroundColor)
    }
  }
}
