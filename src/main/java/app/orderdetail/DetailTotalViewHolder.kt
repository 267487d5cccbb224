/*
 * Row holder for the order total: create inflates the total layout without attaching it, and bind
 * hands a DetailTotal to the binding.
 */
package app.orderdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R

import app.databinding.ViewholderOrderDetailTotalBinding

class DetailTotalViewHolder(private val binding: ViewholderOrderDetailTotalBinding):
        RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes: Int
            get() = R.layout.viewholder_order_detail_total

        fun create(parent: ViewGroup): DetailTotalViewHolder {
            val binding = ViewholderOrderDetailTotalBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    layoutRes,
                    parent,
                    false
                )
            )
            return DetailTotalViewHolder(binding)
        }
    }

    fun bind(item: DetailModel.DetailTotal) {
        binding.item = item
        // Forces the binding to run now so the reused row shows this total before it is measured.
        binding.executePendingBindings()
    }
}
