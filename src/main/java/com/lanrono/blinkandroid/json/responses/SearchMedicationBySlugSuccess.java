/*
 * The result of a medication lookup, holding only its med_name_id.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class SearchMedicationBySlugSuccess implements Serializable {
    public String med_name_id;
}
