/*
 * Stores one price row for a medication in the Room table DrugPrices, keyed by price id, medId,
 * medNameId and quantity together. The category and an embedded V2BasePrice sit beside the key,
 * with the base price's columns flattened into the same row under a price_ prefix.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.common.PriceCategory;

/**
 * With a four-column key, one price id can hold several rows: the same id, medId and medNameId at
 * quantity 30 and at quantity 90 are two separate rows. The index on medId supports queries that
 * filter by medId alone.
 */
@Entity(
    indices = @Index("medId"),
    primaryKeys = {"id", "medId", "medNameId", "quantity"},
    tableName = "DrugPrices"
)
public class V2DrugPrice {
    public V2DrugPrice() {
    }

    // The arguments run id, medNameId, medId, which differs from the field order. All four key
    // arguments must be non-null because together they form the primary key.
    public V2DrugPrice(@NonNull String id, @NonNull String medNameId, @NonNull String medId, @NonNull Float quantity,
        PriceCategory category, V2BasePrice price) {
        this.id = id;
        this.medId = medId;
        this.medNameId = medNameId;
        this.quantity = quantity;
        this.category = category;
        this.price = price;
    }

    @NonNull
    private String id;
    @NonNull
    private String medId;
    @NonNull
    private String medNameId;
    @NonNull
    private Float quantity;

    private PriceCategory category;
    @Embedded(prefix = "price_")
    private V2BasePrice price;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getMedId() {
        return medId;
    }

    public void setMedId(String med_id) {
        this.medId = med_id;
    }

    public PriceCategory getCategory() {
        return category;
    }

    public void setCategory(PriceCategory category) {
        this.category = category;
    }

    public V2BasePrice getPrice() {
        return price;
    }

    public void setPrice(V2BasePrice price) {
        this.price = price;
    }

    @NonNull
    public String getMedNameId() {
        return medNameId;
    }

    public void setMedNameId(@NonNull String medNameId) {
        this.medNameId = medNameId;
    }

    @NonNull
    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(@NonNull Float quantity) {
        this.quantity = quantity;
    }
}
