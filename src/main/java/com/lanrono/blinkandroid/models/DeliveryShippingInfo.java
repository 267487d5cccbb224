/*
 * Pairs a network address with an estimated delivery string as the shipping part of a
 * DeliverySummary. That summary compares and hashes it through the equals and hashCode here, which
 * cover exactly these two fields.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;

import java.io.Serializable;

public class DeliveryShippingInfo implements Serializable {
    @Json(name = "address")
    private NetworkAddress address = null;
    @Json(name = "est_delivery")
    private String estimatedDelivery = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only an exact DeliveryShippingInfo can match, so subclass instances are never equal to
        // one.
        if ((obj == null) || (obj.getClass() != DeliveryShippingInfo.class))
            return false;
        DeliveryShippingInfo that = (DeliveryShippingInfo) obj;
        // Equality also depends on NetworkAddress providing value equality.
        if (address == null ? that.address != null : !address.equals(that.address)) {
            return false;
        }
        // The estimate is compared as raw text, so two strings for the same time written in
        // different formats are unequal.
        return estimatedDelivery == null ? that.estimatedDelivery == null : estimatedDelivery.equals(that.estimatedDelivery);
    }

    public NetworkAddress getAddress() {
        return address;
    }

    public String getEstimatedDelivery() {
        return estimatedDelivery;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 16337: the seed 17 becomes 527 after the address step
        // and 16337 after the estimate step.
        int result = 17;

        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (estimatedDelivery != null ? estimatedDelivery.hashCode() : 0);

        return result;
    }

    public void setAddress(NetworkAddress address) {
        this.address = address;
    }

    public void setEstimatedDelivery(String estimatedDelivery) {
        this.estimatedDelivery = estimatedDelivery;
    }

    @Override
    public String toString() {
        return "DeliveryShippingInfo{" +
                "address=" + address +
                ", estimatedDelivery='" + estimatedDelivery + '\'' +
                '}';
    }
}
