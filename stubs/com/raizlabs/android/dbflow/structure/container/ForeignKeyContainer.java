// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.structure.container;

import java.util.Map;

/**
 * A reference to a row of another table by its key columns, which loads the model on toModel().
 */
public class ForeignKeyContainer<ModelClass> extends ModelContainer<ModelClass, Map<String, Object>> {

    public ForeignKeyContainer(Class<ModelClass> table) {
        super(table, null);
    }
}
