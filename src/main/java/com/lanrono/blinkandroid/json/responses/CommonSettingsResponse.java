/*
 * Shared settings text: the first-purchase discount messages, the short and long share messages,
 * and the customer service hours.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class CommonSettingsResponse implements Serializable {
    public String first_purchase_discount_message;
    public String share_message_long;
    public String share_message_short;
    public String magic_first_purchase_discount_message;
    public String customer_service_hours;
}
