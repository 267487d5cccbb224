/*
 * Pulls the request path or error message out of a throwable, using the ApiError details when it
 * is an ApiManager.ApiErrorException.
 */
package com.lanrono.blinkandroid.util;

import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.models.ApiError;

public class ApiUtils {

  public static String getPathIfApiError(final Throwable tr) {
    if (tr instanceof ApiManager.ApiErrorException) {
      final ApiManager.ApiErrorException ex = (ApiManager.ApiErrorException) tr;
      return ex.getPath();
    }
    // Any other throwable, including null, yields null.
    return null;
  }

  public static String extractExceptionMessage(final Throwable tr) {
    if (tr instanceof ApiManager.ApiErrorException) {
      final ApiManager.ApiErrorException ex = (ApiManager.ApiErrorException) tr;
      final ApiError error = ex.getError();
      if (error != null) {
        return error.getMessage();
      }
    }
    // Falls back to the throwable's own message when it is not an API error or carries no
    // ApiError; tr must be non-null to reach here.
    return tr.getMessage();
  }

}
