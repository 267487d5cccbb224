/*
 * Holds the tracking data for one delivery: tracking link and number, shipper, estimated delivery
 * text, a display status string, a status value, a verified address and a delivery exception.
 * Values arrive through Moshi binding or the setters and leave through the getters, and no method
 * here checks or converts them. The equals and hashCode methods both cover all eight fields, so
 * changing any field of an instance already stored in a hash-based collection changes its hash.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress;

import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Delivery details bound from JSON by the Json names. Any field, including the status enum and the
 * nested address, may be null after parsing.
 */
public class DeliveryInfo implements Serializable {
    @Json(name = "tracking_url")
    private String trackingUrl = null;
    /**
     * The estimate is kept as the raw JSON string, so comparing or sorting by it works on text,
     * not on dates.
     */
    @Json(name = "est_delivery")
    private String estimatedDelivery = null;
    @Json(name = "delivery_order_med_display_status")
    private String orderDisplayStatus = null;
    @Json(name = "status")
    private DeliveryStatus deliveryStatus = null;
    @Json(name = "address")
    private VerifiedAddress address = null;
    @Json(name = "shipper")
    private String shipper = null;
    @Json(name = "tracking_number")
    private String trackingNumber = null;
    @Json(name = "exception")
    private DeliveryException deliveryException = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only an exact DeliveryInfo can be equal, so subclass instances never match one.
        if ((obj == null) || (obj.getClass() != DeliveryInfo.class))
            return false;
        DeliveryInfo that = (DeliveryInfo) obj;
        if (trackingUrl != null ? !trackingUrl.equals(that.trackingUrl) : that.trackingUrl != null)
            return false;
        if (estimatedDelivery != null ? !estimatedDelivery.equals(that.estimatedDelivery) : that.estimatedDelivery != null)
            return false;
        if (orderDisplayStatus != null ? !orderDisplayStatus.equals(that.orderDisplayStatus) : that.orderDisplayStatus != null)
            return false;
        // The status is compared by reference with !=, which also treats two nulls as equal
        // without a separate null check and gives the same answer as equals for enum constants.
        if (deliveryStatus != that.deliveryStatus)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null)
            return false;
        if (shipper != null ? !shipper.equals(that.shipper) : that.shipper != null)
            return false;
        // Like address above, this relies on DeliveryException defining value equality; with
        // Object's identity equals, two instances parsed from the same JSON would compare unequal
        // here.
        if (deliveryException != null ? !deliveryException.equals(that.deliveryException) : that.deliveryException != null) {
            return false;
        }

        // The tracking number is checked last here but hashed before the exception; the order
        // differs between the two methods, and that is harmless because each covers the same set
        // of fields.
        return trackingNumber != null ? trackingNumber.equals(that.trackingNumber) : that.trackingNumber == null;
    }

    public VerifiedAddress getAddress() {
        return address;
    }

    public DeliveryException getDeliveryException() {
        return deliveryException;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getEstimatedDelivery() {
        return estimatedDelivery;
    }

    public String getOrderDisplayStatus() {
        return orderDisplayStatus;
    }

    public String getShipper() {
        return shipper;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    @Override
    public int hashCode() {
        // No seed is used, so an instance with every field null hashes to 0; each later step
        // multiplies the running value by 31 before adding the next hash, letting int overflow
        // wrap.
        int result = trackingUrl != null ? trackingUrl.hashCode() : 0;

        result = 31 * result + (estimatedDelivery != null ? estimatedDelivery.hashCode() : 0);
        result = 31 * result + (orderDisplayStatus != null ? orderDisplayStatus.hashCode() : 0);
        result = 31 * result + (deliveryStatus != null ? deliveryStatus.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (shipper != null ? shipper.hashCode() : 0);
        result = 31 * result + (trackingNumber != null ? trackingNumber.hashCode() : 0);
        result = 31 * result + (deliveryException != null ? deliveryException.hashCode() : 0);

        return result;
    }

    public void setAddress(VerifiedAddress address) {
        this.address = address;
    }

    public void setDeliveryStatus(DeliveryStatus deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setEstimatedDelivery(String estimatedDelivery) {
        this.estimatedDelivery = estimatedDelivery;
    }

    public void setOrderDisplayStatus(String orderDisplayStatus) {
        this.orderDisplayStatus = orderDisplayStatus;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes, while status and address use their own toString. A
        // null exception becomes the text null inside quotes, the same as a null string field.
        return "DeliveryInfo{" +
                "trackingUrl='" + trackingUrl + '\'' +
                ", estimatedDelivery='" + estimatedDelivery + '\'' +
                ", orderDisplayStatus='" + orderDisplayStatus + '\'' +
                ", deliveryStatus=" + deliveryStatus +
                ", address=" + address +
                ", shipper='" + shipper + '\'' +
                ", trackingNumber='" + trackingNumber + '\'' +
                ", deliveryException='" + (deliveryException != null ? deliveryException.toString() : null) + '\'' +
                '}';
    }
}
