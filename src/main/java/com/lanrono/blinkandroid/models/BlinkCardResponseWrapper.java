/*
 * Carries one BlinkCard under the JSON key "result" for Moshi to read or write. Equality, hashing
 * and the text form all come from that single field.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.network.account.BlinkCard;
import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class BlinkCardResponseWrapper implements Serializable {

    @Json(name = "result")
    private BlinkCard result = null;

    /**
     * Get result
     *
     * @return result
     */
    @ApiModelProperty(required = true, value = "")
    public BlinkCard getResult() {
        return result;
    }

    public void setResult(BlinkCard result) {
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
        BlinkCardResponseWrapper blinkCardResponseWrapper = (BlinkCardResponseWrapper) obj;
        // Equal when both cards are null, or when BlinkCard.equals holds between them.
        return (this.result == null ? blinkCardResponseWrapper.result == null : this.result.equals(blinkCardResponseWrapper.result));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // A null card hashes to 31 * 17 = 527; otherwise the card's hash is added to 527.
        return (31 * hashCode) + (this.result == null ? 0 : this.result.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BlinkCardResponseWrapper {\n");

        // A missing card prints as "result: null", because append(Object) writes null as text.
        sb.append("  result: ").append(this.result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
