/*
 * Maps a single Order body where the order may sit under "order" or under "result". Each key fills
 * its own field, and nothing copies between them, so a caller must read whichever one the endpoint
 * fills. equals, hashCode and toString cover both fields in the same order.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.order.Order;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class OrderResponse implements Serializable {
    @Json(name = "order")
    private Order order = null;
    @Json(name = "result")
    private Order result = null;

    /**
     * Get order
     *
     * @return order
     */
    @ApiModelProperty(required = true, value = "")
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public Order getResult() {
        return result;
    }

    public void setResult(Order result) {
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
        OrderResponse orderResponse = (OrderResponse) obj;
        // Both fields must match, and each comparison is null-safe, so an object with only order
        // set never equals one with only result set.
        return (this.order == null ? orderResponse.order == null : this.order.equals(orderResponse.order))
                && (this.result == null ? orderResponse.result == null : this.result.equals(orderResponse.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Folds order first, then result. With both null the hash is 16337 (31 * 31 * 17), and
        // reordering these lines changes every hash.
        hashCode = (31 * hashCode) + (this.order == null ? 0 : this.order.hashCode());
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OrderResponse {\n");

        // Both fields are printed even when null, which shows which JSON key carried the order.
        sb.append("  order: ").append(this.order).append("\n");
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
