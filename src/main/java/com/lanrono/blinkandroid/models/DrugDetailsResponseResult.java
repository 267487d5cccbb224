/*
 * Holds the DrugDetails found under the JSON key "drug", the inner level of the result.drug
 * nesting. Equality, hashing and the text form come from that one field.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class DrugDetailsResponseResult implements Serializable {
    @Json(name = "drug")
    private DrugDetails drug = null;

    /**
     * Get drug
     *
     * @return drug
     */
    @ApiModelProperty(required = true, value = "")
    public DrugDetails getDrug() {
        return drug;
    }

    public void setDrug(DrugDetails drug) {
        this.drug = drug;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrugDetailsResponseResult drugDetailsResponseResult = (DrugDetailsResponseResult) obj;
        // Equal only when both drugs are null, or when DrugDetails.equals holds between them.
        return (this.drug == null ? drugDetailsResponseResult.drug == null : this.drug.equals(drugDetailsResponseResult.drug));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null drug gives 527 (31 * 17); otherwise the drug's hash is added to 527.
        return (31 * hashCode) + (this.drug == null ? 0 : this.drug.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DrugDetailsResponseResult {\n");

        // append(Object) prints "null" for a missing drug rather than throwing.
        sb.append("  drug: ").append(this.drug).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
