/*
 * Row with a set-location button whose taps go to a callback. bind chooses the button's text and
 * visibility from a location section. create inflates the layout detached from its parent so that
 * RecyclerView can attach it.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_mdv_set_location.*
import app.util.setGone
import app.util.setVisible

class SetLocationViewHolder(
    override val containerView: View,
    private val onSetLocationClicked: () -> Unit,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        setLocationButton.setOnClickListener {
            onSetLocationClicked()
        }
    }

    fun bind(section: DrugSelectionItem.Location) {
        // A null displayLocation falls back to the set-your-location string resource, so a
        // recycled row never keeps the previous row's text.
        if (section.displayLocation != null) {
            setLocationButton.text = section.displayLocation
        } else {
            setLocationButton.setText(R.string.mdv_set_your_location)
        }
        // showSelector false removes the button from layout with setGone, and true shows it again;
        // both states are set because the row may be reused.
        if (section.showSelector) {
            setLocationButton.setVisible()
        } else {
            setLocationButton.setGone()
        }
    }

    companion object {
        fun create(
            context: Context,
            root: ViewGroup,
            onSetLocationClicked: () -> Unit,
        ): SetLocationViewHolder {
            val view = LayoutInflater.from(context).inflate(getType(), root, false)
            return SetLocationViewHolder(view, onSetLocationClicked)
        }

        fun getType(): Int = R.layout.viewholder_mdv_set_location
    }
}
