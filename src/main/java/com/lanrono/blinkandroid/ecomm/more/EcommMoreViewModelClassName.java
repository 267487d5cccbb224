/*
 * Returns the view model's fully qualified class name as a constant.
 */
package com.lanrono.blinkandroid.ecomm.more;

public final class EcommMoreViewModelClassName {
  public static String getEcommMoreViewModelName() {
    return "com.lanrono.blinkandroid.ecomm.more.EcommMoreViewModel";
  }
}
