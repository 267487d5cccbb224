/*
 * Reads an error body's error or message field; getError prefers error unless it is null or empty.
 */
package com.lanrono.blinkandroid.models;

import android.text.TextUtils;

import com.squareup.moshi.Json;

public class LegacyApiError {

  @Json(name = "error")
  private String error = null;

  @Json(name = "message")
  private String message = null;

  public String getError() {
    return !TextUtils.isEmpty(error) ? error : message;
  }
}
