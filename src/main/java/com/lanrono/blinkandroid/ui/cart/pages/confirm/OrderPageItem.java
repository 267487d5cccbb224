/*
 * A marker interface that ties an order-page row to a view holder based on the search-result
 * holder. It adds no members.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;

import eu.davidea.flexibleadapter.items.IFlexible;

public interface OrderPageItem<VH extends BaseSearchResultAdapter.BaseItemViewHolder> extends IFlexible<VH>
{
}
