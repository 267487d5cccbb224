package com.lanrono.blinkandroid.common;

import com.lanrono.blinkandroid.models.DeliveryStatus;

import java.io.Serializable;

/**
 * Delivery state saved with a medication (tracking url, estimated delivery, status); the My Meds
 * list reads the fields directly.
 */
public class V2DeliveryInfo implements Serializable {
  public String trackingUrl;
  public String estimatedDelivery;
  public DeliveryStatus deliveryStatus;

  public V2DeliveryInfo(String trackingUrl, String estimatedDelivery, DeliveryStatus deliveryStatus) {
    this.trackingUrl = trackingUrl;
    this.estimatedDelivery = estimatedDelivery;
    this.deliveryStatus = deliveryStatus;
  }
}
