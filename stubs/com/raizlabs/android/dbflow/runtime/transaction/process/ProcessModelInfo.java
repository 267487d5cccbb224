// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The models a transaction processes.
 */
public class ProcessModelInfo<ModelClass> {
    final List<ModelClass> models = new ArrayList<>();

    private ProcessModelInfo() {
    }

    public static <ModelClass> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        ProcessModelInfo<ModelClass> info = new ProcessModelInfo<>();
        if (models != null) {
            info.models.addAll(models);
        }
        return info;
    }
}
