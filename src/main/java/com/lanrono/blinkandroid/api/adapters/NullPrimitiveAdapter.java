/*
 * Moshi adapter methods that read JSON nulls for boolean, double and int fields as false, 0.0 and
 * 0 instead of failing on unboxing.
 */
package com.lanrono.blinkandroid.api.adapters;

import com.squareup.moshi.FromJson;

public final class NullPrimitiveAdapter {
  @FromJson
  public final boolean booleanFromJson(Boolean b) {
    return b != null && b;
  }

  @FromJson
  public final double doubleFromJson(Double d) {
    return d != null ? d : 0.d;
  }

  @FromJson
  public final int intFromJson(Integer i) {
    return i != null ? i : 0;
  }
}
