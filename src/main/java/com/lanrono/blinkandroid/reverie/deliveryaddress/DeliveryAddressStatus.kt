/*
 * Stages of an address check, shown by the delivery address screen.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

enum class DeliveryAddressStatus {
    LOADING,
    ERROR,
    SUCCESS,
}
