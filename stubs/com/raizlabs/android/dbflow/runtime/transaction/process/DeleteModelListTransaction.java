// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Deletes each model of the list from its table.
 */
public class DeleteModelListTransaction<ModelClass> {
    private final ProcessModelInfo<ModelClass> info;

    public DeleteModelListTransaction(ProcessModelInfo<ModelClass> info) {
        this.info = info;
    }

    @SuppressWarnings("unchecked")
    public void onExecute() {
        for (ModelClass model : info.models) {
            ((ModelAdapter<ModelClass>) FlowManager.getModelAdapter(model.getClass())).delete(model);
        }
    }
}
