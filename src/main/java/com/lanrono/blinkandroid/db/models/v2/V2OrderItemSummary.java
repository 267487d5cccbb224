/*
 * Room entity for the OrderItemSummary table, a flattened form of a line item. Status and price
 * category are plain strings, and prices are referenced by id strings instead of embedded values.
 * Fields are set only through the constructor, whose parameter names Room matches to columns. No
 * setters exist, so an instance stays fixed after it is built.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "OrderItemSummary")
public class V2OrderItemSummary {

    @PrimaryKey
    @NonNull
    private String id;

    private String displayStatusType;

    private String orderId;

    private String statusType;

    private String priceCategory;

    /**
     * An id string only; resolving it to a price is left to the caller.
     */
    private String priceWithCouponsId;

    private String basePriceId;

    public V2OrderItemSummary(@NonNull String id, String displayStatusType, String orderId, String statusType, String priceCategory, String priceWithCouponsId, String basePriceId) {
        this.id = id;
        this.displayStatusType = displayStatusType;
        this.orderId = orderId;
        this.statusType = statusType;
        this.priceCategory = priceCategory;
        this.priceWithCouponsId = priceWithCouponsId;
        this.basePriceId = basePriceId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getDisplayStatusType() {
        return displayStatusType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getPriceCategory() {
        return priceCategory;
    }

    public String getPriceWithCouponsId() {
        return priceWithCouponsId;
    }

    public String getBasePriceId() {
        return basePriceId;
    }
}
