/*
 * A coupon summary with code, amount, description and banner message text.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class CouponInformationResponse implements Serializable {
    public String code;
    public String amount;
    public String description;
    public String banner_message;
}
