/*
 * Stores one card charge or refund line of an order. Only the id can change after construction,
 * and rows are found by orderId through its index.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * A card payment or refund of an order, keyed by a generated id and looked up by orderId.
 */
@Entity(tableName = "PaymentRefund", indices = {@Index("orderId")})
public class V2CardPaymentOrRefund {

    // Room treats a long key of 0 as unset on insert and assigns a new value, so a freshly built
    // row gets its id from the database.
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String orderId;
    private String amount;
    private String brand;
    private String last4;
    private String type;

    public V2CardPaymentOrRefund(String orderId, String amount, String brand, String last4, String type) {
        this.orderId = orderId;
        this.amount = amount;
        this.brand = brand;
        this.last4 = last4;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getType() {
        return type;
    }
}
