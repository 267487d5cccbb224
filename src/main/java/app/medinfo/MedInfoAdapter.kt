/*
 * Supplies MedInfoItem rows to a RecyclerView, giving every row holder the same key callback and a
 * flag marking one selected position.
 */
package app.medinfo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MedInfoAdapter(
    private val items: List<MedInfoItem>,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<MedInfoViewHolder>() {

    private var selectedIndex = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MedInfoViewHolder {
        return MedInfoViewHolder(parent.context, parent, listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MedInfoViewHolder, position: Int) {
        // Because selectedIndex stays 0 here, only the first row is bound as selected.
        holder.bind(items[position], position == selectedIndex)
    }
}
