/*
 * Row holding a single more-info button whose taps call the callback given at construction. It has
 * no bind step, so the row shows only what the inflated layout contains. create inflates the
 * layout without attaching it to the parent and wraps it in the holder.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_mdv_more_info.*

class MedInfoViewHolder(
    override val containerView: View,
    private val listener: () -> Unit,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        moreInfoButton.setOnClickListener {
            listener()
        }
    }

    companion object {
        fun create(
            context: Context,
            root: ViewGroup,
            onMedInfoSelected: () -> Unit,
        ): MedInfoViewHolder {
            val view = LayoutInflater.from(context).inflate(getType(), root, false)
            return MedInfoViewHolder(view, onMedInfoSelected)
        }

        fun getType(): Int = R.layout.viewholder_mdv_more_info
    }
}
