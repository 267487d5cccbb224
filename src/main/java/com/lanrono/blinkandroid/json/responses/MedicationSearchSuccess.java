/*
 * The medication search hits read from JSON under the key results.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class MedicationSearchSuccess implements Serializable {
    public List<MedicationSearchResult> results;
}
