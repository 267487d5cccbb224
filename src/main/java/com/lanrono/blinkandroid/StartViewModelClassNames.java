/*
 * Returns the fully qualified StartViewModel class name as a constant string.
 */
package com.lanrono.blinkandroid;

public final class StartViewModelClassNames {

  public static String getClassName() {
    return "com.lanrono.blinkandroid.StartViewModel";
  }
}
