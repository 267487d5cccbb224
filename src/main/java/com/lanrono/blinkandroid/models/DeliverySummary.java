/*
 * Groups a delivery's status, its shipping details and its list of items. Equality and hashing
 * reach into DeliveryShippingInfo and into each DeliveryItem, so two summaries match only when
 * every nested value matches.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class DeliverySummary implements Serializable {
    @Json(name = "status")
    private DeliveryStatus status = null;
    @Json(name = "shipping")
    private DeliveryShippingInfo shippingInfo = null;
    @Json(name = "items")
    private List<DeliveryItem> items = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (obj.getClass() != DeliverySummary.class))
            return false;
        DeliverySummary that = (DeliverySummary) obj;
        if (status == null ? that.status != null : !status.equals(that.status)) {
            return false;
        }
        if (shippingInfo == null ? that.shippingInfo != null : !shippingInfo.equals(that.shippingInfo)) {
            return false;
        }
        // List.equals compares the sizes and then the items pairwise in order, so the same items
        // in another order, or a null list against an empty one, make two summaries unequal.
        return items == null ? that.items == null : items.equals(that.items);
    }

    public List<DeliveryItem> getItems() {
        return items;
    }

    public DeliveryShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    public DeliveryStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // With all fields null the hash is 506447: the seed 17 becomes 527, then 16337, then
        // 506447.
        int result = 17;

        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (shippingInfo != null ? shippingInfo.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);

        return result;
    }

    /**
     * The list is stored by reference, and getItems returns that same list, so adding or removing
     * items through either reference changes this summary's equals and hashCode results.
     */
    public void setItems(List<DeliveryItem> items) {
        this.items = items;
    }

    public void setShippingInfo(DeliveryShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setStatus(DeliveryStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeliverySummary{" +
                "status=" + status +
                ", shippingInfo=" + shippingInfo +
                ", items=" + items +
                '}';
    }
}
