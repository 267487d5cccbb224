/*
 * Holds the "items" list of MyMedication entries, the inner level under
 * MyMedicationResponseWrapper's "result". Equality, hashing and the text form come from that one
 * list.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "")
public class MyMedicationResponse implements Serializable {
    /**
     * Null when "items" is absent, which is different from an empty list.
     */
    @Json(name = "items")
    private List<MyMedication> items = null;

    /**
     * Get items
     *
     * @return items
     */
    @ApiModelProperty(required = true, value = "")
    public List<MyMedication> getItems() {
        return items;
    }

    public void setItems(List<MyMedication> items) {
        this.items = items;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MyMedicationResponse myMedicationResponse = (MyMedicationResponse) obj;
        // Equal when both lists are null, or when they hold equal medications in the same order.
        return (this.items == null ? myMedicationResponse.items == null : this.items.equals(myMedicationResponse.items));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null list gives 527 (31 * 17); otherwise the list's order-sensitive hash is added to
        // 527.
        return (31 * hashCode) + (this.items == null ? 0 : this.items.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MyMedicationResponse {\n");

        sb.append("  items: ").append(this.items).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
