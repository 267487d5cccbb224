/*
 * Holds a shared string constant for showing a zero dollar amount.
 */
package com.lanrono.blinkandroid.common;

public interface CommonConstants {
  String ZERO_DOLLARS = "$0";
}
