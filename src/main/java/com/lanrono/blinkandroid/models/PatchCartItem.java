package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.common.RxSourceType;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A Cart Item
 */
public class PatchCartItem implements Serializable {
  
  /**
   * Each field maps to the wire key named in Json; pharmacyId and providerId are read from keys
   * with an rx_src_ prefix, so the Java name and the key differ.
   */
  @Json(name = "item_id")
  private String itemId = null;

  @Json(name = "rx_src_pharmacy_id")
  private String pharmacyId = null;

  @Json(name = "rx_src_provider_id")
  private String providerId = null;

  /**
   * Boxed Boolean, so null (key absent) is distinct from an explicit false.
   */
  @Json(name = "delete")
  private Boolean delete = null;

  @Json(name = "rx_src_type")
  private RxSourceType sourceType = null;

  /**
   * The only field here with a non-null default: a new instance carries false unless setRecurring
   * changes it, and setRecurring(null) makes it null again.
   */
  @Json(name = "is_recurring")
  private Boolean isRecurring = false;

  /**
   * Unique id of a cart item
   * @return itemId
  **/
  public String getItemId() {
    return itemId;
  }

  /**
   * id of the pharmacy the item will be filled at
   * @return pharmacyId
  **/

  public String getPharmacyId() {
    return pharmacyId;
  }

  /**
   * id of the prescription's provider
   * @return providerId
  **/

  public String getProviderId() {
    return providerId;
  }

  /**
   * boolean, if set, the entity will be removed
   * @return delete
  **/

  public Boolean getDelete() {
    return delete;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }
  public void setPharmacyId(String pharmacyId) {
    this.pharmacyId = pharmacyId;
  }
  public void setProviderId(String providerId) {
    this.providerId = providerId;
  }
  public void setDelete(Boolean delete) {
    this.delete = delete;
  }

  /**
   * Indicates the source of the prescription.
   * @return sourceType
   */
  public RxSourceType getSourceType() {
    return sourceType;
  }

  public void setSourceType(RxSourceType sourceType) {
    this.sourceType = sourceType;
  }

  /**
   * Returns the boxed value, so unboxing in a condition throws if it was set to null.
   */
  public Boolean isRecurring() {
    return isRecurring;
  }

  public void setRecurring(Boolean recurring) {
    isRecurring = recurring;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || PatchCartItem.class != o.getClass()) return false;
    PatchCartItem cartItem = (PatchCartItem) o;
    // The order of fields differs from hashCode's only in presentation; both cover the same six
    // fields, which keeps equal items hashing alike.
    return (itemId == null ? cartItem.itemId == null : itemId.equals(cartItem.itemId)) &&
        (providerId == null ? cartItem.providerId == null : providerId.equals(cartItem.providerId)) &&
        (sourceType == null ? cartItem.sourceType == null : sourceType.equals(cartItem.sourceType)) &&
        (delete == null ? cartItem.delete == null : delete.equals(cartItem.delete)) &&
        (pharmacyId == null ? cartItem.pharmacyId == null : pharmacyId.equals(cartItem.pharmacyId)) &&
        (isRecurring == null ? cartItem.isRecurring == null : isRecurring.equals(cartItem.isRecurring));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (itemId == null ? 0 : itemId.hashCode());
    result = 31 * result + (providerId == null ? 0 : providerId.hashCode());
    result = 31 * result + (sourceType == null ? 0 : sourceType.hashCode());
    result = 31 * result + (delete == null ? 0 : delete.hashCode());
    result = 31 * result + (pharmacyId == null ? 0 : pharmacyId.hashCode());
    result = 31 * result + (isRecurring == null ? 0 : isRecurring.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Debug text only; the delete entry is formatted differently from its neighbours, so do not
    // parse this output.
    return "PatchCartItem{" +
        "itemId='" + itemId + '\'' +
        ", pharmacyId='" + pharmacyId + '\'' +
        ", providerId='" + providerId + '\'' +
        ", delete" + delete + "\'" +
        ", sourceType='" + sourceType + '\'' +
        ", isRecurring='" + isRecurring + '\'' +
        '}';
  }
}
