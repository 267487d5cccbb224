/*
 * One coupon with its code, names, amount or percentage, category and applied amount, plus a
 * formatted discount line.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class CouponResponse implements Serializable {

    public static final String CATEGORY_FIRST_APP_FILL = "first app coupon";

    public String code;
    public String description;
    public String name;

    public String amount;
    public String percentage;
    public String percentage_str;
    public String category;

    public String applied_amount;

    /**
     * Example: description "New user" and applied_amount "$5" give "New user ($5 OFF applied)".
     * Null fields print as "null".
     */
    public String getDiscountDescription() {
        return description + " (" + applied_amount +" OFF applied)";
    }
}
