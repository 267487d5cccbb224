/*
 * Decides whether an order involves delivery by loading its items through DbHelper and checking
 * each item's price category.
 */
package com.lanrono.blinkandroid.util;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;

import java.util.List;

public class OrderUtils {

    /**
     * Only static helpers live here, so instances are blocked.
     */
    private OrderUtils() {
    }

    public static boolean isDeliveryOrder(V2Order order) {
        if (order == null) {
            return false;
        }
        List<V2OrderItem> items = DbHelper.getOrderItems(order.getId());

        for (V2OrderItem item : items) {
            // Returns on the first delivery item; a null order or an order with no items is not a
            // delivery order.
            if (item.getPriceCategory() == PriceCategory.delivery) {
                return true;
            }
        }

        return false;
    }
}
