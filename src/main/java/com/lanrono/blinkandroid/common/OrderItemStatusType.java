package com.lanrono.blinkandroid.common;

/**
 * Status type of an order item (status_type); the constant names are the wire values.
 */
public enum OrderItemStatusType {
    active,
    filled,
    canceled,
    refunded
}
