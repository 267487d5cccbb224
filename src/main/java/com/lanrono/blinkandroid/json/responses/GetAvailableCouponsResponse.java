/*
 * Wraps a results list of coupons.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class GetAvailableCouponsResponse implements Serializable {
    public List<CouponResponse> results;
}
