/*
 * Room entity for the PriceItem table: one price per medication per category, with the raw numeric
 * value, its display text, a quantity and a price id.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

/**
 * The composite primary key on medId and category, repeated as a unique index, lets one medication
 * hold several prices but only one per category. For example, rows (m1, a) and (m1, b) can
 * coexist, but a second (m1, a) collides with the first.
 */
@Entity(indices = {    @Index(value = { "medId", "category" }, unique = true) }, primaryKeys = { "medId", "category" }, tableName = "PriceItem")
public class V2PriceItem {
    @NonNull
    private String medId;
    private String  priceId;
    @NonNull
    private String  category;
    private String  displayValue;
    // rawValue is the number and displayValue its text; they are set through separate setters, so
    // updating one leaves the other as it was.
    private float   quantity;
    private float   rawValue;

    public V2PriceItem(@NonNull String medId,
            @NonNull String category,
            String priceId,
            float quantity,
            float rawValue,
            String displayValue) {
        super();
        this.medId = medId;
        this.priceId = priceId;
        this.category = category;
        this.displayValue = displayValue;
        this.quantity = quantity;
        this.rawValue = rawValue;
    }

    @NonNull
    public String getMedId() {
        return medId;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getCategory() {
        return category;
    }

    public float getQuantity() {
        return quantity;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setMedId(@NonNull String medId) {
        this.medId = medId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getRawValue() {
        return rawValue;
    }

    public void setRawValue(float rawValue) {
        this.rawValue = rawValue;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }
}
