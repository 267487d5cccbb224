/*
 * Wraps the order object of a response. Its toString nests the order's own toString.
 */
package com.lanrono.blinkandroid.json;

import com.lanrono.blinkandroid.json.responses.SimpleOrderResponse;

import java.io.Serializable;

public class SimpleOrderSuccess implements Serializable {

    public SimpleOrderResponse order;

    @Override
    public String toString() {
        return "SimpleOrderSuccess{" +
                "order=" + order +
                '}';
    }
}
