/*
 * Details of an added coupon: name, code, discount, type, combinable flag, description, expiry and
 * the first-fill-only flag.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class CouponAddedSuccessResponse implements Serializable {

    public String name;
    public String code;

    public String discount;
    public String type;
    public boolean combinable;
    public String description;
    public String expiresOn;
    public boolean firstFillOnly;
}
