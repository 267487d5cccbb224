/*
 * Shows a promotional banner row in a RecyclerView list. The holder only inflates its layout and
 * passes the Banner item's promo data to an MdvBannerView on each bind.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvBannerView
import kotlinx.android.extensions.LayoutContainer

class MdvBannerViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * All banner rendering is delegated to MdvBannerView.setUp, and it runs again on every bind,
     * so recycled rows show the new banner.
     */
    fun bind(banner: DrugSelectionItem.Banner) {
        val promoBannerView = containerView.findViewById<MdvBannerView>(R.id.promoBannerView)
        promoBannerView.setUp(banner.promoBanner)
    }

    companion object {
        /**
         * The layout resource id is used both as the view type and as the layout that create()
         * inflates, with attachToRoot false.
         */
        fun getType(): Int = R.layout.viewholder_mdv_banner
        fun create(context: Context, root: ViewGroup): MdvBannerViewHolder {
            val containerView = LayoutInflater.from(context).inflate(getType(), root, false)
            return MdvBannerViewHolder(containerView)
        }
    }
}
