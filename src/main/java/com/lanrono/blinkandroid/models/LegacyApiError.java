package com.lanrono.blinkandroid.models;

import android.text.TextUtils;

import j.k.a.g_2;

/**
 * Read-only error body with two possible text keys.
 */
public class LegacyApiError {

  @g_2(name = "error")
  private String error = null;

  @g_2(name = "message")
  private String message = null;

  /**
   * Falls back to message when error is null or empty; returns null only when both are missing.
   */
  public String getError() {
    return !TextUtils.isEmpty(error) ? error : message;
  }
}
