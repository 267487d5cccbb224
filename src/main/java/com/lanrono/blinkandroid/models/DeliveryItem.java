/*
 * Describes one item in a delivery: its id and display name, the pharmacy and provider objects,
 * carrier and tracking data, and a source type value. All fields go through plain accessors, and
 * equals and hashCode each cover all eight fields, reaching into Pharmacy, Provider and
 * RxSourceType through their own equals and hashCode. DeliverySummary keeps these items in a list
 * and compares them one by one through this equals.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.common.RxSourceType;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * One line item in a delivery, bound from JSON by the Json names. Its equality depends on Pharmacy
 * and Provider defining their own equals.
 */
public class DeliveryItem implements Serializable {
    /**
     * Moshi maps the JSON key item_id to this field by the Json name, so renaming the field does
     * not change the key; rx_src_type and sourceType below work the same way.
     */
    @Json(name = "item_id")
    private String id = null;
    @Json(name = "formatted_name")
    private String formattedName = null;
    @Json(name = "pharmacy")
    private Pharmacy pharmacy = null;
    @Json(name = "provider")
    private Provider provider = null;
    @Json(name = "shipper")
    private String shipper = null;
    @Json(name = "tracking_number")
    private String trackingNumber = null;
    @Json(name = "tracking_url")
    private String trackingUrl = null;
    @Json(name = "rx_src_type")
    private RxSourceType sourceType = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The class must match DeliveryItem exactly, so a subclass instance never equals a
        // DeliveryItem.
        if ((obj == null) || (obj.getClass() != DeliveryItem.class))
            return false;
        DeliveryItem that = (DeliveryItem) obj;
        // Fields are checked one at a time and the first mismatch returns false, so the order only
        // affects speed, not the result.
        if (formattedName == null ? that.formattedName != null : !formattedName.equals(that.formattedName)) {
            return false;
        }
        if (id == null ? that.id != null : !id.equals(that.id)) {
            return false;
        }
        if (pharmacy == null ? that.pharmacy != null : !pharmacy.equals(that.pharmacy)) {
            return false;
        }
        if (provider == null ? that.provider != null : !provider.equals(that.provider)) {
            return false;
        }
        if (shipper == null ? that.shipper != null : !shipper.equals(that.shipper)) {
            return false;
        }
        if (trackingNumber == null ? that.trackingNumber != null : !trackingNumber.equals(that.trackingNumber)) {
            return false;
        }
        // The source type is compared with equals, so the result is whatever RxSourceType's own
        // equals decides.
        if (sourceType == null ? that.sourceType != null : !sourceType.equals(that.sourceType)) {
            return false;
        }
        // The tracking URL is compared as exact text, so a change in letter case or a trailing
        // slash makes two items unequal.
        return trackingUrl == null ? that.trackingUrl == null : trackingUrl.equals(that.trackingUrl);
    }

    public String getFormattedName() {
        return formattedName;
    }

    public String getId() {
        return id;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getShipper() {
        return shipper;
    }

    public RxSourceType getSourceType() {
        return sourceType;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    @Override
    public int hashCode() {
        // Because of the seed 17, an item with all eight fields null hashes to 17 times 31 to the
        // eighth power, wrapped to int, not to 0. Each step multiplies by 31 and then adds the
        // next field's hash, or 0 for null.
        int result = 17;

        result = 31 * result + (formattedName != null ? formattedName.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (pharmacy != null ? pharmacy.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (shipper != null ? shipper.hashCode() : 0);
        result = 31 * result + (trackingNumber != null ? trackingNumber.hashCode() : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        result = 31 * result + (trackingUrl != null ? trackingUrl.hashCode() : 0);

        return result;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public void setSourceType(RxSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    @Override
    public String toString() {
        // Pharmacy, provider and source type print through their own toString, the source type
        // inside quotes, and null fields print as null.
        return "DeliveryItem{" +
                "id='" + id + '\'' +
                ", formattedName='" + formattedName + '\'' +
                ", pharmacy=" + pharmacy +
                ", provider=" + provider +
                ", shipper='" + shipper + '\'' +
                ", trackingNumber='" + trackingNumber + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", trackingUrl='" + trackingUrl + '\'' +
                '}';
    }
}
