/*
 * Maps a list of Order objects that may arrive under "orders" or under "result". Each key fills
 * its own list, and nothing merges them, so a caller reads the one its endpoint fills. equals,
 * hashCode and toString cover both lists in that order.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.order.Order;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "")
public class OrdersResponse implements Serializable {
    /**
     * Null when the key is absent, which is different from an empty list sent as [].
     */
    @Json(name = "orders")
    private List<Order> orders = null;
    @Json(name = "result")
    private List<Order> result = null;

    /**
     * Get orders
     *
     * @return orders
     */
    @ApiModelProperty(required = true, value = "")
    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public List<Order> getResult() {
        return result;
    }

    public void setResult(List<Order> result) {
        this.result = result;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrdersResponse ordersResponse = (OrdersResponse) obj;
        // Lists must hold equal orders in the same order. The same orders shuffled are not equal.
        return (this.orders == null ? ordersResponse.orders == null : this.orders.equals(ordersResponse.orders))
                && (this.result == null ? ordersResponse.result == null : this.result.equals(ordersResponse.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Folds orders, then result. With both null the hash is 16337 (31 * 31 * 17), and each
        // list's hash depends on element order.
        hashCode = (31 * hashCode) + (this.orders == null ? 0 : this.orders.hashCode());
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OrdersResponse {\n");

        // Lists print as "[...]" through their own toString, and null prints as "null".
        sb.append("  orders: ").append(this.orders).append("\n");
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
