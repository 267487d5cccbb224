/*
 * A flat medication record with identifiers, name fields, dosage form, route, type, strength with
 * its unit, and billing unit, all kept as strings.
 */
package com.lanrono.blinkandroid.json;

import java.io.Serializable;

public class MedicationResponse implements Serializable {
    public String med_name_id;
    public String dosage_form;
    public String route;
    public String type;
    public String strength_uom;
    public String name;
    public String strength;
    public String med_id;
    public String alternate_name;
    public String billing_unit;
}
