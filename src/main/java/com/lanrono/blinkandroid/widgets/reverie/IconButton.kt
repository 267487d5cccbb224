/*
 * A compound button made of an inflated icon and label. XML attributes set both once at inflation,
 * and setIcon and setLabel can replace them later.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.withStyledAttributes
import com.lanrono.blinkandroid.R
import kotlinx.android.synthetic.main.view_icon_button.view.*

class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(R.layout.view_icon_button, this)
        attrs?.let {
            context.withStyledAttributes(it, R.styleable.IconButton) {
                // A missing attribute falls back to the call icon and call string. When the view
                // is built in code, attrs is null and the layout's own values stay.
                img_icon.setImageResource(getResourceId(R.styleable.IconButton_icon, R.drawable.ic_call))
                tv_label.setText(getResourceId(R.styleable.IconButton_label, R.string.call))
            }
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.img_icon.setImageResource(icon)
    }

    fun setLabel(label: String) {
        this.tv_label.text = label
    }

}
