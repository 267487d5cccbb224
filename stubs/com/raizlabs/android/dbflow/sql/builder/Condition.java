// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * One "column equals value" condition. The value is passed to SQLite as an argument (a Boolean
 * or Date through its type converter); a null value matches NULL.
 */
public class Condition {
    private final String columnName;
    private Object value;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition is(Object value) {
        this.value = value;
        return this;
    }

    public String columnName() {
        return columnName;
    }

    /** The value as SQLite receives it, or null. */
    public String argument() {
        Object v = value;
        if (v != null) {
            TypeConverter converter = FlowManager.getTypeConverterForClass(v.getClass());
            if (converter != null) {
                v = converter.getDBValue(v);
            }
        }
        return v == null ? null : String.valueOf(v);
    }
}
