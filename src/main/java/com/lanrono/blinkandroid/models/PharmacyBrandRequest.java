/*
 * Carries a single pharmacy brand id under the JSON key "pharmacy_brand_id", to be sent or read as
 * a body for Moshi. Equality, hashing and the text form come from that one boxed Integer.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class PharmacyBrandRequest implements Serializable {
    /**
     * Boxed, so it can be null when no id has been set; unboxing it to an int without a check
     * throws.
     */
    @Json(name = "pharmacy_brand_id")
    private Integer pharmacyBrandId = null;

    /**
     * Get pharmacyBrandId
     *
     * @return pharmacyBrandId
     */
    @ApiModelProperty(required = true, value = "")
    public Integer getPharmacyBrandId() {
        return pharmacyBrandId;
    }

    public void setPharmacyBrandId(Integer pharmacyBrandId) {
        this.pharmacyBrandId = pharmacyBrandId;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PharmacyBrandRequest pharmacyBrandRequest = (PharmacyBrandRequest) obj;
        // Integer.equals compares numeric value, so two separately boxed 42s are equal.
        return (this.pharmacyBrandId == null ? pharmacyBrandRequest.pharmacyBrandId == null : this.pharmacyBrandId.equals(pharmacyBrandRequest.pharmacyBrandId));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Integer's hash is its value, so id 5 gives 527 + 5 = 532, and a null id gives 527.
        return (31 * hashCode) + (this.pharmacyBrandId == null ? 0 : this.pharmacyBrandId.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PharmacyBrandRequest {\n");

        sb.append("  pharmacyBrandId: ").append(this.pharmacyBrandId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
