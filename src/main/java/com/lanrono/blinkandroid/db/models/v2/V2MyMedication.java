/*
 * Represents a medication saved for an account. Room stores it as one row of the MyMedication
 * table, and the rest of the app reads it through SavedMedItem. The interface methods read stored
 * columns: the displayed name, description and price come from the formatted fields, availability
 * from rawPrice, purchase state from orderStatus, and the user message from userMessageContent.
 * Delivery details are embedded in the same row.
 */
package com.lanrono.blinkandroid.db.models.v2;

import app.medication2.Schedule;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;

import java.io.Serializable;

@Entity(tableName = "MyMedication")
public class V2MyMedication implements SavedMedItem, Serializable {

    /**
     * This value is lower-case, and hasActivePurchase matches orderStatus against it exactly.
     */
    private static final String ORDER_STATUS_ACTIVE = "active";

    /**
     * accountId is required but is not part of the key, so the table holds one row per medNameId
     * rather than one per account and medication.
     */
    @NonNull
    private String accountId;

    @NonNull
    private String slug;

    /**
     * This is the only primary key column, so saving a second object with the same medNameId
     * targets the same row even if accountId or slug differ.
     */
    @PrimaryKey
    @NonNull
    private String medNameId;
    private String medId;
    private String formattedName;
    private String formattedDescription;
    /**
     * pinned is a primitive, so it can never be null, unlike the Float and String columns.
     */
    private boolean pinned;
    private String orderStatus;
    private PriceCategory priceCategory;
    private String priceId;
    private String formattedPrice;
    /**
     * A null rawPrice means the item has no numeric price, and isAvailable then reports false.
     */
    private Float rawPrice;
    private Float quantity;
    /**
     * Room stores the columns of V2DeliveryInfo in this same row with names that start with di_.
     */
    @Embedded(prefix = "di_")
    private V2DeliveryInfo deliveryInfo;
    private String userMessageTitle;
    private String userMessageContent;
    private String userMessageUrl;
    private String userMessageLevel;

    /**
     * This constructor leaves the four user message fields null; use the longer constructor to set
     * them.
     */
    public V2MyMedication(@NonNull String accountId, @NonNull String slug, @NonNull String medNameId, String medId, String formattedName,
        String formattedDescription, boolean pinned, String orderStatus, PriceCategory priceCategory, String priceId, String formattedPrice,
        Float rawPrice, Float quantity, V2DeliveryInfo deliveryInfo) {
        this.accountId = accountId;
        this.slug = slug;
        this.medNameId = medNameId;
        this.medId = medId;
        this.formattedName = formattedName;
        this.formattedDescription = formattedDescription;
        this.pinned = pinned;
        this.orderStatus = orderStatus;
        this.priceCategory = priceCategory;
        this.priceId = priceId;
        this.formattedPrice = formattedPrice;
        this.rawPrice = rawPrice;
        this.quantity = quantity;
        this.deliveryInfo = deliveryInfo;
    }

    public V2MyMedication(@NonNull String accountId, @NonNull String slug, @NonNull String medNameId, String medId, String formattedName,
        String formattedDescription, boolean pinned, String orderStatus, PriceCategory priceCategory, String priceId, String formattedPrice,
        Float rawPrice, Float quantity, V2DeliveryInfo deliveryInfo, String userMessageTitle, String userMessageContent, String userMessageUrl,
        String userMessageLevel) {
        // Passes all shared fields to the shorter constructor first, then fills in the user
        // message fields that it leaves unset.
        this(accountId, slug, medNameId, medId, formattedName, formattedDescription, pinned, orderStatus, priceCategory, priceId, formattedPrice,
            rawPrice, quantity, deliveryInfo);
        this.userMessageTitle = userMessageTitle;
        this.userMessageContent = userMessageContent;
        this.userMessageUrl = userMessageUrl;
        this.userMessageLevel = userMessageLevel;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@NonNull String accountId) {
        this.accountId = accountId;
    }

    @Override
    @NonNull
    public String getMedNameId() {
        return medNameId;
    }

    @Override
    public String getDisplayedName() {
        return formattedName;
    }
    @Override
    public String getDisplayedDescription() {
        return formattedDescription;
    }

    @Override
    public String getDisplayedPrice() {
        // Goes through getFormattedPrice rather than the field, so the displayed price and the
        // formatted price always agree.
        return getFormattedPrice();
    }

    public void setMedNameId(@NonNull String medNameId) {
        this.medNameId = medNameId;
    }

