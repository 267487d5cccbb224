/*
 * Wraps the inflated order-detail header layout in a RecyclerView row holder: create inflates the
 * layout and builds the holder, and bind pushes a DetailHeader into the binding's item variable.
 */
package app.orderdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R

import app.databinding.OrderDetailHeaderBinding

class DetailHeaderViewHolder(private val binding: OrderDetailHeaderBinding):
        RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes: Int
            get() = R.layout.viewholder_order_detail_header

        fun create(parent: ViewGroup): DetailHeaderViewHolder {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving the attaching to RecyclerView.
            val binding = OrderDetailHeaderBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    layoutRes,
                    parent,
                    false
                )
            )
            return DetailHeaderViewHolder(binding)
        }
    }

    /**
     * After the new item is set, the binding is executed at once.
     */
    fun bind(item: DetailModel.DetailHeader) {
        binding.item = item
        binding.executePendingBindings()
    }
}
