// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

/**
 * SELECT * from a model's table.
 */
public class Select {

    public <ModelClass> Where<ModelClass> from(Class<ModelClass> table) {
        return new Where<>(table);
    }
}
