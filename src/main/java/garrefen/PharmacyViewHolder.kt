/*
 * Holds one pharmacy row and reports taps with whichever pharmacy was bound last. The click
 * listener is installed once, at creation, and reads the pharmacy field when tapped, so a recycled
 * view reports its current item rather than the one it first showed.
 */
package garrefen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pharmacy.model.Pharmacy
import app.util.AddressFormatter
import com.lanrono.blinkandroid.R

class PharmacyViewHolder(
    val containerView: View,
    listener: Function1<Pharmacy, Unit>
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Null until the first bind, so a tap before then calls nothing.
     */
    private var pharmacy: Pharmacy? = null

    init {
        containerView.setOnClickListener {
            pharmacy?.let(listener)
        }
    }

    fun bind(pharmacy: Pharmacy) {
        this.pharmacy = pharmacy
        containerView.findViewById<TextView>(R.id.pharmacyName).text = pharmacy.name
        containerView.findViewById<TextView>(R.id.pharmacyAddress).text = AddressFormatter
                .formatAddressRecord(pharmacy.address)
        val imageView = containerView.findViewById<ImageView>(R.id.pharmacyIcon)
        // Fall back to the generic pharmacy icon when the pharmacy has none
        imageView.setImageResource(pharmacy.imageRes ?: R.drawable.ic_reverie_pharmacy_small)
    }
}
