/*
 * Name and schema version constants for the DBFlow database that BlinkDatabaseHelper looks up by
 * name.
 */
package com.lanrono.blinkandroid.db;

public class BlinkDatabase {
    public static final String NAME = "blink_database";
    public static final int VERSION = 12;
}
