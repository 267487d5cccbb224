/*
 * Maps a cart body where the Cart may sit under "cart" or under "result". Each key fills its own
 * field, and nothing copies one into the other, so a caller must check whichever one the endpoint
 * fills. equals, hashCode and toString cover both fields in the same order.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class CartResponse implements Serializable {
    @Json(name = "cart")
    private Cart cart = null;
    @Json(name = "result")
    private Cart result = null;

    /**
     * Get cart
     *
     * @return cart
     */
    @ApiModelProperty(required = true, value = "")
    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public Cart getResult() {
        return result;
    }

    public void setResult(Cart result) {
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
        CartResponse cartResponse = (CartResponse) obj;
        // Both fields must match, and each comparison is null-safe, so an object with only cart
        // set never equals one with only result set.
        return (this.cart == null ? cartResponse.cart == null : this.cart.equals(cartResponse.cart))
                && (this.result == null ? cartResponse.result == null : this.result.equals(cartResponse.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // The hash folds cart first, then result. With both null it is 31 * (31 * 17) = 16337, and
        // swapping the order of these lines would change every hash.
        hashCode = (31 * hashCode) + (this.cart == null ? 0 : this.cart.hashCode());
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CartResponse {\n");

        sb.append("  cart: ").append(this.cart).append("\n");
        // Both fields are printed even when null, which shows which key the server actually
        // filled.
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
