package com.lanrono.blinkandroid.models;

import java.io.Serializable;

/**
 * The result of the v2 order_meds call. Nothing reads it, so it declares no fields.
 */
public class RefillMedsResponse implements Serializable {
}
