/*
 * Row holder for one ordered item: create inflates the layout, init wires two clickable views, and
 * bind stores a DetailItem in the binding so that later clicks can read it.
 */
package app.orderdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R

import app.databinding.OrderDetailItemBinding

class DetailItemViewHolder(
    private val binding: OrderDetailItemBinding,
    private val cancelListener: (id: String?) -> Unit
):
        RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes: Int
            get() = R.layout.viewholder_order_detail_item

        fun create(parent: ViewGroup,
                   cancelListener: (id: String?) -> Unit): DetailItemViewHolder {

            val binding = OrderDetailItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    layoutRes,
                    parent,
                    false
                )
            )
            return DetailItemViewHolder(
                binding,
                cancelListener
            )
        }
    }

    init {
        // Both listeners read the id from whatever item is bound at click time, so a recycled
        // holder reports its current item; before the first bind the id is null.
        binding.button.setOnClickListener(this::onCancelClicked)
        binding.consultationText.setOnClickListener(this::onCancelAltClicked)
    }

    private fun onCancelClicked(_v: View) {
        cancelListener(binding.itemModel?.id)
    }

    private fun onCancelAltClicked(_v: View) {
        cancelListener(binding.itemModel?.id)
    }

    fun bind(item: DetailModel.DetailItem) {
        binding.itemModel = item
        // Applies the new item immediately rather than on the next frame, so a reused row never
        // shows the previous item.
        binding.executePendingBindings()
    }
}