    @Override
    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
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

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    @Override
    public String getAlternateName() {
        // This entity stores no alternate name or type, so getAlternateName and getType both
        // return null, and SavedMedItem callers must handle null.
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public V2DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setPriceCategory(PriceCategory priceCategory) {
        this.priceCategory = priceCategory;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    @Override
    public Float getRawPrice() {
        return rawPrice;
    }

    @Override
    public String getUserMessage() {
        // For SavedMedItem the user message is only the content; title and level are reachable
        // only through this class's own getters.
        return userMessageContent;
    }

    public void setRawPrice(Float rawPrice) {
        this.rawPrice = rawPrice;
    }

    public String getUserMessageTitle() {
        return userMessageTitle;
    }

    public void setUserMessageTitle(String userMessageTitle) {
        this.userMessageTitle = userMessageTitle;
    }

    public String getUserMessageContent() {
        return userMessageContent;
    }

    public void setUserMessageContent(String userMessageContent) {
        this.userMessageContent = userMessageContent;
    }

    @Override
    public String getUserMessageUrl() {
        return userMessageUrl;
    }

    @Override
    public boolean hasActivePurchase() {
        // The check is null-safe and case-sensitive: an orderStatus of "active" gives true, while
        // "ACTIVE", "Active" or null give false.
        return TextUtils.equals(orderStatus, ORDER_STATUS_ACTIVE);
    }

    @Override
    public boolean isAvailable() {
        // Availability depends only on rawPrice, so an item with a formattedPrice but a null
        // rawPrice still counts as unavailable.
        return rawPrice != null;
    }

    @Override
    public Float getQuantity() {
        return quantity;
    }

    public void setUserMessageUrl(String userMessageUrl) {
        this.userMessageUrl = userMessageUrl;
    }

    public String getUserMessageLevel() {
        return userMessageLevel;
    }

    public void setUserMessageLevel(String userMessageLevel) {
        this.userMessageLevel = userMessageLevel;
    }

    @Override
    @NonNull
    public String getSlug() {
        return slug;
    }

    public void setSlug(@NonNull String slug) {
        this.slug = slug;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    @Override
    public String getPriceId() {
        return priceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        V2MyMedication that = (V2MyMedication) o;

        // medNameId, accountId and slug are dereferenced without null checks, relying on their
        // @NonNull contract; medId has no such contract and may be null. priceId is not
        // compared.
        if (pinned != that.pinned) return false;
        if (!medNameId.equals(that.medNameId)) return false;
        if (!accountId.equals(that.accountId)) return false;
        if (!slug.equals(that.slug)) return false;
        if (medId != null ? !medId.equals(that.medId) : that.medId != null) return false;
        if (formattedName != null ? !formattedName.equals(that.formattedName) : that.formattedName != null) return false;
        if (formattedDescription != null ? !formattedDescription.equals(that.formattedDescription) : that.formattedDescription != null)
            return false;
        if (priceCategory != null ? !priceCategory.equals(that.priceCategory) : that.priceCategory != null) return false;
        if (formattedPrice != null ? !formattedPrice.equals(that.formattedPrice) : that.formattedPrice != null) return false;
        // Float.equals compares bit patterns, so 0.0f and -0.0f count as different prices while
        // two NaN values count as equal.
        if (rawPrice != null ? !rawPrice.equals(that.rawPrice) : that.rawPrice != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        if (userMessageTitle != null ? !userMessageTitle.equals(that.userMessageTitle) : that.userMessageTitle != null) return false;
        if (userMessageContent != null ? !userMessageContent.equals(that.userMessageContent) : that.userMessageContent != null) return false;
        if (userMessageUrl != null ? !userMessageUrl.equals(that.userMessageUrl) : that.userMessageUrl != null) return false;
        if (userMessageLevel != null ? !userMessageLevel.equals(that.userMessageLevel) : that.userMessageLevel != null) return false;
        // Uses V2DeliveryInfo's own equals, so two separate delivery objects with matching
        // contents are equal only if that class compares by value.
        if (deliveryInfo != null ? !deliveryInfo.equals(that.deliveryInfo) : that.deliveryInfo != null) return false;
        return orderStatus != null ? orderStatus.equals(that.orderStatus) : that.orderStatus == null;
    }

    @Override
    public int hashCode() {
        // Mirrors the fields compared in equals, priceId excluded, and shares its handling of
        // medId.
        int result = medNameId.hashCode();
        result = 31 * result + accountId.hashCode();
        result = 31 * result + slug.hashCode();
        result = 31 * result + (medId != null ? medId.hashCode() : 0);
        result = 31 * result + (formattedName != null ? formattedName.hashCode() : 0);
        result = 31 * result + (formattedDescription != null ? formattedDescription.hashCode() : 0);
        // pinned is folded in as 1 or 0, keeping the hash in step with the boolean comparison in
        // equals.
        result = 31 * result + (pinned ? 1 : 0);
        result = 31 * result + (priceCategory != null ? priceCategory.hashCode() : 0);
        result = 31 * result + (formattedPrice != null ? formattedPrice.hashCode() : 0);
        result = 31 * result + (rawPrice != null ? rawPrice.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (userMessageTitle != null ? userMessageTitle.hashCode() : 0);
        result = 31 * result + (userMessageContent != null ? userMessageContent.hashCode() : 0);
        result = 31 * result + (userMessageUrl != null ? userMessageUrl.hashCode() : 0);
        result = 31 * result + (userMessageLevel != null ? userMessageLevel.hashCode() : 0);
        result = 31 * result + (deliveryInfo != null ? deliveryInfo.hashCode() : 0);
        result = 31 * result + (orderStatus != null ? orderStatus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only some of the fields, leaving out medNameId, description, category, priceId,
        // rawPrice, quantity and the user message fields. Two objects with the same text here may
        // therefore still be unequal.
        return "V2MyMedication{" + "accountId='" + accountId + '\'' + ", slug='" + slug + '\'' + ", medId='" + medId + '\'' + ", formattedName='" +
            formattedName + '\'' + ", pinned=" + pinned + ", formattedPrice='" + formattedPrice + '\'' + ", orderStatus='" + orderStatus + '\'' +
            ", deliveryInfo='" + deliveryInfo + '\'' + '}';
    }

    /**
     * This schema version stores no recurrence, telemedicine or schedule data, so these read as
     * not recurring, not eligible and absent.
     */
    @Override
    public boolean isRecurring() {
        return false;
    }

    @Override
    public boolean isTelemedEligible() {
        return false;
    }

    @Override
    public String getConsultationLink() {
        return null;
    }

    @Override
    public Schedule getSchedule() {
        return null;
    }
}
