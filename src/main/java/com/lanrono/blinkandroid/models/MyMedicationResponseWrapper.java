/*
 * Wraps a MyMedicationResponse under the JSON key "result", so the medication list is read from
 * result.items. Equality, hashing and the text form come from that one nested object.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class MyMedicationResponseWrapper implements Serializable {
    @Json(name = "result")
    private MyMedicationResponse result = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public MyMedicationResponse getResult() {
        // Null when the body has no "result", so callers must check before calling getItems on it.
        return result;
    }

    public void setResult(MyMedicationResponse result) {
        this.result = result;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MyMedicationResponseWrapper myMedicationResponseWrapper = (MyMedicationResponseWrapper) obj;
        // Equal when both results are null, or when their item lists match.
        return (this.result == null ? myMedicationResponseWrapper.result == null : this.result.equals(myMedicationResponseWrapper.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null result gives 527 (31 * 17); otherwise the nested hash is added to 527.
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MyMedicationResponseWrapper {\n");

        // The nested block is printed inline after "result: ".
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
