/*
 * Supplies a RecyclerView with one PaymentMethodViewHolder per PaymentMethodItem, in list order.
 * Every holder is built with the same PaymentActionListener, so each row's select and delete
 * actions reach one shared callback.
 */
package payment.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PaymentOptionAdapter(
    private val items: List<PaymentMethodItem>,
    private val listener: PaymentActionListener
) : RecyclerView.Adapter<PaymentMethodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentMethodViewHolder.create(
        parent, listener
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
