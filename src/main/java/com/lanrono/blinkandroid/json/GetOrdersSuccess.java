/*
 * Holds the list of orders read from a JSON body under the key orders.
 */
package com.lanrono.blinkandroid.json;

import com.lanrono.blinkandroid.json.responses.OrderResponse;

import java.io.Serializable;
import java.util.List;

public class GetOrdersSuccess implements Serializable {
    public List<OrderResponse> orders;
}
