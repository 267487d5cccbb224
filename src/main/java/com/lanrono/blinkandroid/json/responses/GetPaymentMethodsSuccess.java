/*
 * Wraps a results list of payment methods.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class GetPaymentMethodsSuccess implements Serializable {

    public List<PaymentMethod> results;

}
