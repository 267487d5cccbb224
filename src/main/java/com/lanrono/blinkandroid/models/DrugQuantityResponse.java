/*
 * Carries one DrugQuantity under the JSON key "result" for Moshi to read or write. Equality,
 * hashing and the text form come from that single field.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class DrugQuantityResponse implements Serializable {
    @Json(name = "result")
    private DrugQuantity result = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public DrugQuantity getResult() {
        return result;
    }

    public void setResult(DrugQuantity result) {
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
        DrugQuantityResponse drugQuantityResponse = (DrugQuantityResponse) obj;
        // Equal when both quantities are null, or when DrugQuantity.equals holds between them.
        return (this.result == null ? drugQuantityResponse.result == null : this.result.equals(drugQuantityResponse.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null result hashes to 527 (31 * 17); otherwise its hash is added to 527.
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DrugQuantityResponse {\n");

        // The nested object's toString is placed after "result: ", and null prints as "null".
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
