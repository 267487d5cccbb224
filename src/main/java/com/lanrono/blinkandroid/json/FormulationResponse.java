/*
 * Describes one form of a medication: its name fields, type, short form, billing unit, default
 * flag and dosages. It also builds an array of the dosage strings on first request.
 */
package com.lanrono.blinkandroid.json;

import java.io.Serializable;
import java.util.List;

public class FormulationResponse implements Serializable {
    public String alternate_name;

    public List<DosagesResponse> dosages;

    public String form;
    public String name;
    public String type;
    public String short_form;

    public String billing_unit;

    public boolean is_default;

    private String[] dosageNames;

    /**
     * The array is built once from dosages in list order and then cached. Later changes to dosages
     * do not show up in the returned array.
     */
    public String[] getDosageNames(){
        if (dosageNames == null){
            dosageNames = new String[dosages.size()];
            int i = 0;
            for (DosagesResponse d : dosages){
                dosageNames[i] = d.dosage;
                i++;
            }
        }
        return dosageNames;
    }


    @Override
    public String toString() {
        return "FormulationResponse{" +
                "alternate_name='" + alternate_name + '\'' +
                ", form='" + form + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
