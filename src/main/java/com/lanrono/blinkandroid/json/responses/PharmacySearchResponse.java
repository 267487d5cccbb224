/*
 * Pharmacy search results, paired with a query object describing the search.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class PharmacySearchResponse implements Serializable {
    public PharmacyQueryResponse query;
    public List<PharmacyLocationResponse> results;
}
