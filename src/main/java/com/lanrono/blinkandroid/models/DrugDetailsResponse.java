/*
 * Carries one DrugDetailsResponseResult under the JSON key "result", giving the nesting
 * result.drug for Moshi. Equality, hashing and the text form come from that one field.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class DrugDetailsResponse implements Serializable {
    @Json(name = "result")
    private DrugDetailsResponseResult result = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public DrugDetailsResponseResult getResult() {
        return result;
    }

    public void setResult(DrugDetailsResponseResult result) {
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
        DrugDetailsResponse drugDetailsResponse = (DrugDetailsResponse) obj;
        // Equal when both results are null, or when the nested objects' equals holds.
        return (this.result == null ? drugDetailsResponse.result == null : this.result.equals(drugDetailsResponse.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null result hashes to 527 (31 * 17); otherwise the nested hash is added to 527.
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DrugDetailsResponse {\n");

        // The nested object's own toString is inlined after "result: ", so its lines appear inside
        // this block.
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
