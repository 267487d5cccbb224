/*
 * Unboxes a nullable Boolean, reading null as false.
 */
package com.lanrono.blinkandroid.db;

public class DataUtil {
    public static boolean safeBoolean(Boolean value) {
        if (value != null) {
            return value.booleanValue();
        } else {
            return false;
        }
    }
}
