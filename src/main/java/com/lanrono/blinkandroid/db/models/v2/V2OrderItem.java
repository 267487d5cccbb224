/*
 * Room entity for the OrderItems table, with one row per line item keyed by id and tied to its
 * order only through the orderId string. Status and price category are stored as enum fields. Two
 * V2BasePrice values, a V2Coupon and a V2UserMessage are embedded as extra columns of the same
 * row. getDisplayablePrice and getDisplayablePriceWithCoupons read the formatted text of the
 * embedded prices and give null when a price is absent. With no equals or hashCode override, two
 * items compare by identity even when every field matches.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.PriceCategory;

import java.io.Serializable;

@Entity(tableName = "OrderItems")
public class V2OrderItem implements Serializable {

    @PrimaryKey
    @NonNull
    private String id;

    /**
     * A plain string with no declared foreign key, so the store does not check that a matching
     * order row exists or remove items when that order goes.
     */
    private String orderId;

    private String ampId;

    private String createdOn;

    private String cancelledOn;

    private String filledOn;

    private String formattedName;

    private String formattedDescription;

    /**
     * Typed status, kept beside displayStatusType, its separate text form; the two are set
     * independently and nothing here keeps them in step.
     */
    private OrderItemStatusType statusType;

    private String displayStatusType;

    private String medId;

    private String medNameId;

    private String slug;

    private String imageUrl;

    /**
     * The base_price_ and price_with_coupons_ prefixes are needed because both fields share the
     * V2BasePrice type; unprefixed they would claim the same columns.
     */
    @Embedded(prefix = "base_price_")
    private V2BasePrice basePrice;

    @Embedded(prefix = "price_with_coupons_")
    private V2BasePrice priceWithCoupons;

    private PriceCategory priceCategory;

    /**
     * Embedded without a prefix, so V2Coupon's and V2UserMessage's field names become OrderItems
     * columns directly; a field added to either with a name already used in this table would
     * clash.
     */
    @Embedded
    private V2Coupon coupon;

    @Embedded
    private V2UserMessage userMessage;

    /**
     * Boxed Float, so a missing quantity stays null rather than 0; callers unboxing it must check
     * for null first.
     */
    private Float quantity;

    /**
     * The only constructor, taking every field in declaration order; Room matches its parameter
     * names to the fields when reading rows back.
     */
    public V2OrderItem(@NonNull String id,
            String orderId,
            String ampId,
            String createdOn,
            String cancelledOn,
            String filledOn,
            String formattedName,
            String formattedDescription,
            OrderItemStatusType statusType,
            String displayStatusType,
            String medId,
            String medNameId,
            String slug,
            String imageUrl,
            V2BasePrice basePrice,
            V2BasePrice priceWithCoupons,
            PriceCategory priceCategory,
            V2Coupon coupon,
            V2UserMessage userMessage,
            Float quantity) {
        this.id = id;
        this.orderId = orderId;
        this.ampId = ampId;
        this.createdOn = createdOn;
        this.cancelledOn = cancelledOn;
        this.filledOn = filledOn;
        this.formattedName = formattedName;
        this.formattedDescription = formattedDescription;
        this.statusType = statusType;
        this.displayStatusType = displayStatusType;
        this.medId = medId;
        this.medNameId = medNameId;
        this.slug = slug;
        this.imageUrl = imageUrl;
        this.basePrice = basePrice;
        this.priceWithCoupons = priceWithCoupons;
        this.priceCategory = priceCategory;
        this.coupon = coupon;
        this.userMessage = userMessage;
        this.quantity = quantity;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmpId() {
        return ampId;
    }

    public void setAmpId(String ampId) {
        this.ampId = ampId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCancelledOn() {
        return cancelledOn;
    }

    public void setCancelledOn(String cancelledOn) {
        this.cancelledOn = cancelledOn;
    }

    public String getFilledOn() {
        return filledOn;
    }

    public void setFilledOn(String filledOn) {
        this.filledOn = filledOn;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public String getFormattedDescription() {
        return formattedDescription;
    }

    public void setFormattedDescription(String formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    public OrderItemStatusType getStatusType() {
        return statusType;
    }

    public void setStatusType(OrderItemStatusType statusType) {
        this.statusType = statusType;
    }

    public String getDisplayStatusType() {
        return displayStatusType;
    }

    public void setDisplayStatusType(String displayStatusType) {
        this.displayStatusType = displayStatusType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public V2Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(V2Coupon coupon) {
        this.coupon = coupon;
    }

    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
    }

    public String getMedNameId() {
        return medNameId;
    }

    public void setMedNameId(String medNameId) {
        this.medNameId = medNameId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public V2UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(V2UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the formatted text of the base price, or null when no base price was set. A
     * V2BasePrice whose formatted field is itself null also yields null, so callers cannot tell
     * the two cases apart.
     */
    public String getDisplayablePrice() {
        if (basePrice == null) {
            return null;
        } else {
            return basePrice.formatted;
        }
    }

    /**
     * Same as getDisplayablePrice but for the price after coupons. An item with basePrice set and
     * priceWithCoupons null gives text from the first method and null from this one.
     */
    public String getDisplayablePriceWithCoupons() {
        if (priceWithCoupons == null) {
            return null;
        } else {
            return priceWithCoupons.formatted;
        }
    }

    public V2BasePrice getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(V2BasePrice basePrice) {
        this.basePrice = basePrice;
    }

    public V2BasePrice getPriceWithCoupons() {
        return priceWithCoupons;
    }

    public void setPriceWithCoupons(V2BasePrice priceWithCoupons) {
        this.priceWithCoupons = priceWithCoupons;
    }

    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(PriceCategory priceCategory) {
        this.priceCategory = priceCategory;
    }
}
