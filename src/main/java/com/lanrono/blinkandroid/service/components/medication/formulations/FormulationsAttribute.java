/*
 * Exposes the formulation lookup through a single call. getByMedNameId packs the id under the
 * action's own key and hands the one shared FormulationsByMedNameIdServiceAction to the base class
 * to run, and registerActions enrolls that same instance.
 */
package com.lanrono.blinkandroid.service.components.medication.formulations;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;

public class FormulationsAttribute extends MedicationComponentAttribute {

    private static final ServiceAction GET_BY_MED_NAME_ID = new FormulationsByMedNameIdServiceAction();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder b) {
       registerAsActionCode(b, GET_BY_MED_NAME_ID);
    }

    public void getByMedNameId(AppController appController, String medNameId) {
        Bundle args = new Bundle();
        // A null or empty id is not rejected here; createCall throws when the action runs.
        args.putString(FormulationsByMedNameIdServiceAction.ARG_ID, medNameId);
        executeServiceAction(appController, GET_BY_MED_NAME_ID, args);
    }
}
