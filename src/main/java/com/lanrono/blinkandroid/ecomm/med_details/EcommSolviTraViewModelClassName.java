/*
 * Supplies the view model's fully qualified class name as a fixed string.
 */
package com.lanrono.blinkandroid.ecomm.med_details;

public final class EcommSolviTraViewModelClassName {
  public static String getEcommSolviTraViewModelName() {
    return "com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModel";
  }
}
