/*
 * Maps a list of DrugSummary items that the server may send under "result" or under "results".
 * Each key fills its own list, and nothing merges them, so a caller reads whichever one the
 * endpoint uses. Both lists take part in equals, hashCode and toString, in that order.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "")
public class DrugSummaryResponse implements Serializable {
    /**
     * Null when the key is absent, which is distinct from an empty list sent as [].
     */
    @Json(name = "result")
    private List<DrugSummary> result = null;
    @Json(name = "results")
    private List<DrugSummary> results = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public List<DrugSummary> getResult() {
        return result;
    }

    public void setResult(List<DrugSummary> result) {
        this.result = result;
    }

    /**
     * Get results
     *
     * @return results
     */
    @ApiModelProperty(required = true, value = "")
    public List<DrugSummary> getResults() {
        return results;
    }

    public void setResults(List<DrugSummary> results) {
        this.results = results;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrugSummaryResponse drugSummaryResponse = (DrugSummaryResponse) obj;
        // List.equals compares element by element in order, so the same summaries in a different
        // order are not equal.
        return (this.result == null ? drugSummaryResponse.result == null : this.result.equals(drugSummaryResponse.result))
                && (this.results == null ? drugSummaryResponse.results == null : this.results.equals(drugSummaryResponse.results));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Folds result, then results. With both null the hash is 16337 (31 * 31 * 17). A list's
        // hash depends on its elements and their order.
        hashCode = (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
        return (31 * hashCode) + (this.results == null ? 0 : this.results.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DrugSummaryResponse {\n");

        // Lists print in their own toString form, e.g. "[a, b]", and a null list prints "null".
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("  results: ").append(this.results).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
