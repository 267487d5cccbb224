package com.lanrono.blinkandroid.models;

/**
 * Delivery status of an order; the constant names are the wire values.
 */
public enum DeliveryStatus {
    pending,
    transferring,
    transfer_failed,
    dispensing,
    dispensing_failed,
    shipping,
    shipping_failed,
    delivered
}
