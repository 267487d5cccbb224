/*
 * Holds one item of an order as it is read from and written to JSON, each field bound to a wire
 * key through Moshi's @Json name, and as a Serializable value that can be passed whole. Every
 * field starts null and is reached through a plain getter and setter pair that stores and returns
 * values with no checks or derived values. Equality, hashing and the text form all walk the same
 * 21 fields. Two items therefore match only when every field compares equal, including the nested
 * price, coupon, user message and consultation objects. Timestamps are kept as unparsed strings.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.order.Consultation;

import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.RxSourceType;


import com.squareup.moshi.Json;

import java.io.Serializable;

public class OrderItem implements Serializable  {

  /**
   * The Json name is the wire key for this field; renaming the Java field is harmless, but changing
   * the name string changes which key is read and written.
   */
  @Json(name = "amp_id")
  private String ampId = null;

  /**
   * The three timestamps (cancelledOn, createdOn, filledOn) are kept as the raw strings from the
   * wire and nothing here parses them, so equals compares them as text and two spellings of one
   * moment count as different.
   */
  @Json(name = "cancelled_on")
  private String cancelledOn = null;

  /**
   * Coupon, PurchasePrice, UserMessage and Consultation are compared, hashed and printed through
   * their own equals, hashCode and toString, so their definitions decide whether two order items
   * count as equal.
   */
  @Json(name = "coupon")
  private Coupon coupon = null;

  @Json(name = "created_on")
  private String createdOn = null;

  @Json(name = "display_status_type")
  private String displayStatusType = null;

  @Json(name = "display_status_description")
  private String displayStatusDescription = null;

  @Json(name = "filled_on")
  private String filledOn = null;

  @Json(name = "formatted_description")
  private String formattedDescription = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  /**
   * id is only one of the 21 fields in equals, so two objects with the same id but a different
   * status or price are not equal; code that needs identity by id must compare getId() itself.
   */
  @Json(name = "id")
  private String id = null;

  @Json(name = "image_url")
  private String imageUrl = null;

  @Json(name = "med_id")
  private String medId = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  @Json(name = "order_id")
  private String orderId = null;

  @Json(name = "price")
  private PurchasePrice price = null;

  /**
   * Boxed Float so a missing quantity stays null rather than 0; the type allows fractional values,
   * and Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f do not match.
   */
  @Json(name = "quantity")
  private Float quantity = null;

  @Json(name = "slug")
  private String slug = null;

  /**
   * statusType holds the typed status while displayStatusType and displayStatusDescription are
   * separate free strings, set independently; nothing in this class keeps the three in agreement.
   */
  @Json(name = "status_type")
  private OrderItemStatusType statusType = null;

  @Json(name = "user_message")
  private UserMessage userMessage = null;

  @Json(name = "rx_src_type")
  private RxSourceType rxSourceType = null;

  @Json(name = "consultation")
  private Consultation consultation = null;


   /**
   * When the order Item was cancelled.
   * @return cancelledOn
  **/

  public String getCancelledOn() {
    return cancelledOn;
  }

   /**
   * unique id for each order item.
   * @return id
  **/

  public String getId() {
    return id;
  }

   /**
   * Order to which this item belongs
   * @return orderId
  **/

  public String getOrderId() {
    return orderId;
  }

   /**
   * The display name of the item
   * @return formattedName
  **/

  public String getFormattedName() {
    return formattedName;
  }

   /**
   * Additional details about the item
   * @return formattedDescription
  **/

  public String getFormattedDescription() {
    return formattedDescription;
  }

  /**
   * Returns the stored reference, not a copy, so if UserMessage is mutable, changing the returned
   * object changes this item's equals and hashCode results.
   */
  public UserMessage getUserMessage() {
    return userMessage;
  }

   /**
   * image url of an item
   * @return imageUrl
  **/

  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * The price for a specific Item.
   * @return price
  **/

  public PurchasePrice getPrice() {
    return price;
  }

  /**
   * the item status type
   * @return statusType
  **/

  public OrderItemStatusType getStatusType() {
    return statusType;
  }


  /**
   * when the order item was created
   * @return createdOn
   */
  public String getCreatedOn() {
    return createdOn;
  }

  /**
   * Like the other timestamps, filledOn comes back as the unparsed string and is null until it is
   * set or read from the filled_on key.
   */
  public String getFilledOn() {
    return filledOn;
  }

  /**
   * A custom slug associated with the item
   * @return slug
  **/

  public String getSlug() {
    return slug;
  }

  /**
  * number of Items ordered
  * @return quantity
  **/

  public Float getQuantity() {
    return quantity;
  }

   /**
   * The AMP ID associated with the medication in case the item is medication
   * @return ampId
  **/

  public String getAmpId() {
    return ampId;
  }


  /**
   * The medication id associated with item in case the item is medication.
   * @return medId
  **/

  public String getMedId() {
    return medId;
  }

  /**
   * The medication name id associated with item in case the item is medication.
   * @return medNameId
  **/
  public String getMedNameId() {
    return medNameId;
  }

  /**
   * A text explaining in more details the meaning of the current status
   * @return displayStatusDescription
  **/
  public String getDisplayStatusDescription() {
    return displayStatusDescription;
  }

  /**
   * A status string to be displayed by the client application
   * @return displayStatusType
  **/
  public String getDisplayStatusType() {
    return displayStatusType;
  }

  /**
   * The coupon that was used for the item
   * @return coupon
   */
  public Coupon getCoupon() {
    return coupon;
  }

  /**
   * Indicates the source of the prescription.
   * @return rxSourceType
   */
  public RxSourceType getRxSourceType() {
    return rxSourceType;
  }

  /**
   * Setters store the argument as given with no validation, so null clears a field; because equals
   * and hashCode read every field, changing one after the item is placed in a HashSet or used as a
   * HashMap key leaves it filed under its old hash and lookups stop finding it.
   */
  public void setAmpId(String ampId) {
    this.ampId = ampId;
  }

  public void setCancelledOn(String cancelledOn) {
    this.cancelledOn = cancelledOn;
  }

  public void setCoupon(Coupon coupon) {
    this.coupon = coupon;
  }

  public void setCreatedOn(String createdOn) {
    this.createdOn = createdOn;
  }

  public void setDisplayStatusType(String displayStatusType) {
    this.displayStatusType = displayStatusType;
  }

  public void setDisplayStatusDescription(String displayStatusDescription) {
    this.displayStatusDescription = displayStatusDescription;
  }

  public void setFilledOn(String filledOn) {
    this.filledOn = filledOn;
  }

  public void setFormattedDescription(String formattedDescription) {
    this.formattedDescription = formattedDescription;
  }

  public void setFormattedName(String formattedName) {
    this.formattedName = formattedName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setMedId(String medId) {
    this.medId = medId;
  }

  public void setMedNameId(String medNameId) {
    this.medNameId = medNameId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPrice(PurchasePrice price) {
    this.price = price;
  }

  public void setQuantity(Float quantity) {
    this.quantity = quantity;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public void setStatusType(OrderItemStatusType statusType) {
    this.statusType = statusType;
  }

  public void setUserMessage(UserMessage userMessage) {
    this.userMessage = userMessage;
  }

  public Consultation getConsultation() {
    return consultation;
  }

  public void setConsultation(Consultation consultation) {
    this.consultation = consultation;
  }

  public void setRxSourceType(RxSourceType rxSourceType) {
    this.rxSourceType = rxSourceType;
  }

  /**
   * Uses an exact class check rather than instanceof, so a subclass instance never equals an
   * OrderItem; each field is compared null-safely, with two nulls counting as a match and one null
   * against a value as a mismatch.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || OrderItem.class != o.getClass()) {
      return false;
    }
    OrderItem item = (OrderItem) o;
    // The && chain stops at the first differing field; a field added to hashCode but left out here
    // would let equal items hash differently, so new fields belong in both.
    return (ampId == null ? item.ampId == null : ampId.equals(item.ampId)) &&
        (cancelledOn == null ? item.cancelledOn == null : cancelledOn.equals(item.cancelledOn)) &&
        (coupon == null ? item.coupon == null : coupon.equals(item.coupon)) &&
        (createdOn == null ? item.createdOn == null : createdOn.equals(item.createdOn)) &&
        (displayStatusType == null ? item.displayStatusType == null : displayStatusType.equals(item.displayStatusType)) &&
        (displayStatusDescription == null ? item.displayStatusDescription == null : displayStatusDescription.equals(item.displayStatusDescription)) &&
        (filledOn == null ? item.filledOn == null : filledOn.equals(item.filledOn)) &&
        (formattedDescription == null ? item.formattedDescription == null : formattedDescription.equals(item.formattedDescription)) &&
        (formattedName == null ? item.formattedName == null : formattedName.equals(item.formattedName)) &&
        (id == null ? item.id == null : id.equals(item.id)) &&
        (imageUrl == null ? item.imageUrl == null : imageUrl.equals(item.imageUrl)) &&
        (medId == null ? item.medId == null : medId.equals(item.medId)) &&
        (medNameId == null ? item.medNameId == null : medNameId.equals(item.medNameId)) &&
        (orderId == null ? item.orderId == null : orderId.equals(item.orderId)) &&
        (price == null ? item.price == null : price.equals(item.price)) &&
        (quantity == null ? item.quantity == null : quantity.equals(item.quantity)) &&
        (slug == null ? item.slug == null : slug.equals(item.slug)) &&
        (statusType == null ? item.statusType == null : statusType.equals(item.statusType)) &&
        (userMessage == null ? item.userMessage == null : userMessage.equals(item.userMessage)) &&
        (consultation == null ? item.consultation == null : consultation.equals(item.consultation)) &&
        (rxSourceType == null ? item.rxSourceType == null : rxSourceType.equals(item.rxSourceType));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and for each field multiplies by 31 and adds that field's hash, with null
    // adding 0. With only ampId set to "a" (hash 97) the first step gives 31 × 17 + 97 = 624, and
    // every later null field just multiplies by 31; int overflow wraps silently, so large or
    // negative results are normal.
    int result = 17;
    result = 31 * result + (ampId == null ? 0 : ampId.hashCode());
    result = 31 * result + (cancelledOn == null ? 0 : cancelledOn.hashCode());
    result = 31 * result + (coupon == null ? 0 : coupon.hashCode());
    result = 31 * result + (createdOn == null ? 0 : createdOn.hashCode());
    result = 31 * result + (displayStatusType == null ? 0 : displayStatusType.hashCode());
    result = 31 * result + (displayStatusDescription == null ? 0 : displayStatusDescription.hashCode());
    result = 31 * result + (filledOn == null ? 0 : filledOn.hashCode());
    result = 31 * result + (formattedDescription == null ? 0 : formattedDescription.hashCode());
    result = 31 * result + (formattedName == null ? 0 : formattedName.hashCode());
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (imageUrl == null ? 0 : imageUrl.hashCode());
    result = 31 * result + (medId == null ? 0 : medId.hashCode());
    result = 31 * result + (medNameId == null ? 0 : medNameId.hashCode());
    result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (quantity == null ? 0 : quantity.hashCode());
    result = 31 * result + (slug == null ? 0 : slug.hashCode());
    result = 31 * result + (statusType == null ? 0 : statusType.hashCode());
    result = 31 * result + (userMessage == null ? 0 : userMessage.hashCode());
    result = 31 * result + (consultation == null ? 0 : consultation.hashCode());
    result = 31 * result + (rxSourceType == null ? 0 : rxSourceType.hashCode());
    return result;
  }

  @Override
  public String  toString()  {
    // Each field goes on its own line with a two-space indent; StringBuilder writes null fields as
    // the text null, and nested objects print through their own toString, so their output can span
    // several lines inside this block.
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderItem {\n");

    sb.append("  ampId: ").append(ampId).append("\n");
    sb.append("  cancelledOn: ").append(cancelledOn).append("\n");
    sb.append("  coupon: ").append(coupon).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  displayStatusType: ").append(displayStatusType).append("\n");
    sb.append("  displayStatusDescription: ").append(displayStatusDescription).append("\n");
    sb.append("  filledOn: ").append(filledOn).append("\n");
    sb.append("  formattedDescription: ").append(formattedDescription).append("\n");
    sb.append("  formattedName: ").append(formattedName).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  imageUrl: ").append(imageUrl).append("\n");
    sb.append("  medId: ").append(medId).append("\n");
    sb.append("  medNameId: ").append(medNameId).append("\n");
    sb.append("  orderId: ").append(orderId).append("\n");
    sb.append("  price: ").append(price).append("\n");
    sb.append("  quantity: ").append(quantity).append("\n");
    sb.append("  slug: ").append(slug).append("\n");
    sb.append("  statusType: ").append(statusType).append("\n");
    sb.append("  userMessage: ").append(userMessage).append("\n");
    sb.append("  consultation: ").append(consultation).append("\n");
    sb.append("  rxSourceType: ").append(rxSourceType).append("\n");
    // The closing brace line also ends with a newline, so joining several items' strings keeps
    // each block on separate lines.
    sb.append("}\n");
    return sb.toString();
  }

}
