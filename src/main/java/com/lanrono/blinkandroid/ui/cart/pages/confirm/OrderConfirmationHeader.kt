/*
 * Renders a section header row in the order-confirmation list, showing the string resource the
 * item was built with. The adapter calls createViewHolder to wrap the row_cart_header layout in a
 * HeaderHolder, then bindViewHolder fills its TextView after the base item's binding.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class OrderConfirmationHeader(presenter: ConfirmOrderPresenter, private val mHeaderRes: Int) :
    BaseOrderConfirmationItem<OrderConfirmationHeader.HeaderHolder>(presenter) {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ): HeaderHolder {
        return HeaderHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        vh: HeaderHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        super.bindViewHolder(adapter, vh, position, payloads)
        // The Int overload of setText treats mHeaderRes as a string resource id, so it must name a
        // string and not raw text.
        vh.mHeader.setText(mHeaderRes)
    }

    override fun getLayoutRes(): Int {
        return R.layout.row_cart_header
    }

    override fun equals(other: Any?): Boolean {
        // Only the resource id is compared, so two headers for the same string are equal whatever
        // presenter they hold.
        return other is OrderConfirmationHeader && mHeaderRes == other.mHeaderRes
    }

    inner class HeaderHolder(view: View, adapter: FlexibleAdapter<*>) : BaseItemViewHolder(view, adapter) {
        @BindView(R.id.header)
        lateinit var mHeader: TextView
    }
}
