/*
 * Binds a fixed list of pharmacies to RecyclerView rows. Every view holder gets the same callback,
 * so tapping any row passes that row's pharmacy to the one listener. The list is only read after
 * construction; new data needs a new adapter.
 */
package garrefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pharmacy.model.Pharmacy
import com.lanrono.blinkandroid.R

class PharmacyAdapter(
    private val pharmacies: List<Pharmacy>,
    private val listener: Function1<Pharmacy,Unit>
) : RecyclerView.Adapter<PharmacyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_pharmacy_selector, parent, false)
        return PharmacyViewHolder(view, listener)
    }

    override fun getItemCount(): Int = pharmacies.size

    override fun onBindViewHolder(holder: PharmacyViewHolder, position: Int) {
        holder.bind(pharmacies[position])
    }
}
