/*
 * Holds three string keys that name debug flags for the transfer source, order review and a forced
 * delivery pharmacy; only the keys are defined here.
 */
package com.lanrono.blinkandroid.debug;

public class DebugConstants {

    public static final String FLAG_TRANSFER_SOURCE = "debug_transfer_source";

    public static final String FLAG_ORDER_REVIEW = "debug_order_review";

    public static final String FLAG_FORCE_DELIVERY_PHARMACY = "debug_force_delivery_pharmacy";
}
