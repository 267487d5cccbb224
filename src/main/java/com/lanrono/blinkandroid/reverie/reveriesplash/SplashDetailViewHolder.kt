/*
 * Inflates the splash detail row and fills its icon and its text from a SplashDetail.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.SplashDetail
import com.lanrono.blinkandroid.widgets.views.IconView

class SplashDetailViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bind(detail: SplashDetail) {
        // The holder caches no views, so both views are looked up again on each bind.
        containerView.findViewById<IconView>(R.id.splashDetailIcon).icon = detail.icon
        containerView.findViewById<TextView>(R.id.splashDetailText).text = detail.text
    }

    companion object {

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
         * root still gives the row its parent's layout params.
         */
        fun getInstance(context: Context, root: ViewGroup) = SplashDetailViewHolder(
                LayoutInflater.from(context).inflate(type, root, false))

        /**
         * Despite its name, this is the row's layout resource id, not a RecyclerView view type.
         */
        @get:LayoutRes
        private val type: Int
            get() = R.layout.viewholder_splash_detail
    }
}
