/*
 * Holds the forms available for a medication and resolves the current selection of form, dosage
 * and quantity. Each getSelected method returns the caller's choice when one is given. Otherwise
 * it returns the first entry marked default, and failing that the first entry. Dosage resolution
 * goes through form resolution, and quantity resolution goes through both. A null at any level
 * therefore falls back within the resolved parent.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.DosagesResponse;
import com.lanrono.blinkandroid.json.FormulationResponse;
import com.lanrono.blinkandroid.json.QuantitiesMapResponse;

import java.io.Serializable;
import java.util.List;

public class FormulationGetSuccess implements Serializable {

    public String alternate_name;
    public String name;
    public String billing_unit;

    public List<FormulationResponse> formulations;

    private String[] formNames;

    /**
     * The array is built once in list order and then cached. Later changes to formulations are not
     * reflected.
     */
    public String[] getFormNames() {
        if (formNames == null) {
            formNames = new String[formulations.size()];
            int i = 0;
            for (FormulationResponse f : formulations) {
                formNames[i] = f.form;
                i++;
            }
        }
        return formNames;
    }

    public FormulationResponse getSelectedForm(FormulationResponse selectedForm) {
        // A given form is returned without checking that it belongs to formulations.
        if (selectedForm != null) {
            return selectedForm;
        } else {
            for (FormulationResponse formulation : formulations) {
                if (formulation.is_default) {
                    return formulation;
                }
            }
            // Reached only when no formulation is marked default. An empty list throws an
            // IndexOutOfBoundsException here.
            return formulations.get(0);
        }
    }

    public DosagesResponse getSelectedDosage(FormulationResponse selectedForm, DosagesResponse selectedDosage) {
        if (selectedDosage != null) {
            return selectedDosage;
        } else {
            // A null selectedForm resolves to the default form, so the dosage comes from that
            // form's list.
            FormulationResponse formulation = getSelectedForm(selectedForm);
            for (DosagesResponse d : formulation.dosages) {
                if (d.is_default) {
                    return d;
                }
            }
            return formulation.dosages.get(0);
        }
    }

    public QuantitiesMapResponse getSelectedQuantities(FormulationResponse selectedForm, DosagesResponse selectedDosage, QuantitiesMapResponse selectedQuantities) {
        if (selectedQuantities != null) {
            return selectedQuantities;
        } else {
            // getSelectedForm runs here and again inside getSelectedDosage, which just returns the
            // form it is handed. Example: with no selections, form A is marked default, its
            // dosages are 10 mg and 20 mg with 20 mg marked default, and its quantities are 30 and
            // 90 with none marked default. The result is form A, 20 mg, then quantity 30.
            List<QuantitiesMapResponse> q = getSelectedDosage(getSelectedForm(selectedForm), selectedDosage).quantities_map;
            for (QuantitiesMapResponse quantitiesMap : q) {
                if (quantitiesMap.is_default) {
                    return quantitiesMap;
                }
            }
            return q.get(0);
        }
    }
}
